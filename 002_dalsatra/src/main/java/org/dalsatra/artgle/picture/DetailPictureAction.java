/*
 * Swing action that, on each firing, creates and starts a new DetailPictureThread bound to the
 * PictureList given at construction. The label passed in becomes the action's name.
 */
package org.dalsatra.artgle.picture;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DetailPictureAction extends AbstractAction {

    private static final long serialVersionUID = -7251048462021844506L;
    final PictureList pictureList;

    DetailPictureAction(PictureList pictureList, String string) {
        super(string);
        this.pictureList = pictureList;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DetailPictureThread t = new DetailPictureThread(pictureList);
        t.start();

    }
}
