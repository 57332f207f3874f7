/*
 * Popup menu action that, when fired, starts a new BuyThread built from itself; the thread can
 * reach the film strip listener through the listener field.
 */
package org.dalsatra.artgle.favorite;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BuyAction extends AbstractAction {

    final FavoriteImageFilmStripListener listener;
    private static final long serialVersionUID = 7770033253414532608L;

    BuyAction(FavoriteImageFilmStripListener l, String str) {
        super(str);
        this.listener = l;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        BuyThread thread = new BuyThread(this);
        thread.start();
    }

}
