/*
 * Swing action that, on each firing, creates and starts a fresh OpenPictureThread over the
 * PictureList supplied at construction, with the given string as the action's name.
 */
package org.dalsatra.artgle.picture;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenPictureAction extends AbstractAction {

    private static final long serialVersionUID = 7770033253414532608L;
    final PictureList pictureList;

    OpenPictureAction(PictureList pictureList, String string) {
        super(string);
        this.pictureList = pictureList;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        OpenPictureThread t = new OpenPictureThread(pictureList);
        t.start();

    }
}
