/*
 * Builds the film strips used for net pictures. createDefault makes a grid of fixed 180×140 cells
 * with 10-pixel insets and no progress painter. createNetPictureFilmStrip adds the net picture
 * renderer and the double-click listener to it.
 */
package org.dalsatra.artgle.net.picture;

import java.awt.Insets;

import javax.swing.JList;

import org.dalsatra.artgle.utils.ColorResource;
import org.jdesktop.swingx.FilmStrip;

public class NetPictureFilmStripFactory {


    public static FilmStrip createDefault(){
        FilmStrip fs = new FilmStrip();
        // With HORIZONTAL_WRAP, a visible row count of -1 fills each row across the available
        // width and wraps onto as many rows as needed.
        fs.setVisibleRowCount(-1);
        fs.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        fs.setCellInsets(new Insets(10,10,10,10));
        fs.setFixedCellWidth(180);
        fs.setFixedCellHeight(140);
        fs.setProgressPainter(null);
        fs.setBackground(ColorResource.getFilmStripBackground());
        return fs;
    }

    public static FilmStrip createNetPictureFilmStrip(){
        FilmStrip fs = createDefault();
        fs.setCellRenderer(new NetPictureFilmStripCellRenderer());
        fs.addMouseListener(new NetPictureImageFilmStripListener(fs));
        return fs;
    }

}
