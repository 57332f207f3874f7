/*
 * When the module is restored, this sets a 16-pixel preferred icon size and an etched border on
 * every toolbar in the default pool, then switches Swing to the JGoodies Windows look and feel.
 */
package org.dalsatra.artgle.lookfeel;

import com.jgoodies.looks.windows.WindowsLookAndFeel;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.Border;

import org.openide.awt.Toolbar;
import org.openide.awt.ToolbarPool;
import org.openide.modules.ModuleInstall;

public class Installer extends ModuleInstall {

    public void restored() {
        ToolbarPool pool = ToolbarPool.getDefault();
        // Blocks until the pool has finished loading, so getToolbars returns the full set of
        // toolbars.
        pool.waitFinished();
        pool.setPreferredIconSize(16);
        Border border = BorderFactory.createEtchedBorder();
        Toolbar[] toolbar = pool.getToolbars();
        for (Toolbar item : toolbar) {
            item.setBorder(border);
        }
        try {
            UIManager.setLookAndFeel(new WindowsLookAndFeel());
        }
        catch (UnsupportedLookAndFeelException e) {
            // keep the current look and feel
        }
    }
}
