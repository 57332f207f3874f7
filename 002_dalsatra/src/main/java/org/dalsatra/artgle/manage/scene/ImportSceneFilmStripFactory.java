/*
 * Builds FilmStrip components. createDefault sets up a wrapping grid of fixed 180x140 cells with
 * 10-pixel insets, no progress painter and the shared background colour.
 * createImportSceneFilmStrip builds on that grid and adds the import scene renderer and the
 * double-click listener.
 */
package org.dalsatra.artgle.manage.scene;

import java.awt.Insets;

import javax.swing.JList;

import org.dalsatra.artgle.utils.ColorResource;
import org.jdesktop.swingx.FilmStrip;

public class ImportSceneFilmStripFactory {

    public static FilmStrip createDefault() {
        FilmStrip filmStrip = new FilmStrip();

        // A visible row count of -1 with HORIZONTAL_WRAP lets the list put as many cells on a row
        // as the width allows before wrapping.
        filmStrip.setVisibleRowCount(-1);
        filmStrip.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        filmStrip.setCellInsets(new Insets(10, 10, 10, 10));
        filmStrip.setFixedCellWidth(180);
        filmStrip.setFixedCellHeight(140);
        filmStrip.setProgressPainter(null);

        filmStrip.setBackground(ColorResource.getFilmStripBackground());
        return filmStrip;
    }


    public static FilmStrip createImportSceneFilmStrip() {
        FilmStrip filmStrip = createDefault();

        filmStrip.setCellRenderer(new ImportSceneFilmStripCellRenderer());
        // The listener keeps this film strip so that it can read the current selection.
        filmStrip.addMouseListener(new ImportSceneImageFilmStripListener(filmStrip));

        return filmStrip;
    }

}
