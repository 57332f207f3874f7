/*
 * On module restore, sets the main window title to the bundle text under MainFrameTitle through
 * NetbeansUtil.
 */
package org.dalsatra.artgle.start;

import org.dalsatra.artgle.utils.NetbeansUtil;
import org.openide.modules.ModuleInstall;
import org.openide.util.NbBundle;

public class Installer extends ModuleInstall {

    @Override
    public void restored() {
        NetbeansUtil.setTitle(NbBundle.getMessage(Installer.class, "MainFrameTitle"));
    }
    
}
