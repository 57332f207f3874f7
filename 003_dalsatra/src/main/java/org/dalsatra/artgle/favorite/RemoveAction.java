/*
 * Popup menu action that, when fired, starts a new RemoveThread built from itself; the thread can
 * reach the film strip listener through the listener field.
 */
package org.dalsatra.artgle.favorite;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RemoveAction extends AbstractAction {

    final FavoriteImageFilmStripListener listener;
    private static final long serialVersionUID = 7770033253414532608L;

    RemoveAction(FavoriteImageFilmStripListener l, String str) {
        super(str);
        this.listener = l;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        RemoveThread thread = new RemoveThread(this);
        thread.start();
    }

}
