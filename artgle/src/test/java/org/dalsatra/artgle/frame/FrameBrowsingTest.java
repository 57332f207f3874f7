/*
 * Saves a material and a frame of that material, then follows the tree from the material root node
 * to the frame's node. It opens the frame's detail dialog from the frame found in that node's
 * lookup. The dialog's labels must show the frame's number, material name and width, and its title
 * must be the frame's name.
 */
package org.dalsatra.artgle.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Material;
import org.dalsatra.artgle.node.MaterialRootNode;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.MaterialService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.nodes.Node;

/** The frame tree lists the frames under their material; a frame's detail shows its data. */
public class FrameBrowsingTest {

    @BeforeClass
    public static void workspace() throws Exception {
        // A new workspace every run, so the Oak node holds only the frame saved here.
        System.setProperty("artgle.workspace", Files.createTempDirectory("artgle").toString());
    }

    /**
     * Collects label texts depth-first; a JLabel is not searched further, while other containers
     * are.
     */
    private static void texts(Container container, List<String> texts) {
        for (Component c : container.getComponents()) {
            if (c instanceof JLabel) {
                texts.add(((JLabel) c).getText());
            } else if (c instanceof Container) {
                texts((Container) c, texts);
            }
        }
    }

    @Test
    public void theFrameTreeLeadsToAFramesDetail() {
        Material oak = new Material();
        oak.setName("Oak");
        ServiceLocator.findService(MaterialService.class).save(oak);
        Frame frame = new Frame();
        frame.setName("Oak classic");
        frame.setNumber("F-OAK-7");
        frame.setMaterial(oak);
        frame.setWidth(3.5f);
        ServiceLocator.findService(FrameService.class).save(frame);

        Node oakNode = null;
        // getNodes(true) waits for lazily built children. If several nodes are named Oak, the last
        // one wins; if none is, oakNode stays null and the next line throws.
        for (Node node : new MaterialRootNode().getChildren().getNodes(true)) {
            if (node.getName().equals("Oak")) {
                oakNode = node;
            }
        }
        Node[] frames = oakNode.getChildren().getNodes(true);
        assertEquals(1, frames.length);
        Frame shown = frames[0].getLookup().lookup(Frame.class);

        FrameDetailDialog dialog = new FrameDetailDialog(shown);
        List<String> texts = new ArrayList<String>();
        texts(dialog.getContentPane(), texts);
        // The texts are collected before dispose, and the title can still be read afterwards.
        dialog.dispose();
        assertEquals("Oak classic", dialog.getTitle());
        assertTrue(texts.contains("F-OAK-7"));
        assertTrue(texts.contains("Oak"));
        // The width 3.5f must appear as the text "3.5".
        assertTrue(texts.contains("3.5"));
    }
}
