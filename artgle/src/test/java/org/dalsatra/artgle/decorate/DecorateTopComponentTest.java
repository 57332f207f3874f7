/*
 * Checks the decorate window end to end. A picture in a frame gives a framed image at the window's
 * fixed width and a product size of the picture plus twice the frame width, and the window shown
 * in a JFrame paints that image. Frames and mats double-clicked in the panels the window opens
 * land round the picture and are priced by length or area. The save dialog's size field turns pink
 * on a non-number. Pictures, frames and mats come from DecorateImageTest, whose solid colours let
 * looksLike tell each pixel apart. Swing work runs on the event thread, and the tests poll until
 * background drawing shows up.
 */
package org.dalsatra.artgle.decorate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.enums.GlassType;
import org.dalsatra.artgle.frame.FrameTopComponent;
import org.dalsatra.artgle.image.DecorateImageTest;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.image.FrameImageSource;
import org.dalsatra.artgle.image.ImagePriceService;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.mat.JMatList;
import org.dalsatra.artgle.mat.MatTopComponent;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.MatService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.store.ui.StoreTest;
import org.dalsatra.artgle.ui.SizeDialog;
import org.dalsatra.configuration.CalculateConfiguration;
import org.dalsatra.ui.MailsDialogTest;
import org.jdesktop.swingx.FilmStrip;
import org.junit.BeforeClass;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;
import org.junit.Test;

/** The decorate window with a picture, the frame and mat panels it opens, its price, and the size its save dialog refuses. */
public class DecorateTopComponentTest {

    @BeforeClass
    public static void workspace() throws Exception {
        // The property is set only when unset, so tests in the same JVM that set it first keep
        // their workspace.
        if (System.getProperty("artgle.workspace") == null) {
            System.setProperty("artgle.workspace", Files.createTempDirectory("artgle").toString());
        }
    }

    /**
     * Builds the window on the event thread, then polls up to 100 times at 100 ms (about ten
     * seconds) until the left edge shows frame colour. On time-out it returns anyway, and the
     * caller's framed() assertion fails.
     */
    private static DecorateTopComponent decorated(final Picture picture, final Frame frame) throws Exception {
        final DecorateTopComponent[] tc = new DecorateTopComponent[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                tc[0] = new DecorateTopComponent();
                tc[0].setPicture(picture);
                tc[0].setFrame(frame);
            }
        });
        // the frame is drawn by a background worker
        for (int i = 0; i < 100 && !framed(tc[0].getDecorateImage()); i++) {
            Thread.sleep(100);
            // The empty task returns only after the events the worker queued on the event thread
            // have run, so the next check sees their result.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
        }
        return tc[0];
    }

    /**
     * Samples x = 1 at half height, which lies inside the frame border; the image is assumed to be
     * a BufferedImage.
     */
    private static boolean framed(Image image) {
        BufferedImage b = (BufferedImage) image;
        return DecorateImageTest.looksLike(DecorateImageTest.FRAME, b.getRGB(1, b.getHeight() / 2));
    }

    @Test
    public void showsThePictureInItsFrameAndTheProductSize() throws Exception {
        DecorateTopComponent tc = decorated(DecorateImageTest.picture("DT-P1"), DecorateImageTest.frame("DT-F1"));

        BufferedImage image = (BufferedImage) tc.getDecorateImage();
        assertTrue(framed(image));
        assertTrue(DecorateImageTest.looksLike(DecorateImageTest.PICTURE, image.getRGB(image.getWidth() / 2, image.getHeight() / 2)));
        // The longer side is drawn at DECORATE_WIDTH; here that is the width, since 56 cm is more
        // than 46 cm.
        assertEquals(DecorateTopComponent.DECORATE_WIDTH, Math.max(image.getWidth(), image.getHeight()));
        // picture 50 x 40 cm with a 3 cm frame on each side
        String[] size = ServiceLocator.findService(ImageScaler.class).getSize(tc.getDecoratePictureContent());
        // 50 + 2 · 3 = 56 and 40 + 2 · 3 = 46, both compared as strings.
        assertEquals(String.valueOf(50 + 2 * 3), size[0]);
        assertEquals(String.valueOf(40 + 2 * 3), size[1]);

        // the window itself, shown in a frame, paints the framed picture
        final BufferedImage[] shot = new BufferedImage[1];
        final DecorateTopComponent window = tc;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JFrame f = new JFrame();
                f.add(window);
                f.setSize(1280, 720);
                f.setVisible(true);
            }
        });
        // Separate invokeAndWait calls let the events queued by setVisible and by the reset click
        // run before the next step, so the paint sees the laid-out view.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // the zoom reset lays the scene out again in the shown view
                button(window, NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.resetBtn.ToolTipText")).doClick();
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Paints into an RGB image of the window's current size, then disposes the JFrame
                // so no window is left open.
                shot[0] = new BufferedImage(window.getWidth(), window.getHeight(), BufferedImage.TYPE_INT_RGB);
                window.paint(shot[0].getGraphics());
                SwingUtilities.getWindowAncestor(window).dispose();
            }
        });
        // The screenshot goes to the temp directory for inspection only; no assertion reads it.
        ImageIO.write(shot[0], "png", new File(System.getProperty("java.io.tmpdir"), "decorate-window.png"));
        int frame = 0;
        int picture = 0;
        for (int x = 0; x < shot[0].getWidth(); x++) {
            for (int y = 0; y < shot[0].getHeight(); y++) {
                int rgb = shot[0].getRGB(x, y);
                // Counts exact matches with the decorated image's centre pixel (picture) and
                // left-edge pixel (frame); every other colour is ignored.
                if (rgb == image.getRGB(image.getWidth() / 2, image.getHeight() / 2)) {
                    picture++;
                } else if (rgb == image.getRGB(1, image.getHeight() / 2)) {
                    frame++;
                }
            }
        }
        // The window must show more picture pixels than half the decorated image's area, and more
        // frame pixels than its height.
        assertTrue(picture > image.getWidth() * image.getHeight() / 2);
        assertTrue(frame > image.getHeight());
    }

    @Test
    public void framesAndMatsAreChosenInThePanelsTheDecorateWindowOpensAndPriced() throws Exception {
        Picture picture = DecorateImageTest.picture("DT-P3");
        picture.setPrintWidth(40f);
        picture.setPrintHeight(40f);
        picture.setMarketPrice(60f);
        Frame frame = DecorateImageTest.frame("DT-F3");
        frame.setMarketPrice(25f);
        // The frame and the mat are saved so the frame and mat panels can list them; the picture
        // is not saved.
        ServiceLocator.findService(FrameService.class).save(frame);
        Mat mat = DecorateImageTest.mat("DT-M3");
        mat.setMarketPrice(100f);
        ServiceLocator.findService(MatService.class).save(mat);
        final DecorateTopComponent tc = StoreTest.onEdt(() -> {
            DecorateTopComponent d = new DecorateTopComponent();
            d.setPicture(picture);
            // The window is docked into the editor mode and opened before requestActive, which
            // opens the frame and mat panels.
            WindowManager.getDefault().findMode("editor").dockInto(d);
            d.open();
            d.requestActive(); // opens the frame and mat panels (TCManager.openFrameAndMatTC)
            return d;
        });

        // a double click on a frame, then on a mat, of the opened panels puts them round the picture
        FrameTopComponent frames = StoreTest.onEdt(FrameTopComponent::getOpened);
        FilmStrip strip = MailsDialogTest.find(frames, FilmStrip.class);
        // Polls until the strip's model holds frame DT-F3 and returns its index; a null result
        // means it is not there yet.
        int index = waitFor(() -> {
            for (int i = 0; i < strip.getModel().getSize(); i++) {
                if ("DT-F3".equals(((FrameImageSource) strip.getModel().getElementAt(i)).getFrame().getNumber())) {
                    return i;
                }
            }
            return null;
        });
        StoreTest.onEdt(() -> {
            strip.setSelectedIndex(index);
            // doubleClick returns true only so the lambda can serve as onEdt's Callable.
            return doubleClick(strip);
        });
        // The frame reaches the window asynchronously, so the test waits for it before moving on
        // to the mats.
        waitFor(() -> tc.getFrame() != null ? true : null);
        JMatList mats = MailsDialogTest.find(StoreTest.onEdt(MatTopComponent::getOpened), JMatList.class);
        waitFor(() -> mats.getModel().getSize() > 0 ? true : null);
        StoreTest.onEdt(() -> {
            // Whichever mat comes first in the list is chosen.
            mats.setSelectedValue(mats.getModel().getElementAt(0), false);
            return doubleClick(mats);
        });
        BufferedImage image = waitFor(() -> {
            BufferedImage b = (BufferedImage) tc.getDecorateImage();
            // Samples at 5/54 of the width, 5 cm into the 54 cm product. That is past the 3 cm
            // frame and inside the 4 cm mat (3 to 7 cm), so mat colour there means the mat has
            // been drawn.
            return DecorateImageTest.looksLike(DecorateImageTest.MAT, b.getRGB(b.getWidth() * 5 / 54, b.getHeight() / 2)) ? b : null;
        });
        assertTrue(DecorateImageTest.looksLike(DecorateImageTest.FRAME, image.getRGB(1, image.getHeight() / 2)));
        assertTrue(DecorateImageTest.looksLike(DecorateImageTest.PICTURE, image.getRGB(image.getWidth() / 2, image.getHeight() / 2)));

        // sizes and price: picture 40 x 40 cm, a 4 cm mat and the 3 cm frame make 54 x 54 cm
        tc.setGlassType(GlassType.COMMON);
        DecoratePictureContent content = tc.getDecoratePictureContent();
        assertEquals("54", ServiceLocator.findService(ImageScaler.class).getSize(content)[0]);
        ImagePriceService prices = ServiceLocator.findService(ImagePriceService.class);
        CalculateConfiguration settings = CalculateConfiguration.getInstance();
        // The frame costs 25 per metre of its 4 · 54 = 216 cm length, so 2.16 · 25 = 54. Mat,
        // glass and backboard are priced on 48 × 48 cm, the 54 cm product less the 3 cm frame on
        // both sides. The mat at 100 per m² gives 100 · 2304 / 10000 = 23.04.
        assertEquals(25f * 4 * 54 / 100, prices.calculateFramePrice(content), 0.01f);
        assertEquals(100f * 48 * 48 / 10000, prices.calculateMatPrice(content), 0.01f);
        assertEquals(settings.getCommonGlassPrice() * 48 * 48, prices.calculateGlassPrice(content), 0.01f);
        assertEquals(settings.getBackboardPrice() * 48 * 48, prices.calculateBackboardPrice(content), 0.01f);
    }

    private static boolean doubleClick(JComponent c) {
        // Sends a single MOUSE_CLICKED event with click count 2 at (5, 5), enough for listeners
        // that check getClickCount() == 2.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        return true;
    }

    /**
     * Runs the check on the event thread up to 100 times with 100 ms pauses and returns the first
     * non-null result. If none comes, an AssertionError ends the test.
     */
    private static <T> T waitFor(java.util.concurrent.Callable<T> found) throws Exception {
        for (int i = 0; i < 100; i++) {
            T t = StoreTest.onEdt(found);
            if (t != null) {
                return t;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("not found in time");
    }

    /**
     * Searches depth-first by tooltip and returns null when no button matches, which makes the
     * caller's doClick throw.
     */
    private static AbstractButton button(Container container, String toolTip) {
        for (Component c : container.getComponents()) {
            if (c instanceof AbstractButton && toolTip.equals(((AbstractButton) c).getToolTipText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton b = button((Container) c, toolTip);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void saveDialogRefusesASizeThatIsNoNumber() throws Exception {
        final DecorateTopComponent tc = decorated(DecorateImageTest.picture("DT-P2"), DecorateImageTest.frame("DT-F2"));
        final JTextField[] width = new JTextField[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    SizeDialog dialog = new SizeDialog(tc);
                    // The text field is private to SizeDialog, so it is reached by reflection.
                    Field field = SizeDialog.class.getDeclaredField("exportWidthTextField");
                    field.setAccessible(true);
                    width[0] = (JTextField) field.get(dialog);
                    width[0].setText("12a");
                    for (KeyListener l : width[0].getKeyListeners()) {
                        // Each key listener's keyReleased is called directly, because the dialog's
                        // check runs on key release; no real key event reaches the field.
                        l.keyReleased(new KeyEvent(width[0], KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
                    }
                } catch (ReflectiveOperationException e) {
                    // Runnable.run cannot throw checked exceptions, so reflection failures are
                    // wrapped in a RuntimeException.
                    throw new RuntimeException(e);
                }
            }
        });
        // The colour is read after invokeAndWait has returned, by which time the listeners have
        // run.
        assertEquals(Color.PINK, width[0].getBackground());
    }
}
