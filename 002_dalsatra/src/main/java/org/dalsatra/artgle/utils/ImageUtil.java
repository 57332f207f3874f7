package org.dalsatra.artgle.utils;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Image helpers: scaling, rotating, flipping, copying and the pixel effects of the frame
 * and mat painters.
 */
public class ImageUtil {

    /** Width and height of the image that {@link #emptyImage(String)} makes. */
    private static final int EMPTY_IMAGE_SIZE = 150;

    private ImageUtil() {
    }

    /** The image as a BufferedImage; a BufferedImage is given back as it is, another image is drawn into a new one. */
    public static BufferedImage toBufferedImage(Image image) {
        // The same instance comes back, not a copy, so drawing on the result changes the input.
        if (image instanceof BufferedImage) {
            return (BufferedImage) image;
        }
        // ImageIcon waits until a toolkit image is fully loaded
        Image loaded = new ImageIcon(image).getImage();
        // The image must have loaded with a positive size; a new BufferedImage cannot be made with
        // a width or height of 0 or less.
        BufferedImage result = new BufferedImage(loaded.getWidth(null), loaded.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = result.createGraphics();
        g.drawImage(loaded, 0, 0, null);
        g.dispose();
        return result;
    }

    /** A copy of the image with its own pixels. */
    public static BufferedImage cloneImage(BufferedImage image) {
        // copyData(null) makes a new raster, so drawing on the copy leaves the source as it is;
        // the source's properties are not carried over.
        return new BufferedImage(image.getColorModel(), image.copyData(null),
                image.isAlphaPremultiplied(), null);
    }

    /**
     * The largest width and height that fit in maxWidth x maxHeight and keep the image's proportions.
     */
    public static int[] getPerfectArea(Image image, int maxWidth, int maxHeight) {
        int width = image.getWidth(null);
        int height = image.getHeight(null);
        // The tighter of the two ratios wins, e.g. 400x200 in 100x100 gives scale 0.25 and so
        // 100x50.
        double scale = Math.min((double) maxWidth / width, (double) maxHeight / height);
        // Never below one pixel, as an image cannot be 0 wide or high.
        return new int[]{Math.max(1, (int) Math.round(width * scale)),
                    Math.max(1, (int) Math.round(height * scale))};
    }

    /**
     * The image scaled to fit in width x height, its proportions kept. A size that is not
     * positive (a component not laid out yet) leaves the image at its own size.
     */
    public static BufferedImage resize(Image image, int width, int height) {
        BufferedImage source = toBufferedImage(image);
        if (width <= 0 || height <= 0) {
            return source;
        }
        int[] area = getPerfectArea(source, width, height);
        return scaleToFillSize(area[0], area[1], source);
    }

    /** The image scaled by the factor in both directions. */
    public static BufferedImage scaleImage(Image image, float scale) {
        BufferedImage source = toBufferedImage(image);
        // e.g. a factor of 0.5 makes 200x100 into 100x50; the result is at least 1x1.
        return scaleToFillSize(Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), source);
    }

    /**
     * The image scaled, its proportions kept, to fit in width x height; a size of 0 sets no bound
     * in that direction (e.g. width 0 scales the image to the given height).
     */
    public static BufferedImage scaleToFitSize(int width, int height, Image image) {
        BufferedImage source = toBufferedImage(image);
        double scale;
        if (width > 0 && height > 0) {
            // Both bounds given: the tighter ratio wins, so the image fits inside both.
            scale = Math.min((double) width / source.getWidth(), (double) height / source.getHeight());
        } else if (width > 0) {
            scale = (double) width / source.getWidth();
        } else if (height > 0) {
            scale = (double) height / source.getHeight();
        } else {
            // No bound at all: the source comes back unscaled, possibly the very instance passed
            // in.
            return source;
        }
        return scaleToFillSize(Math.max(1, (int) Math.round(source.getWidth() * scale)),
                Math.max(1, (int) Math.round(source.getHeight() * scale)), source);
    }

    /**
     * The image scaled to width x height; a size of 0 is worked out from the other one so that
     * the proportions stay.
     */
    public static BufferedImage scaleToSize(int width, int height, Image image) {
        if (width > 0 && height > 0) {
            return scaleToFillSize(width, height, image);
        }
        return scaleToFitSize(width, height, image);
    }

    /** The image stretched to exactly width x height. */
    public static BufferedImage scaleToFillSize(int width, int height, Image image) {
        // Width and height must be positive.
        BufferedImage current = toBufferedImage(image);
        // halve step by step while shrinking a lot, which keeps the result smooth
        int w = current.getWidth();
        int h = current.getHeight();
        // Runs at least once, so the result is always a new image, never the input.
        do {
            // Each pass halves a side while the half is still no smaller than the target, then
            // jumps to the target, e.g. 1000 to 300 goes 1000, 500, 300. Enlarging reaches the
            // target in one pass.
            w = (w / 2 >= width) ? w / 2 : width;
            h = (h / 2 >= height) ? h / 2 : height;
            // Keeps an opaque source opaque, so no alpha channel is added.
            BufferedImage step = createLike(current, w, h);
            Graphics2D g = step.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            g.drawImage(current, 0, 0, w, h, null);
            g.dispose();
            current = step;
        } while (w != width || h != height);
        return current;
    }

    /**
     * The image drawn at width x height and turned clockwise by angle degrees, on a canvas as big
     * as the turned image.
     */
    public static BufferedImage rotate(Image image, int width, int height, double angle) {
        return rotate(toBufferedImage(image), width, height, angle);
    }

    /** The image turned clockwise by the angle in degrees (90 and 270 swap width and height). */
    public static BufferedImage getRotatedImage(BufferedImage image, double angle) {
        return rotate(image, image.getWidth(), image.getHeight(), angle);
    }

    private static BufferedImage rotate(BufferedImage source, int width, int height, double angle) {
        double radians = Math.toRadians(angle);
        double sin = Math.abs(Math.sin(radians));
        double cos = Math.abs(Math.cos(radians));
        // The canvas is the bounding box of the turned rectangle, e.g. 100x50 turned 90 degrees
        // gives 50x100, turned 45 degrees about 106x106.
        int newWidth = Math.max(1, (int) Math.round(width * cos + height * sin));
        int newHeight = Math.max(1, (int) Math.round(height * cos + width * sin));
        // At multiples of 90 degrees the pixels map one to one, so nearest neighbour keeps them
        // sharp and no corners are left uncovered.
        boolean rightAngle = angle % 90 == 0;

        BufferedImage result = createLike(source, newWidth, newHeight);
        Graphics2D g = result.createGraphics();
        // A transparent image keeps its uncovered corners see-through.
        if (!rightAngle && result.getTransparency() == Transparency.OPAQUE) {
            // an opaque image has no see-through corners: fill them white
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, newWidth, newHeight);
        }
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, rightAngle
                ? RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR
                : RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        // The order matters: move to the canvas centre, turn, then move back by half the drawn
        // size, so the image turns about its own centre.
        g.translate(newWidth / 2.0, newHeight / 2.0);
        g.rotate(radians);
        g.translate(-width / 2.0, -height / 2.0);
        g.drawImage(source, 0, 0, width, height, null);
        g.dispose();
        return result;
    }

    /** The image mirrored left to right. */
    public static BufferedImage horizontalFlipImage(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        BufferedImage result = createLike(image, w, h);
        Graphics2D g = result.createGraphics();
        // Taking source x from w down to 0 reverses the columns.
        g.drawImage(image, 0, 0, w, h, w, 0, 0, h, null);
        g.dispose();
        return result;
    }

    /** The image mirrored top to bottom. */
    public static BufferedImage verticalFlipImage(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        BufferedImage result = createLike(image, w, h);
        Graphics2D g = result.createGraphics();
        // Taking source y from h down to 0 reverses the rows.
        g.drawImage(image, 0, 0, w, h, 0, h, w, 0, null);
        g.dispose();
        return result;
    }

    /**
     * The top left corner of a frame made from its top strip (outer edge at the top): a square as
     * wide as the strip is high, the strip above the diagonal and the left side (the strip turned
     * to stand on its outer edge at the left) below it, mitred like a real frame.
     */
    public static BufferedImage generateCornerImage(BufferedImage horizontalImage) {
        int size = horizontalImage.getHeight();
        // Turning 90 degrees clockwise puts the outer edge on the right; the mirror brings it to
        // the left, where the left side of a frame needs it.
        BufferedImage vertical = horizontalFlipImage(getRotatedImage(horizontalImage, 90.0));
        BufferedImage corner = createLike(horizontalImage, size, size);
        // A strip shorter than it is high leaves the part of the square past its end empty.
        int width = Math.min(size, horizontalImage.getWidth());
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // On or above the diagonal from the top left comes from the strip, so the diagonal
                // itself belongs to the top side.
                if (x >= y) {
                    if (x < width) {
                        corner.setRGB(x, y, horizontalImage.getRGB(x, y));
                    }
                } else if (y < vertical.getHeight()) {
                    corner.setRGB(x, y, vertical.getRGB(x, y));
                }
            }
        }
        return corner;
    }

    /** An image of width x height in one colour. */
    public static BufferedImage createImageFromColor(Color color, int width, int height) {
        // Always opaque, so a translucent colour is blended over the black that a new image starts
        // with.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        return image;
    }

    /** A plain light image with the text in its middle, shown where a picture has no image. */
    public static BufferedImage emptyImage(String text) {
        BufferedImage image = createImageFromColor(Color.WHITE, EMPTY_IMAGE_SIZE, EMPTY_IMAGE_SIZE);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.LIGHT_GRAY);
        // drawRect covers width + 1 pixels, so the minus 1 keeps the line inside the image.
        g.drawRect(0, 0, EMPTY_IMAGE_SIZE - 1, EMPTY_IMAGE_SIZE - 1);
        g.setColor(Color.GRAY);
        g.setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
        if (text != null) {
            FontMetrics metrics = g.getFontMetrics();
            // x centres the text width; y centres the line's height and adds the ascent, as
            // drawString takes the baseline. A text wider than the image is cut at both sides.
            g.drawString(text, (EMPTY_IMAGE_SIZE - metrics.stringWidth(text)) / 2,
                    (EMPTY_IMAGE_SIZE - metrics.getHeight()) / 2 + metrics.getAscent());
        }
        g.dispose();
        return image;
    }

    /** Draws a one pixel line of the colour round the edge of the image. */
    public static void drawBorder(BufferedImage image, Color color) {
        // Draws on the image passed in; no copy is made.
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.drawRect(0, 0, image.getWidth() - 1, image.getHeight() - 1);
        g.dispose();
    }

    /**
     * A copy of the image with a soft shadow, size pixels wide, along its top and left edges:
     * the shadow a mat casts on the picture under it.
     */
    public static BufferedImage decorateImageWidthShadow(BufferedImage image, int size) {
        BufferedImage result = cloneImage(image);
        Graphics2D g = result.createGraphics();
        // SrcAtop only darkens pixels that are already there, so the transparent parts of an image
        // get no shadow.
        g.setComposite(AlphaComposite.SrcAtop);
        for (int i = 0; i < size; i++) {
            // Darkest at the edge and fading inwards, e.g. size 4 gives alpha 120, 90, 60 and 30.
            int alpha = 120 * (size - i) / size;
            g.setColor(new Color(0, 0, 0, alpha));
            g.drawLine(i, i, result.getWidth() - 1, i);
            // The left line starts one pixel lower, so the corner pixel of each ring is not
            // darkened twice.
            g.drawLine(i, i + 1, i, result.getHeight() - 1);
        }
        g.dispose();
        return result;
    }

    /** Multiplies the red, green and blue of the pixel at x, y by the factor (below 1 darker, above 1 lighter). */
    public static void brightImage(BufferedImage image, double factor, int x, int y) {
        // Points outside the image are ignored, so callers can pass any coordinates.
        if (!contains(image, x, y)) {
            return;
        }
        int argb = image.getRGB(x, y);
        // Each channel is clamped to 0 to 255 and alpha is kept, e.g. a factor of 1.5 turns 200
        // into 255 and 100 into 150.
        int r = clamp((int) Math.round(((argb >> 16) & 0xFF) * factor));
        int g = clamp((int) Math.round(((argb >> 8) & 0xFF) * factor));
        int b = clamp((int) Math.round((argb & 0xFF) * factor));
        image.setRGB(x, y, (argb & 0xFF000000) | (r << 16) | (g << 8) | b);
    }

    /** Adds the factor (0 to 1 scale, negative darkens) to the HSL lightness of the pixel at x, y. */
    public static void brightImageHSL(BufferedImage image, double factor, int x, int y) {
        changeLightness(image, factor, x, y);
    }

    /** Takes the factor (0 to 1 scale) from the HSL lightness of the pixel at x, y. */
    public static void decreaseLightness(BufferedImage image, double factor, int x, int y) {
        changeLightness(image, -factor, x, y);
    }

    private static void changeLightness(BufferedImage image, double amount, int x, int y) {
        if (!contains(image, x, y)) {
            return;
        }
        int argb = image.getRGB(x, y);
        float[] hsl = toHSL((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF);
        // Lightness is kept between 0 and 1; hue and saturation stay as they were.
        hsl[2] = (float) Math.max(0.0, Math.min(1.0, hsl[2] + amount));
        image.setRGB(x, y, (argb & 0xFF000000) | toRGB(hsl[0], hsl[1], hsl[2]));
    }

    /** Hue, saturation and lightness, each 0 to 1, of a colour. */
    private static float[] toHSL(int red, int green, int blue) {
        float r = red / 255f;
        float g = green / 255f;
        float b = blue / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float l = (max + min) / 2;
        float h = 0;
        float s = 0;
        if (max != min) {
            float d = max - min;
            s = l > 0.5f ? d / (2 - max - min) : d / (max + min);
            if (max == r) {
                // The hue is counted in sixths of the circle; the added 6 keeps a red-based hue
                // positive before the division by 6.
                h = (g - b) / d + (g < b ? 6 : 0);
            } else if (max == g) {
                h = (b - r) / d + 2;
            } else {
                h = (r - g) / d + 4;
            }
            h /= 6;
        }
        return new float[]{h, s, l};
    }

    /** The 0xRRGGBB value of hue, saturation and lightness (each 0 to 1). */
    private static int toRGB(float h, float s, float l) {
        float r;
        float g;
        float b;
        if (s == 0) {
            // With no saturation the colour is grey: all three channels equal the lightness.
            r = g = b = l;
        } else {
            float q = l < 0.5f ? l * (1 + s) : l + s - l * s;
            float p = 2 * l - q;
            r = hueToRGB(p, q, h + 1f / 3);
            g = hueToRGB(p, q, h);
            b = hueToRGB(p, q, h - 1f / 3);
        }
        return (clamp(Math.round(r * 255)) << 16) | (clamp(Math.round(g * 255)) << 8) | clamp(Math.round(b * 255));
    }

    private static float hueToRGB(float p, float q, float t) {
        // Red and blue are shifted by a third of the hue circle, so t is wrapped back into 0 to 1.
        if (t < 0) {
            t += 1;
        }
        if (t > 1) {
            t -= 1;
        }
        if (t < 1f / 6) {
            return p + (q - p) * 6 * t;
        }
        if (t < 1f / 2) {
            return q;
        }
        if (t < 2f / 3) {
            return p + (q - p) * (2f / 3 - t) * 6;
        }
        return p;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    private static boolean contains(BufferedImage image, int x, int y) {
        return x >= 0 && y >= 0 && x < image.getWidth() && y < image.getHeight();
    }

    /** A new image of the size, opaque when the model image is opaque, else with alpha. */
    private static BufferedImage createLike(BufferedImage model, int width, int height) {
        int type = model.getTransparency() == Transparency.OPAQUE
                ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
        return new BufferedImage(width, height, type);
    }
}
