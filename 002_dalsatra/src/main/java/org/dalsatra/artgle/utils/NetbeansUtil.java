package org.dalsatra.artgle.utils;

import org.openide.LifecycleManager;
import org.openide.windows.WindowManager;

/** The platform's main window and life cycle. */
public class NetbeansUtil {

    private NetbeansUtil() {
    }

    /** Sets the title of the main window, once the window is there. */
    public static void setTitle(final String title) {
        // The main window is not there while modules start, so the title is set in a task the
        // window system runs once the UI is ready.
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
            @Override
            public void run() {
                WindowManager.getDefault().getMainWindow().setTitle(title);
            }
        });
    }

    /** Ends the program the platform's way (modules are closed, settings saved). */
    public static void exit() {
        LifecycleManager.getDefault().exit();
    }

    /** Has the platform start the program again after it exits. */
    public static void createRestartMarker() {
        // This only marks the restart; it happens when the program next exits, e.g. through
        // exit().
        LifecycleManager.getDefault().markForRestart();
    }
}
