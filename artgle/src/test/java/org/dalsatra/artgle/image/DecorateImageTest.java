/*
 * Tests the image engine behind the decorate window and makes fixtures for other tests. picture,
 * frame and mat build entities and write solid-colour images where the image resource service
 * expects them, so decorated images can be checked pixel by pixel with looksLike. The tests check
 * framed and matted image sizes against the configured maximum width, the frame and glass prices,
 * and the image editor's black-and-white and darkening operations.
 */
package org.dalsatra.artgle.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.enums.GlassType;
import org.dalsatra.artgle.image.editor.EditImageDialog;
import org.dalsatra.artgle.image.editor.HSVUtil;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.configuration.CalculateConfiguration;
import org.dalsatra.configuration.ScaleConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

/** The image engine as the decorate window uses it: frame, mat, price, and the editor's colours. */
public class DecorateImageTest {

    /**
     * Each of the three colours has a different strongest channel (red, blue, green), so looksLike
     * can tell them apart after scaling.
     */
    public static final Color PICTURE = new Color(255, 200, 0);
    public static final Color FRAME = new Color(20, 40, 160);
    public static final Color MAT = new Color(30, 170, 60);

    @BeforeClass
    public static void workspace() throws Exception {
        // The property is set only when unset, so a workspace chosen by an earlier test class is
        // kept.
        if (System.getProperty("artgle.workspace") == null) {
            System.setProperty("artgle.workspace", Files.createTempDirectory("artgle").toString());
        }
    }

    /**
     * Fills a width × height RGB image with one colour and writes it as PNG, making parent folders
     * first.
     */
    static void image(File file, int width, int height, Color color) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ImageIO.write(image, "png", file);
    }

    /** A 50 x 40 cm picture, a 3 cm frame and a mat, their images made in the workspace. */
    public static Picture picture(String number) throws Exception {
        Picture picture = new Picture();
        picture.setNumber(number);
        picture.setName("Picture " + number);
        picture.setEnable(true);
        picture.setPrintWidth(50f);
        picture.setPrintHeight(40f);
        picture.setMarketPrice(100f);
        // 500 × 400 pixels, the same ratio as 50 × 40 cm.
        image(ServiceLocator.findService(ImageResourceService.class).getPictureFile(picture), 500, 400, PICTURE);
        return picture;
    }

    public static Frame frame(String number) throws Exception {
        Frame frame = new Frame();
        frame.setNumber(number);
        frame.setName("Frame " + number);
        frame.setEnable(true);
        frame.setWidth(3f);
        frame.setHeight(2f);
        frame.setMarketPrice(20f);
        ImageResourceService resources = ServiceLocator.findService(ImageResourceService.class);
        // Every frame image file the resource service names gets a solid frame-colour image, so
        // whichever pieces the drawing uses show that colour.
        image(resources.getFrameFile(frame), 60, 60, FRAME);
        image(resources.getFrameCornerFile(frame), 60, 60, FRAME);
        image(resources.getFrameVerticalFile(frame), 60, 200, FRAME);
        image(resources.getFrameHorizontalFile(frame), 200, 60, FRAME);
        return frame;
    }

    public static Mat mat(String number) throws Exception {
        Mat mat = new Mat();
        mat.setNumber(number);
        mat.setName("Mat " + number);
        mat.setMarketPrice(30f);
        image(ServiceLocator.findService(ImageResourceService.class).getMatFile(mat), 100, 100, MAT);
        return mat;
    }

    public static boolean looksLike(Color expected, int rgb) {
        Color c = new Color(rgb);
        int[] e = {expected.getRed(), expected.getGreen(), expected.getBlue()};
        int[] a = {c.getRed(), c.getGreen(), c.getBlue()};
        // the strongest channel of the expected colour stays the strongest
        int max = e[0] >= e[1] && e[0] >= e[2] ? 0 : (e[1] >= e[2] ? 1 : 2);
        // That channel must be strictly greater than both other channels of the actual pixel. So
        // (0, 0, 200) looks like FRAME, and (100, 100, 100) looks like none of them.
        return a[max] > a[(max + 1) % 3] && a[max] > a[(max + 2) % 3];
    }

    @Test
    public void frameAddsItsWidthOnEachSideAtTheScaleOfTheProduct() throws Exception {
        Picture picture = picture("DI-P1");
        Frame frame = frame("DI-F1");
        BufferedImage image = ServiceLocator.findService(FrameDecorateService.class).decorate(picture, frame);

        // the product (picture plus the frame on both sides) is drawn maxWidth pixels wide
        float pixelPerCM = (float) ScaleConfiguration.getInstance().getMaxWidth() / (50f + 2 * 3f);
        // The border is rounded while picture sides are truncated, so the expected width is 2 ·
        // border + (int)(50 · pixelPerCM).
        int border = (int) Math.rint(3f * pixelPerCM);
        int pictureWidth = (int) (50f * pixelPerCM);
        int pictureHeight = (int) (40f * pixelPerCM);
        assertEquals(pictureWidth + 2 * border, image.getWidth());
        assertEquals(pictureHeight + 2 * border, image.getHeight());
        // Samples halfway into the left border and halfway into the bottom border.
        assertTrue(looksLike(FRAME, image.getRGB(border / 2, image.getHeight() / 2)));
        assertTrue(looksLike(FRAME, image.getRGB(image.getWidth() / 2, image.getHeight() - 1 - border / 2)));
        assertTrue(looksLike(PICTURE, image.getRGB(image.getWidth() / 2, image.getHeight() / 2)));
        ImageIO.write(image, "png", new File(System.getProperty("java.io.tmpdir"), "framed.png"));
    }

    @Test
    public void matLiesBetweenFrameAndPicture() throws Exception {
        Picture picture = picture("DI-P2");
        Frame frame = frame("DI-F2");
        MatContent matContent = new MatContent();
        matContent.setFirstMat(mat("DI-M2"));
        matContent.setFirstMatWidth(5f);
        matContent.setFirstMatHeight(5f);
        BufferedImage image = ServiceLocator.findService(FrameDecorateService.class).decorate(picture, frame, matContent);

        // With a 5 cm mat on each side, the product is 50 + 6 + 10 = 66 cm wide.
        float pixelPerCM = (float) ScaleConfiguration.getInstance().getMaxWidth() / (50f + 2 * 3f + 2 * 5f);
        int border = (int) Math.rint(3f * pixelPerCM);
        int mat = (int) (5f * pixelPerCM);
        assertEquals((int) (50f * pixelPerCM) + 2 * mat + 2 * border, image.getWidth());
        assertEquals((int) (40f * pixelPerCM) + 2 * mat + 2 * border, image.getHeight());
        assertTrue(looksLike(FRAME, image.getRGB(border / 2, image.getHeight() / 2)));
        // Samples halfway into the mat, just inside the frame.
        assertTrue(looksLike(MAT, image.getRGB(border + mat / 2, image.getHeight() / 2)));
        assertTrue(looksLike(PICTURE, image.getRGB(image.getWidth() / 2, image.getHeight() / 2)));
        ImageIO.write(image, "png", new File(System.getProperty("java.io.tmpdir"), "matted.png"));
    }

    @Test
    public void glassIsPricedOnTheAreaInsideTheFrame() throws Exception {
        ImagePriceService prices = ServiceLocator.findService(ImagePriceService.class);
        DecoratePictureContent content = DecoratePictureContent.getDefault(picture("DI-P3"));
        content.setFrame(frame("DI-F3"));

        // The default content has no glass, so glass costs 0. The frame below is priced at 20 per
        // metre of (56 + 46) · 2 = 204 cm, which gives 40.8.
        assertEquals(0f, prices.calculateGlassPrice(content), 0f);
        // the frame is priced per metre of its length round the product (56 x 46 cm)
        assertEquals(20f * (56f + 46f) * 2 / 100f, prices.calculateFramePrice(content), 0.01f);

        // Glass is priced per cm² on the 50 × 40 cm picture inside the frame, not on the 56 × 46
        // cm product.
        content.setGlass(GlassType.COMMON);
        float common = CalculateConfiguration.getInstance().getCommonGlassPrice() * 50f * 40f;
        assertEquals(common, prices.calculateGlassPrice(content), 0.01f);
        content.setGlass(GlassType.ORGANIC);
        float organic = CalculateConfiguration.getInstance().getOrganicGlassPrice() * 50f * 40f;
        assertEquals(organic, prices.calculateGlassPrice(content), 0.01f);
    }

    @Test
    public void blackAndWhiteButtonOfTheEditorGreysThePixels() throws Exception {
        BufferedImage source = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = source.createGraphics();
        g.setColor(new Color(240, 90, 30));
        g.fillRect(0, 0, 40, 30);
        g.dispose();
        final BufferedImage[] saved = new BufferedImage[1];
        // The setter receives the image the editor saves.
        EditImageDialog dialog = new EditImageDialog(new org.dalsatra.artgle.image.editor.ImageSetter() {
            public void setImage(BufferedImage image) {
                saved[0] = image;
            }
        }, source);
        // Buttons are found by their texts from the bundle.
        button(dialog, "EditImageDialog.monochromeBtn.text").doClick();
        button(dialog, "EditImageDialog.saveBtn.text").doClick();

        Color grey = new Color(saved[0].getRGB(10, 10));
        // (240 + 90 + 30) / 3 = 120, expected on all three channels.
        int mean = (240 + 90 + 30) / 3;
        assertEquals(mean, grey.getRed());
        assertEquals(mean, grey.getGreen());
        assertEquals(mean, grey.getBlue());
        // The source pixel must be unchanged, so the editor's greying did not write into the
        // source image.
        assertEquals(new Color(240, 90, 30).getRGB(), source.getRGB(10, 10));
    }

    @Test
    public void darkeningBlackInTheColourEditorKeepsItBlack() {
        BufferedImage black = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        // A new TYPE_INT_RGB image is all black; darkening it by -0.2 must leave it black.
        assertEquals(Color.BLACK.getRGB(), HSVUtil.adjust(black, 0f, 0f, -0.2f).getRGB(1, 1));
    }

    /**
     * Keys are looked up in EditImageDialog's bundle, so this matches only that dialog's button
     * texts. The search is depth-first and returns null when nothing matches.
     */
    static javax.swing.AbstractButton button(java.awt.Container container, String key) {
        String text = org.openide.util.NbBundle.getMessage(EditImageDialog.class, key);
        for (java.awt.Component c : container.getComponents()) {
            if (c instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) c).getText())) {
                return (javax.swing.AbstractButton) c;
            }
            if (c instanceof java.awt.Container) {
                javax.swing.AbstractButton b = button((java.awt.Container) c, key);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
