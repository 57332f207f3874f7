/*
 * Builds the film strip used by the frame dialog: a wrapping grid of fixed 180 x 140 cells with
 * 10-px insets, no progress painter and the shared background colour. The net-frame variant adds
 * the frame cell renderer and a double-click listener bound to the same strip.
 */
package org.dalsatra.artgle.net.frame;

import java.awt.Insets;

import org.dalsatra.artgle.utils.ColorResource;
import org.jdesktop.swingx.FilmStrip;

public class NetFrameFilmStripFactory {

    public NetFrameFilmStripFactory() {
    }

    public static FilmStrip createDefault() {
        FilmStrip frameFilmStrip = new FilmStrip();
        frameFilmStrip.setVisibleRowCount(-1);
        // horizontal wrap
        frameFilmStrip.setLayoutOrientation(2);
        frameFilmStrip.setCellInsets(new Insets(10, 10, 10, 10));
        frameFilmStrip.setFixedCellWidth(180);
        frameFilmStrip.setFixedCellHeight(140);
        frameFilmStrip.setProgressPainter(null);
        frameFilmStrip.setBackground(ColorResource.getFilmStripBackground());
        return frameFilmStrip;
    }

    public static FilmStrip createNetFrameFilmStrip() {
        FilmStrip ffs = NetFrameFilmStripFactory.createDefault();
        ffs.setCellRenderer(new NetFrameFilmStripCellRenderer());
        // The listener keeps this strip so it can read the strip's selection on a double-click.
        NetFrameImageFilmStripListener fisl = new NetFrameImageFilmStripListener(ffs);
        ffs.addMouseListener(fisl);
        return ffs;
    }
}
