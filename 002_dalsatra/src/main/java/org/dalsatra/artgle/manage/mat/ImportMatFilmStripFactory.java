/*
 * Builds film strips for the import-mat view. createDefault sets the shared layout: fixed 180x140
 * cells with 10-pixel insets, no progress painter and the themed background.
 * createImportMatFilmStrip adds the mat cell renderer and a double-click listener that keeps a
 * reference to the same strip.
 */
package org.dalsatra.artgle.manage.mat;

import java.awt.Insets;

import org.dalsatra.artgle.utils.ColorResource;
import org.jdesktop.swingx.FilmStrip;

public class ImportMatFilmStripFactory {

    public static FilmStrip createDefault() {
        FilmStrip result = new FilmStrip();
        result.setVisibleRowCount(-1);
        result.setLayoutOrientation(2);
        result.setCellInsets(new Insets(10, 10, 10, 10));
        result.setFixedCellWidth(180);
        result.setFixedCellHeight(140);
        result.setProgressPainter(null);
        result.setBackground(ColorResource.getFilmStripBackground());
        return result;
    }

    public static FilmStrip createImportMatFilmStrip() {
        FilmStrip filmStrip = createDefault();
        filmStrip.setCellRenderer(new ImportMatFilmStripCellRenderer());
        final ImportMatImageFilmStripListener listener = new ImportMatImageFilmStripListener(filmStrip);
        filmStrip.addMouseListener(listener);
        return filmStrip;
    }
}
