/*
 * Stand-in for org.jdesktop.swingx.FilmStrip of the SwingX film strip (served by no registry).
 * Written from Artgle's callers: a JList of image cells, painted by a DefaultFilmStripCellRenderer.
 */
package org.jdesktop.swingx;

import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.painter.Painter;

/**
 * A strip of image cells. Listeners added with addMouseListener see clicks (getClickCount() == 2
 * for a double click) and read the chosen cell with {@link #getSelectedImage()}.
 */
public class FilmStrip extends JList<ImageSource> {

    private static final long serialVersionUID = 1L;

    private Insets cellInsets = new Insets(0, 0, 0, 0);
    private Painter<ImageSource> progressPainter;

    public FilmStrip() {
        super(new FilmStripModel());
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // the list selects on a left press only; select on a right press too, so popup menus act on the cell clicked
        addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                if (SwingUtilities.isRightMouseButton(e)) {
                    int index = locationToIndex(e.getPoint());
                    if (index != -1 && getCellBounds(index, index).contains(e.getPoint())) {
                        setSelectedIndex(index);
                    }
                }
            }
        });
    }

    @Override
    public FilmStripModel getModel() {
        return (FilmStripModel) super.getModel();
    }

    /** Shows these images instead of the current ones. */
    public void setImages(List<? extends ImageSource> images) {
        getModel().setImages(images);
    }

    /** Removes all images. */
    public void clear() {
        getModel().clear();
    }

    /** The selected image, or null. */
    public ImageSource getSelectedImage() {
        return getSelectedValue();
    }

    /** Space between a cell's edge and what is painted in it. */
    public Insets getCellInsets() {
        return cellInsets;
    }

    public void setCellInsets(Insets cellInsets) {
        this.cellInsets = cellInsets == null ? new Insets(0, 0, 0, 0) : cellInsets;
        repaint();
    }

    /** Painted over a cell while its image loads; null paints nothing. */
    public Painter<ImageSource> getProgressPainter() {
        return progressPainter;
    }

    public void setProgressPainter(Painter<ImageSource> progressPainter) {
        this.progressPainter = progressPainter;
        repaint();
    }
}
