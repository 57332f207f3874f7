/*
 * Saves two scene types and three scenes through the services, finds the node named Kitchen among
 * the root node's children and checks that it has two children. It then runs that node's preferred
 * action on the event dispatch thread and checks that the scene explorer's film strip holds two
 * entries, the first belonging to a Kitchen scene. Each run works in a new temporary directory
 * named by the artgle.workspace system property.
 */
package org.dalsatra.artgle.scene;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.entities.SceneType;
import org.dalsatra.artgle.image.SceneImageSource;
import org.dalsatra.artgle.node.SceneTypeRootNode;
import org.dalsatra.artgle.services.SceneService;
import org.dalsatra.artgle.services.SceneTypeService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.jdesktop.swingx.FilmStrip;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.nodes.Node;

/** The scene type tree shows the scenes of a type in the scene explorer. */
public class SceneBrowsingTest {

    @BeforeClass
    public static void workspace() throws Exception {
        // Set unconditionally, so a workspace left by an earlier class in the same JVM is
        // replaced; PersistenceTest and EditProductDialogValidationTest keep an existing one
        // instead.
        System.setProperty("artgle.workspace", Files.createTempDirectory("artgle").toString());
    }

    /**
     * Depth-first search that returns the first FilmStrip, or null when there is none; a match
     * inside a nested container is searched for twice, once to test for it and once to return it.
     */
    private static FilmStrip filmStrip(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof FilmStrip) {
                return (FilmStrip) c;
            }
            if (c instanceof Container && filmStrip((Container) c) != null) {
                return filmStrip((Container) c);
            }
        }
        return null;
    }

    @Test
    public void aSceneTypesNodeShowsItsScenes() throws Exception {
        SceneType kitchen = new SceneType();
        kitchen.setName("Kitchen");
        ServiceLocator.findService(SceneTypeService.class).save(kitchen);
        SceneType hall = new SceneType();
        hall.setName("Hall");
        ServiceLocator.findService(SceneTypeService.class).save(hall);
        for (String name : new String[]{"Kitchen day", "Kitchen night"}) {
            Scene scene = new Scene();
            scene.setName(name);
            scene.setType(kitchen);
            ServiceLocator.findService(SceneService.class).save(scene);
        }
        Scene scene = new Scene();
        scene.setName("Long hall");
        scene.setType(hall);
        ServiceLocator.findService(SceneService.class).save(scene);

        Node kitchenNode = null;
        // If no child is named Kitchen, kitchenNode stays null and the next assertion fails with a
        // NullPointerException rather than an assertion message.
        for (Node node : new SceneTypeRootNode().getChildren().getNodes(true)) {
            if (node.getName().equals("Kitchen")) {
                kitchenNode = node;
            }
        }
        // Two scenes were saved with the Kitchen type and one with Hall, so a count of two shows
        // that the node lists only its own type's scenes.
        assertEquals(2, kitchenNode.getChildren().getNodes(true).length);
        final Node node = kitchenNode;
        // invokeAndWait runs the action on the event thread and returns only after it has
        // finished, so the explorer is read after it has been filled; the action gets a null
        // event.
        SwingUtilities.invokeAndWait(new Runnable() {

            @Override
            public void run() {
                node.getPreferredAction().actionPerformed(null);
            }
        });
        // Only the size and the type of entry 0 are checked; entry 1 is not inspected.
        FilmStrip strip = filmStrip(SceneExplorerTopComponent.findInstance());
        assertEquals(2, strip.getModel().getSize());
        assertEquals("Kitchen", ((SceneImageSource) strip.getModel().getElementAt(0)).getScene().getType().getName());
    }
}
