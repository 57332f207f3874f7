/*
 * When the module is restored, sets the default toolbar pool to 16-pixel icons, gives each toolbar
 * one shared etched border, and then switches Swing to the JGoodies Windows look and feel, falling
 * back to the current one if it is unsupported.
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

    @Override
    public void restored() {
        ToolbarPool toolbarPool= ToolbarPool.getDefault();
        
        // Waits for the pool to finish loading, so getToolbars below sees its toolbars.
        toolbarPool.waitFinished();
        toolbarPool.setPreferredIconSize(16);
        Border border = BorderFactory.createEtchedBorder();
        for (Toolbar tb : toolbarPool.getToolbars()) {
            tb.setBorder(border);
        }
        
        // Runs after the toolbar changes, so a failure here leaves them applied.
        try {
            UIManager.setLookAndFeel(new WindowsLookAndFeel());
        }  catch (UnsupportedLookAndFeelException e) {
            // keep the current look and feel
        }
    }

}
