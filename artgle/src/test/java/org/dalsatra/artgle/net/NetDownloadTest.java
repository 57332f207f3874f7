/*
 * Imports a frame, a mat and a scene from a catalog server that CatalogServer runs inside the test
 * on a free port, whose address goes into the artgle.server property. Each test fills a FilmStrip
 * from a list dialog, opens the detail dialog for one entry and clicks Import. It then reads the
 * record back by number and checks that the image file the image service names for it is not
 * empty. The SAVER listener, installed for the whole class, saves each edit dialog that the import
 * opens. Both SAVER and the server are removed in stop.
 */
package org.dalsatra.artgle.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.entities.SceneType;
import org.dalsatra.artgle.entities.Texture;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.net.frame.NetFrameDetailDialog;
import org.dalsatra.artgle.net.frame.NetFrameDialog;
import org.dalsatra.artgle.net.frame.NetFrameImageSource;
import org.dalsatra.artgle.net.mat.NetMatDetailDialog;
import org.dalsatra.artgle.net.mat.NetMatDialog;
import org.dalsatra.artgle.net.mat.NetMatImageSource;
import org.dalsatra.artgle.net.scene.NetSceneDetailDialog;
import org.dalsatra.artgle.net.scene.NetSceneDialog;
import org.dalsatra.artgle.net.scene.NetSceneImageSource;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.MatService;
import org.dalsatra.artgle.services.SceneService;
import org.dalsatra.artgle.services.SceneTypeService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.TextureService;
import org.dalsatra.artgle.stub.CatalogServer;
import org.jdesktop.swingx.FilmStrip;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.filesystems.FileUtil;
import org.openide.nodes.Node;

import com.sun.net.httpserver.HttpServer;

/**
 * A frame, a mat and a scene listed from the catalog stand-in started here, opened in their
 * detail dialog and imported into the database with their images (the edit dialog that the
 * import opens is saved as it opens; a scene takes the local type of its type's name).
 */
public class NetDownloadTest {

    /**
     * Started in start and stopped in stop; all three tests use the same server.
     */
    private static HttpServer server;
    private static final ImageResourceService images = ServiceLocator.findService(ImageResourceService.class);

    /**
     * Reacts only to window-opened events of dialogs whose class simple name starts with Edit, and
     * takes the root pane's default button. The click is queued with invokeLater, so it runs after
     * the opening event has been handled.
     */
    private static final AWTEventListener SAVER = new AWTEventListener() {
        public void eventDispatched(AWTEvent event) {
            if (event.getID() == WindowEvent.WINDOW_OPENED && event.getSource() instanceof JDialog
                    && event.getSource().getClass().getSimpleName().startsWith("Edit")) {
                final JButton save = ((JDialog) event.getSource()).getRootPane().getDefaultButton();
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        save.doClick();
                    }
                });
            }
        }
    };

    @BeforeClass
    public static void start() throws Exception {
        // The workspace is set only if no earlier test class set it, so classes run in one JVM
        // keep the first one.
        if (System.getProperty("artgle.workspace") == null) {
            System.setProperty("artgle.workspace", Files.createTempDirectory("artgle").toString());
        }
        // Creates an empty Certs/encode.value in the config file system when it is missing.
        if (FileUtil.getConfigFile("Certs/encode.value") == null) {
            FileUtil.createData(FileUtil.getConfigRoot(), "Certs/encode.value");
        }
        // Port 0 lets the system pick a free port, and the real port is read back from the
        // server's address.
        server = CatalogServer.start(0);
        System.setProperty("artgle.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/resources");
        // WINDOW_EVENT_MASK delivers the window events of every window in the process to SAVER.
        Toolkit.getDefaultToolkit().addAWTEventListener(SAVER, AWTEvent.WINDOW_EVENT_MASK);
    }

    @AfterClass
    public static void stop() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(SAVER);
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * A limit of 120000 ms, which is two minutes, makes a dialog left waiting fail the test
     * instead of hanging it.
     */
    @Test(timeout = 120000)
    public void importsAFrame() throws Exception {
        NetFrameDialog dialog = new NetFrameDialog();
        // The download button fills the strip with the 2 frames that the server lists.
        click((AbstractButton) field(dialog, "downloadFrameBtn"));
        FilmStrip strip = (FilmStrip) field(dialog, "fs");
        assertEquals(2, strip.getModel().getSize());

        // Importing entry 0 opens an edit dialog, which SAVER saves; the record is then found by
        // its number F1001.
        click(button(new NetFrameDetailDialog(((NetFrameImageSource) strip.getModel().getElementAt(0)).getNetFrame()), "Import"));

        Frame frame = ServiceLocator.findService(FrameService.class).findByNumber("F1001");
        assertEquals("Oak classic", frame.getName());
        assertTrue(images.getFrameCornerFile(frame).length() > 0);
    }

    @Test(timeout = 120000)
    public void importsAMat() throws Exception {
        Texture texture = new Texture();
        texture.setName("Catalog texture");
        ServiceLocator.findService(TextureService.class).save(texture);
        NetMatDialog dialog = new NetMatDialog();
        // The mat dialog's download button is also in a field named downloadFrameBtn.
        click((AbstractButton) field(dialog, "downloadFrameBtn"));
        FilmStrip strip = (FilmStrip) field(dialog, "fs");
        assertEquals(2, strip.getModel().getSize());

        // Entry 1, the second of the two mats, is the one stored as M2002.
        click(button(new NetMatDetailDialog(((NetMatImageSource) strip.getModel().getElementAt(1)).getNetMat()), "Import"));

        Mat mat = ServiceLocator.findService(MatService.class).findByNumber("M2002");
        assertEquals("Slate linen", mat.getName());
        assertTrue(images.getMatFile(mat).length() > 0);
    }

    @Test(timeout = 120000)
    public void importsAScene() throws Exception {
        // The later check on scene.getType().getName() compares against this saved type's name.
        SceneType local = new SceneType();
        local.setName("Living room");
        ServiceLocator.findService(SceneTypeService.class).save(local);
        NetSceneDialog dialog = new NetSceneDialog();
        Node root = dialog.getExplorerManager().getRootContext();
        Node[] types = root.getChildren().getNodes();
        // Polls every 50 ms until the root has 2 type nodes; only the test timeout bounds the
        // wait.
        while (types.length != 2) {
            Thread.sleep(50);
            types = root.getChildren().getNodes();
        }
        // The first type node is used, and its preferred action fills filmStrip with that type's 1
        // scene.
        final Node livingRoom = types[0];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                livingRoom.getPreferredAction().actionPerformed(null);
            }
        });
        FilmStrip strip = (FilmStrip) field(dialog, "filmStrip");
        assertEquals(1, strip.getModel().getSize());

        click(button(new NetSceneDetailDialog(((NetSceneImageSource) strip.getModel().getElementAt(0)).getNetScene()), "Import"));

        // S4001 is the number of the one scene of that type.
        Scene scene = ServiceLocator.findService(SceneService.class).findByNumber("S4001");
        assertEquals("Sofa wall", scene.getName());
        assertEquals("Living room", scene.getType().getName());
        assertTrue(images.getScenePictureFile(scene).length() > 0);
    }

    /** Clicks the button on the event thread; returns when what it opened is closed. */
    private static void click(final AbstractButton button) throws Exception {
        // invokeAndWait blocks this thread until doClick has returned on the event thread.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    /**
     * getDeclaredField finds only fields declared on the owner's own class, not inherited ones;
     * setAccessible opens private fields.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Searches depth first for the first button whose text equals the given text exactly, and
     * returns null when none matches.
     */
    private static AbstractButton button(Container container, String text) {
        for (Component c : container.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton found = button((Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
