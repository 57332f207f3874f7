/*
 * Stand-in for org.jdesktop.swingx.filmstrip.DefaultFilmStripCellRenderer of the SwingX film strip
 * (served by no registry). Written from Artgle's callers: subclasses override paintForeground.
 */
package org.jdesktop.swingx.filmstrip;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.jdesktop.swingx.painter.Painter;

/**
 * Paints one cell of a {@link FilmStrip}: the background (selection colour when selected), then
 * {@link #paintForeground} inside the strip's cell insets.
 */
public class DefaultFilmStripCellRenderer extends JComponent implements ListCellRenderer<ImageSource> {

    private static final long serialVersionUID = 1L;

    private FilmStrip filmStrip;
    private ImageSource imageSource;
    private int index;
    private boolean selected;
    private boolean focused;

    public DefaultFilmStripCellRenderer() {
        setOpaque(true);
    }

    @Override
    public JComponent getListCellRendererComponent(JList<? extends ImageSource> list, ImageSource value,
            int index, boolean isSelected, boolean cellHasFocus) {
        this.filmStrip = (FilmStrip) list;
        this.imageSource = value;
        this.index = index;
        this.selected = isSelected;
        this.focused = cellHasFocus;
        if (value != null && value.getImage() == null && !value.isUnretrievable()) {
            filmStrip.getModel().loadImage(index);
        }
        return this;
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(selected ? filmStrip.getSelectionBackground() : filmStrip.getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            if (imageSource == null) {
                return;
            }
            Insets insets = filmStrip.getCellInsets();
            Dimension size = new Dimension(getWidth() - insets.left - insets.right,
                    getHeight() - insets.top - insets.bottom);
            if (size.width <= 0 || size.height <= 0) {
                return;
            }
            g.translate(insets.left, insets.top);
            g.clipRect(0, 0, size.width, size.height);
            paintForeground(g, imageSource.getImage(), imageSource, filmStrip, index, selected, focused, size);
            Painter<ImageSource> progressPainter = filmStrip.getProgressPainter();
            if (progressPainter != null && imageSource.getImage() == null && !imageSource.isUnretrievable()) {
                progressPainter.paint(g, imageSource, size.width, size.height);
            }
        } finally {
            g.dispose();
        }
    }

    /**
     * Paints the cell content in a box of the given size. The default draws the image (or the
     * place holder while it loads, or the unretrievable icon) scaled to fit, centred.
     *
     * @param image the loaded image, or null while it is loading
     */
    protected void paintForeground(Graphics2D g, BufferedImage image, ImageSource imageSource, FilmStrip filmStrip,
            int index, boolean isSelected, boolean cellHasFocus, Dimension size) {
        if (imageSource.isUnretrievable()) {
            image = imageSource.getUnRetrievableImageIcon();
        }
        if (image == null) {
            image = imageSource.getPlaceHolderImage();
        }
        double scale = Math.min((double) size.width / image.getWidth(), (double) size.height / image.getHeight());
        scale = Math.min(scale, 1.0);
        int width = (int) Math.round(image.getWidth() * scale);
        int height = (int) Math.round(image.getHeight() * scale);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, (size.width - width) / 2, (size.height - height) / 2, width, height, null);
    }
}
