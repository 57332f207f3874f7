/*
 * Builds a NetCatalogRootNode over a FilmStrip and checks it against a CatalogServer run inside
 * the test. With the server running, the root's children are the catalogs and their children are
 * groups, and a group's action fills the strip with its pictures in order. With the server
 * stopped, the root gets no children. Its action then shows one message dialog, which a temporary
 * AWT listener records and disposes, and the strip stays empty. Children are awaited through
 * waitForNodes, which lets the event queue run and then polls until the display names match
 * exactly.
 */
package org.dalsatra.artgle.net.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.net.picture.NetPictureImageSource;
import org.dalsatra.artgle.stub.CatalogServer;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.jdesktop.swingx.FilmStrip;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.filesystems.FileUtil;
import org.openide.nodes.Node;

import com.sun.net.httpserver.HttpServer;

/** The remote catalog tree against the catalog stand-in started here, and its offline path. */
public class NetCatalogTreeTest {

    @BeforeClass
    public static void workspace() throws Exception {
        // Same guard as the other network tests: an already-set workspace is kept.
        if (System.getProperty("artgle.workspace") == null) {
            System.setProperty("artgle.workspace", Files.createTempDirectory("artgle").toString());
        }
        if (FileUtil.getConfigFile("Certs/encode.value") == null) {
            FileUtil.createData(FileUtil.getConfigRoot(), "Certs/encode.value");
        }
    }

    @Test(timeout = 60000)
    public void listsTheCatalogsAndThePicturesOfOne() throws Exception {
        // Each test starts its own server; the finally block stops it even when an assertion
        // fails.
        HttpServer server = CatalogServer.start(0);
        try {
            System.setProperty("artgle.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/resources");
            FilmStrip strip = new FilmStrip();
            NetCatalogRootNode root = new NetCatalogRootNode(strip);
            // Index 0 is Landscapes, whose children must be Mountains and Seas in that order.
            Node[] catalogs = waitForNodes(root, "Landscapes", "Still life");
            Node[] landscapes = waitForNodes(catalogs[0], "Mountains", "Seas");

            perform(landscapes[0]);

            List<String> pictures = new ArrayList<String>();
            // Reads the strip's entries back as picture numbers in strip order; Mountains must
            // give P3001 then P3002.
            for (int i = 0; i < strip.getModel().getSize(); i++) {
                pictures.add(((NetPictureImageSource) strip.getModel().getElementAt(i)).getNetPicture().getNumber());
            }
            assertEquals(Arrays.asList("P3001", "P3002"), pictures);
        } finally {
            server.stop(0);
        }
    }

    @Test(timeout = 60000)
    public void withTheServerStoppedTheTreeIsEmptyAndListingSaysSo() throws Exception {
        // Starting and then stopping the server gives a real port with nothing serving on it.
        // canConnectToServer must report false before the tree is checked.
        HttpServer server = CatalogServer.start(0);
        server.stop(0);
        System.setProperty("artgle.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/resources");
        assertFalse(NetworkUtil.canConnectToServer());
        final List<Object> messages = new ArrayList<Object>();
        // Records the message of every JOptionPane dialog that opens and disposes that dialog, so
        // it does not stay open while perform waits.
        AWTEventListener closer = new AWTEventListener() {
            public void eventDispatched(AWTEvent event) {
                if (event.getID() == WindowEvent.WINDOW_OPENED && event.getSource() instanceof JDialog) {
                    JDialog dialog = (JDialog) event.getSource();
                    if (dialog.getContentPane().getComponent(0) instanceof JOptionPane) {
                        messages.add(((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage());
                        dialog.dispose();
                    }
                }
            }
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(closer, AWTEvent.WINDOW_EVENT_MASK);
        try {
            FilmStrip strip = new FilmStrip();
            NetCatalogRootNode root = new NetCatalogRootNode(strip);
            // Called with no names, it waits until the root has no children at all.
            waitForNodes(root);
            perform(root);
            // Exactly one message must have been shown, with this text.
            assertEquals(Arrays.asList((Object) "Cannot connect to the catalog server."), messages);
            assertEquals(0, strip.getModel().getSize());
        } finally {
            Toolkit.getDefaultToolkit().removeAWTEventListener(closer);
        }
    }

    /** Runs the node's own action (double click) on the event thread, through its wait dialog. */
    private static void perform(final Node node) throws Exception {
        // invokeAndWait returns only once the action has returned on the event thread.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                node.getPreferredAction().actionPerformed(null);
            }
        });
    }

    /** The node's children once they are the named ones (they are loaded in the background). */
    private static Node[] waitForNodes(Node node, String... names) throws Exception {
        // Loops with no limit of its own; the test's timeout ends it.
        while (true) {
            // An empty invokeAndWait first lets the event thread work already queued run.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
            Node[] nodes = node.getChildren().getNodes();
            List<String> found = new ArrayList<String>();
            for (Node n : nodes) {
                found.add(n.getDisplayName());
            }
            // Compares as ordered lists, so extra, missing or reordered nodes keep it polling.
            if (found.equals(Arrays.asList(names))) {
                return nodes;
            }
            Thread.sleep(50);
        }
    }
}
