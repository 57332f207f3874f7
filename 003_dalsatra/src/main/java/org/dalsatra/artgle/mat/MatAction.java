/*
 * Action labelled from the bundle that opens the window returned by MatTopComponent.findInstance()
 * and gives it focus.
 */
package org.dalsatra.artgle.mat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

public class MatAction extends AbstractAction {

    public MatAction() {
        super(NbBundle.getMessage(MatAction.class, "CTL_MatAction"));
        // The true argument lets ImageUtilities pick a localized variant of icon/mat.png.
        putValue(SMALL_ICON, new ImageIcon(ImageUtilities.loadImage("icon/mat.png", true)));
    }

    public void actionPerformed(ActionEvent e) {
        TopComponent win = MatTopComponent.findInstance();
        win.open();
        win.requestActive();
    }
}
