package org.dalsatra.artgle.utils;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Opens web links in the system's browser. */
public class BrowseUtil {

    private static final Logger LOG = Logger.getLogger(BrowseUtil.class.getName());

    private BrowseUtil() {
    }

    /** Opens the link in the browser, where the system has one; else the link is only logged. */
    public static void browse(String url) {
        // Both checks are needed: a desktop can be supported yet have no browse action, and
        // getDesktop throws where no desktop is supported.
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            LOG.log(Level.INFO, "No browser to open {0}", url);
            return;
        }
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (IOException | URISyntaxException | UnsupportedOperationException ex) {
            // A malformed link or a failing browser is only logged, never thrown, so callers need
            // no handling.
            LOG.log(Level.INFO, "Cannot open " + url, ex);
        }
    }
}
