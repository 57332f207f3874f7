/*
 * Builds film strips for scenes. createDefault sets a horizontally wrapping layout, fixed cells
 * with 10-pixel insets, no progress painter and the themed background. createNetSceneFilmStrip
 * builds on that, adding the scene cell renderer and the double-click listener.
 */
package org.dalsatra.artgle.net.scene;

import java.awt.Insets;

import javax.swing.JList;

import org.dalsatra.artgle.utils.ColorResource;
import org.jdesktop.swingx.FilmStrip;

public class NetSceneFilmStripFactory {

    public static FilmStrip createDefault() {
        FilmStrip filmStrip = new FilmStrip();

        // With HORIZONTAL_WRAP, a visible row count of -1 lets JList fit as many cells per row as
        // the width allows.
        filmStrip.setVisibleRowCount(-1);
        filmStrip.setLayoutOrientation(JList.HORIZONTAL_WRAP);

        // cell
        filmStrip.setCellInsets(new Insets(10, 10, 10, 10));
        filmStrip.setFixedCellWidth(180);
        // Cells are 180 wide and 140 high.
        filmStrip.setFixedCellHeight(180 - 40);

        // progress.
        filmStrip.setProgressPainter(null);

        filmStrip.setBackground(ColorResource.getFilmStripBackground());

        return filmStrip;
    }

    public static FilmStrip createNetSceneFilmStrip() {
        FilmStrip filmStrip = createDefault();
        filmStrip.setCellRenderer(new NetSceneFilmStripCellRenderer());

        filmStrip.addMouseListener(new NetSceneImageFilmStripListener(filmStrip));

        return filmStrip;
    }
}
