/*
 * NetBeans module lifecycle hook. Once the main window is ready, it starts the Tapestry registry
 * on a background thread and then shows the picture count in the footer; it shuts the registry
 * down when the module closes.
 */
package org.dalsatra.artgle.services;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.registry.TapestryRegistryUtil;
import org.dalsatra.ui.FooterProvider;
import org.openide.modules.ModuleInstall;
import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;
import org.openide.windows.WindowManager;

public class Installer extends ModuleInstall {

    @Override
    public void restored() {

        final Runnable restoreTask = new Runnable() {
            @Override
            public final void run() {

                // The task queries the database, so if it runs on the Swing event thread it
                // reposts itself to the RequestProcessor and returns, which keeps the UI
                // responsive.
                if (SwingUtilities.isEventDispatchThread()) {
                    RequestProcessor.getDefault().post(this);
                    return;
                }

                TapestryRegistryUtil.startRegistry();

                PictureService pictureService = ServiceLocator.findService(PictureService.class);

                String message =
                        NbBundle.getMessage(Installer.class, "Installer.imageCount") +
                        pictureService.getCount();

                FooterProvider.setMessage(message);
            }
        };

        // invokeWhenUIReady waits until the window system is up before the start-up task is
        // posted.
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
            @Override
            public final void run() {
                RequestProcessor.getDefault().post(restoreTask);
            }
        });
    }

    @Override
    public void close() {
        TapestryRegistryUtil.shutdown();
    }

}
