/*
 * Checks that the mat explorer's list, read straight from the mats field of
 * MatExplorerTopComponent.findInstance(), follows both the texture tree and the mat search. The
 * setup saves the records once in a new temporary workspace: two mats with the Linen texture and
 * one with none. UI work runs through invokeAndWait, so each assertion made after run sees the
 * state the work left. The explorer is one shared instance, and the search test restores its full
 * list at the end.
 */
package org.dalsatra.artgle.mat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Texture;
import org.dalsatra.artgle.node.TextureRootNode;
import org.dalsatra.artgle.services.MatService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.TextureService;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.nodes.Node;

/** The texture tree shows the mats of a texture; the mat search shows what it finds. */
public class MatBrowsingTest {

    /**
     * Static, so the setup can hand the saved texture to the two Linen mats.
     */
    private static Texture linen;

    @BeforeClass
    public static void records() throws Exception {
        System.setProperty("artgle.workspace", Files.createTempDirectory("artgle").toString());
        linen = new Texture();
        linen.setName("Linen");
        ServiceLocator.findService(TextureService.class).save(linen);
        mat("Linen white", "M-LW-1", linen);
        mat("Linen grey", "M-LG-2", linen);
        // A mat with no texture, so the Linen node must list only the two Linen mats.
        mat("Suede black", "M-SB-3", null);
    }

    private static void mat(String name, String number, Texture texture) {
        Mat mat = new Mat();
        mat.setName(name);
        mat.setNumber(number);
        mat.setTexture(texture);
        ServiceLocator.findService(MatService.class).save(mat);
    }

    /**
     * Returns the names of the mats the explorer holds, in its order. This is read off the event
     * thread, after the last run has finished.
     */
    private static List<String> shownNames() {
        List<String> names = new ArrayList<String>();
        for (Mat mat : MatExplorerTopComponent.findInstance().mats) {
            names.add(mat.getName());
        }
        return names;
    }

    private static void run(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Walks the components depth first and adds each match in visit order, nested ones included. A
     * component that matches and is also a container is both added and searched, and the index
     * that search uses depends on this order.
     */
    private static <T extends Component> List<T> find(Container container, Class<T> type, List<T> found) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                find((Container) c, type, found);
            }
        }
        return found;
    }

    @Test
    public void aTexturesNodeListsItsMatsInTheMatExplorer() throws Exception {
        Node linenNode = null;
        // getNodes(true) asks for the complete child list, not a partial one.
        for (Node node : new TextureRootNode().getChildren().getNodes(true)) {
            if (node.getName().equals("Linen")) {
                linenNode = node;
            }
        }
        assertEquals(2, linenNode.getChildren().getNodes(true).length);
        final Node node = linenNode;
        run(new Runnable() {

            @Override
            public void run() {
                // The Linen node's preferred action fills the explorer with that texture's mats;
                // no event is passed.
                node.getPreferredAction().actionPerformed(null);
            }
        });
        List<String> names = shownNames();
        assertEquals(2, names.size());
        assertTrue(names.contains("Linen white") && names.contains("Linen grey"));
    }

    /** Types into the dialog's field number {@code field} and clicks its button number {@code field}. */
    private static boolean search(final int field, final String text) throws Exception {
        // A one-element array carries the result out of the anonymous Runnable, because a local it
        // captures must be final.
        final boolean[] searched = new boolean[1];
        run(new Runnable() {

            @Override
            public void run() {
                SearchMatDialog dialog = new SearchMatDialog();
                find(dialog.getContentPane(), JTextField.class, new ArrayList<JTextField>()).get(field).setText(text);
                find(dialog.getContentPane(), AbstractButton.class, new ArrayList<AbstractButton>()).get(field).doClick();
                // isSearched is read on the event thread, right after the click.
                searched[0] = dialog.isSearched();
            }
        });
        return searched[0];
    }

    @Test
    public void aSearchShowsWhatItFindsAndNothingWhenNothingMatches() throws Exception {
        run(new Runnable() {

            @Override
            public void run() {
                // Opening the explorer through its action lists every saved mat, so its size must
                // equal findAll().
                new MatExplorerAction().actionPerformed(null);
            }
        });
        int all = ServiceLocator.findService(MatService.class).findAll().size();
        assertEquals(all, shownNames().size());

        // A search through the first field leaves only Suede black shown.
        assertTrue(search(0, "Suede velvet"));
        assertEquals(1, shownNames().size());
        assertEquals("Suede black", shownNames().get(0));

        // A search through the second field for M-XX still reports that it searched, yet leaves
        // nothing shown.
        assertTrue(search(1, "M-XX"));
        assertEquals(0, shownNames().size());

        run(new Runnable() {

            @Override
            public void run() {
                // restore brings back the full list, which findAll counted earlier.
                MatExplorerTopComponent.findInstance().restore();
            }
        });
        assertEquals(all, shownNames().size());
    }
}
