/*
 * Saves a Birds category with a child category, Owls, and one picture in each. It then refreshes
 * the category tree on the event thread and checks that the Birds node name carries a count of 2.
 * Its preferred action must put both pictures into the picture explorer. Tree reads and actions
 * run through invokeAndWait, so the reads after them see their results.
 */
package org.dalsatra.artgle.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.category.CategoryTopComponent;
import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.services.CategoryService;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.nodes.Node;

/** The category tree lists the categories; a category's action shows its pictures and its sub categories'. */
public class PictureBrowsingTest {

    @BeforeClass
    public static void workspace() throws Exception {
        // Always replaces the workspace with a new temporary directory, unlike the network tests,
        // which keep one that is already set.
        System.setProperty("artgle.workspace", Files.createTempDirectory("artgle").toString());
    }

    /**
     * The name is used as the picture number too.
     */
    private static void picture(String name, Category category) {
        Picture picture = new Picture();
        picture.setName(name);
        picture.setNumber(name);
        picture.setCategory(category);
        ServiceLocator.findService(PictureService.class).save(picture);
    }

    @Test
    public void theCategoryTreeShowsThePicturesOfACategory() throws Exception {
        CategoryService categories = ServiceLocator.findService(CategoryService.class);
        Category birds = new Category();
        birds.setName("Birds");
        categories.save(birds);
        Category owls = new Category();
        owls.setName("Owls");
        owls.setParentCategory(birds);
        categories.save(owls);
        picture("Heron", birds);
        picture("Barn owl", owls);

        final Node[][] found = new Node[1][];
        SwingUtilities.invokeAndWait(new Runnable() {

            @Override
            public void run() {
                // refresh comes before the read so the categories saved above appear, and
                // getNodes(true) asks for the complete child list.
                CategoryTopComponent.findInstance().refresh();
                found[0] = CategoryTopComponent.findInstance().getExplorerManager().getRootContext().getChildren().getNodes(true);
            }
        });
        Node birdsNode = null;
        for (Node node : found[0]) {
            // Matches by prefix because the node name carries the count, as in Birds(2): one
            // picture in Birds plus one in Owls.
            if (node.getName().startsWith("Birds")) {
                birdsNode = node;
            }
        }
        assertEquals("Birds(2)", birdsNode.getName());

        final Action action = birdsNode.getPreferredAction();
        SwingUtilities.invokeAndWait(new Runnable() {

            @Override
            public void run() {
                action.actionPerformed(null);
            }
        });
        // A set ignores order, so size 2 together with both names shows each picture appears once.
        Set<String> shown = new HashSet<String>();
        for (Picture picture : PictureExplorerTopComponent.findInstance().pictures) {
            shown.add(picture.getName());
        }
        assertEquals(2, shown.size());
        assertTrue(shown.contains("Heron") && shown.contains("Barn owl"));
    }
}
