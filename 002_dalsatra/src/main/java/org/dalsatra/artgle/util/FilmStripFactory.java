/*
 * Builds preconfigured SwingX FilmStrip lists, one per kind of browsable item. createDefault
 * applies the shared grid layout, cell size, insets and background. Each typed factory method
 * starts from it, installs a cell renderer for its item type, and attaches a mouse listener that
 * is given the same strip so it can act on that strip's cells. The frame-list variant repeats the
 * shared setup inline with its own cell height and background instead of calling createDefault.
 */
package org.dalsatra.artgle.util;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JList;

import org.dalsatra.artgle.favorite.FavoriteFilmStripCellRenderer;
import org.dalsatra.artgle.favorite.FavoriteImageFilmStripListener;
import org.dalsatra.artgle.frame.FrameFilmStripCellRenderer;
import org.dalsatra.artgle.frame.FrameFilmStripListener;
import org.dalsatra.artgle.frame.FrameListFilmStripCellRenderer;
import org.dalsatra.artgle.frame.FrameListFilmStripListener;
import org.dalsatra.artgle.mat.MatFilmStripCellRenderer;
import org.dalsatra.artgle.mat.MatFilmStripListener;
import org.dalsatra.artgle.order.OrderItemFilmStripCellRenderer;
import org.dalsatra.artgle.order.OrderItemFilmStripListener;
import org.dalsatra.artgle.picture.PictureFilmStripCellRenderer;
import org.dalsatra.artgle.picture.PictureFilmStripListener;
import org.dalsatra.artgle.scene.SceneFilmStripCellRenderer;
import org.dalsatra.artgle.scene.SceneFilmStripListener;
import org.dalsatra.artgle.scene.SceneListFilmStripCellRenderer;
import org.dalsatra.artgle.scene.SceneListFilmStripListener;
import org.dalsatra.artgle.utils.ColorResource;
import org.jdesktop.swingx.FilmStrip;

/**
 * Holds only static factory methods; every call creates a fresh strip with its own renderer and
 * listener instances, so no two strips share a listener.
 */
public class FilmStripFactory {    
    /**
     * Common base for most strips: cells are fixed at 180 by 140 pixels with 10-pixel insets on
     * each side, and the background comes from ColorResource.
     */
    public static FilmStrip createDefault() {
        FilmStrip filmStrip = new FilmStrip();
        // A visible row count of -1 with HORIZONTAL_WRAP makes the JList fit as many 180-pixel
        // cells in a row as the viewport width allows before wrapping, e.g. a 760-pixel-wide view
        // shows 4 cells per row.
        filmStrip.setVisibleRowCount(-1);
        filmStrip.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        filmStrip.setCellInsets(new Insets(10, 10, 10, 10));
        filmStrip.setFixedCellWidth(180);
        filmStrip.setFixedCellHeight(140);
        filmStrip.setProgressPainter(null);
        filmStrip.setBackground(ColorResource.getFilmStripBackground());
        return filmStrip;
    }

    public static FilmStrip createFavoriteImageFilmStrip() {
        FilmStrip filmStrip = createDefault();
        filmStrip.setCellRenderer(new FavoriteFilmStripCellRenderer());
        // The listener is built with this strip, so it is bound to exactly this strip; adding it
        // as a mouse listener is what routes clicks on the strip to it.
        FavoriteImageFilmStripListener listener = new FavoriteImageFilmStripListener(filmStrip);
        filmStrip.addMouseListener(listener);
        return filmStrip;
    }
    
    /**
     * Same build order as the favorite strip, with the frame renderer and listener.
     */
    public static FilmStrip createFrameFilmStrip() {
        FilmStrip filmStrip = createDefault();
        filmStrip.setCellRenderer(new FrameFilmStripCellRenderer());
        FrameFilmStripListener listener = new FrameFilmStripListener(filmStrip);
        filmStrip.addMouseListener(listener);
        return filmStrip;
    }

    public static FilmStrip createPictureFilmStrip() {
        FilmStrip filmStrip = createDefault();
        filmStrip.setCellRenderer(new PictureFilmStripCellRenderer());
        PictureFilmStripListener listener = new PictureFilmStripListener(filmStrip);
        filmStrip.addMouseListener(listener);
        return filmStrip;
    }

    public static FilmStrip createOrderItemFilmStrip() {
        FilmStrip filmStrip = createDefault();
        filmStrip.setCellRenderer(new OrderItemFilmStripCellRenderer());
        OrderItemFilmStripListener listener = new OrderItemFilmStripListener(filmStrip);
        filmStrip.addMouseListener(listener);
        return filmStrip;
    }

    /**
     * Same build order as the other typed strips, with the mat renderer and listener.
     */
    public static FilmStrip createMatFilmStrip() {
        FilmStrip filmStrip = createDefault();
        filmStrip.setCellRenderer(new MatFilmStripCellRenderer());
        MatFilmStripListener listener = new MatFilmStripListener(filmStrip);
        filmStrip.addMouseListener(listener);
        return filmStrip;
    }

    public static FilmStrip createSceneFilmStrip() {
        FilmStrip filmStrip = createDefault();
        filmStrip.setCellRenderer(new SceneFilmStripCellRenderer());
        SceneFilmStripListener listener = new SceneFilmStripListener(filmStrip);
        filmStrip.addMouseListener(listener);
        return filmStrip;
    }

    /**
     * Does not call createDefault: it copies that setup but uses a 100-pixel cell height and a
     * white background, so a change to the shared defaults has to be repeated here by hand.
     */
    public static FilmStrip createFrameListFilmStrip() {
        FilmStrip filmStrip = new FilmStrip();
        filmStrip.setVisibleRowCount(-1);
        filmStrip.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        filmStrip.setCellInsets(new Insets(10, 10, 10, 10));
        filmStrip.setFixedCellWidth(180);
        filmStrip.setFixedCellHeight(100);
        filmStrip.setProgressPainter(null);
        filmStrip.setBackground(Color.WHITE);

        filmStrip.setCellRenderer(new FrameListFilmStripCellRenderer());
        FrameListFilmStripListener listener = new FrameListFilmStripListener(filmStrip);
        filmStrip.addMouseListener(listener);
        return filmStrip;
    }
    
    /**
     * Unlike the frame list, this starts from createDefault and only replaces the background, so
     * it keeps the 140-pixel cell height.
     */
    public static FilmStrip createSceneListFilmStrip() {
        FilmStrip filmStrip = createDefault();
        // Has to come after createDefault, because that call sets the ColorResource background
        // that this line replaces.
        filmStrip.setBackground(Color.WHITE);
        filmStrip.setCellRenderer(new SceneListFilmStripCellRenderer());
        SceneListFilmStripListener listener = new SceneListFilmStripListener(filmStrip);
        filmStrip.addMouseListener(listener);
        return filmStrip;
    }
}
