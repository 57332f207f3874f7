/*
 * Builds preconfigured FilmStrip components. createDefault sets up a wrapping grid of fixed 180 by
 * 140 cells with 10-pixel insets, no progress painter and a themed background. Each other factory
 * method starts from that default, then adds its own cell renderer and a mouse listener built
 * around the same strip. Every call returns a new strip.
 */
package org.dalsatra.artgle.util;

import java.awt.Insets;

import javax.swing.JList;

import org.dalsatra.artgle.favorite.FavoriteFilmStripCellRenderer;
import org.dalsatra.artgle.favorite.FavoriteImageFilmStripListener;
import org.dalsatra.artgle.frame.FrameFilmStripCellRenderer;
import org.dalsatra.artgle.frame.FrameFilmStripListener;
import org.dalsatra.artgle.order.OrderItemFilmStripCellRenderer;
import org.dalsatra.artgle.order.OrderItemFilmStripListener;
import org.dalsatra.artgle.picture.PictureFilmStripCellRenderer;
import org.dalsatra.artgle.picture.PictureFilmStripListener;
import org.dalsatra.artgle.utils.ColorResource;
import org.jdesktop.swingx.FilmStrip;

public class FilmStripFactory {

    /**
     * create Default FilmStrip Component
     */
    public static FilmStrip createDefault() {
        FilmStrip filmStrip = new FilmStrip();
        // With HORIZONTAL_WRAP, a row count of -1 makes a JList-style layout fit as many cells per
        // row as the width allows, then wrap.
        filmStrip.setVisibleRowCount(-1);
        filmStrip.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        filmStrip.setCellInsets(new Insets(10, 10, 10, 10));

        // Fixed cell sizes let JList-style layouts skip asking the renderer for each cell's
        // preferred size.
        filmStrip.setFixedCellWidth(180);
        filmStrip.setFixedCellHeight(140);
        filmStrip.setProgressPainter(null);

        filmStrip.setBackground(ColorResource.getFilmStripBackground());
        return filmStrip;
    }

    public static FilmStrip createFavoriteImageFilmStrip() {
        FilmStrip filmStrip = createDefault();
        filmStrip.setCellRenderer(new FavoriteFilmStripCellRenderer());
        // The listener receives the strip it is attached to, so one listener instance belongs to
        // one strip.
        filmStrip.addMouseListener(new FavoriteImageFilmStripListener(filmStrip));
        return filmStrip;
    }

    public static FilmStrip createFrameFilmStrip() {
        FilmStrip filmStrip = createDefault();
        filmStrip.setCellRenderer(new FrameFilmStripCellRenderer());
        filmStrip.addMouseListener(new FrameFilmStripListener(filmStrip));
        return filmStrip;
    }

    public static FilmStrip createPictureFilmStrip() {
        FilmStrip filmStrip = createDefault();
        filmStrip.setCellRenderer(new PictureFilmStripCellRenderer());
        filmStrip.addMouseListener(new PictureFilmStripListener(filmStrip));
        return filmStrip;
    }

    public static FilmStrip createOrderItemFilmStrip() {
        FilmStrip filmStrip = createDefault();
        filmStrip.setCellRenderer(new OrderItemFilmStripCellRenderer());
        filmStrip.addMouseListener(new OrderItemFilmStripListener(filmStrip));
        return filmStrip;
    }
}
