package org.dalsatra.artgle.frame;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.image.FrameImageSource;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.openide.util.NbBundle;

/**
 * Mouse handling of the frame explorer's film strip: a double click or the popup
 * menu shows the detail of the selected frame.
 */
public class FrameFilmStripListener extends MouseAdapter {

    private FilmStrip filmStrip;
    private JMenuItem detailItem;
    private JPopupMenu popupMenu;

    public FrameFilmStripListener(FilmStrip filmStrip) {
        this.filmStrip = filmStrip;
        detailItem = new JMenuItem();
        popupMenu = new JPopupMenu();
        String txtDetail = NbBundle.getMessage(FrameFilmStripListener.class, "FrameFilmStripListener.detail"); // NOI18N
        detailItem.setAction(new AbstractAction(txtDetail) {

            @Override
            public void actionPerformed(ActionEvent e) {
                showDetail();
            }
        });
    }

    private void showDetail() {
        ImageSource is = filmStrip.getSelectedImage();
        if (is != null) {
            new FrameDetailDialog(((FrameImageSource) is).getFrame()).setVisible(true);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    showDetail();
                }
            });
        }
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                listMouseEvent(e);
            }
        });
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                listMouseEvent(e);
            }
        });
    }

    public final void listMouseEvent(MouseEvent e) {
        if (e.isPopupTrigger()) {
            try {
                if (filmStrip.getSelectedImage() != null) {
                    popupMenu.removeAll();
                    popupMenu.add(detailItem);
                    popupMenu.show(filmStrip, e.getX(), e.getY());
                }
            } finally {
                e.consume();
            }
        }
    }
}
