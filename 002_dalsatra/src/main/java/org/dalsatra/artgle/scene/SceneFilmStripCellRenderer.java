/*
 * Paints one film-strip cell for a scene as an image with two centred text lines below it. The
 * image is chosen in order: the unretrievable icon, then the image passed in, then the
 * placeholder. It is scaled into the space left after a 20-pixel border and the heights of both
 * text lines are taken off. The first line holds the scene type name joined to the scene name, and
 * the second holds the scene height. The image source must be a SceneImageSource.
 */
package org.dalsatra.artgle.scene;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.image.SceneImageSource;
import org.dalsatra.artgle.utils.FontResource;
import org.dalsatra.artgle.utils.ImageUtil;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.jdesktop.swingx.filmstrip.DefaultFilmStripCellRenderer;

public class SceneFilmStripCellRenderer extends DefaultFilmStripCellRenderer {

    public static final int FONT_HEIHT = 45;
    public static final int BORDER_WIDTH = 20;
    /**
     * Type name and scene name joined by a hyphen, for example "Type-Name".
     */
    public static final String NAME_FORMAT = "%s-%s";
    /**
     * Height with one decimal followed by "CM", for example 12.34 gives "12.3CM".
     */
    public static final String SIZE_FORMAT = "%.1fCM";

    public SceneFilmStripCellRenderer() {
        super();
    }

    @Override
    protected void paintForeground(Graphics2D gfx, BufferedImage img, ImageSource imgSrc, FilmStrip fs, int cel, boolean sel, boolean foc, Dimension sz) {
        // An unretrievable source shows its icon even when an image was passed in, and the next
        // line falls back to the placeholder when the image is still null.
        img = imgSrc.isUnretrievable() ? imgSrc.getUnRetrievableImageIcon() : img;
        img = img != null ? img : imgSrc.getPlaceHolderImage();
        // The cast throws ClassCastException for any other ImageSource.
        Scene scene = ((SceneImageSource) imgSrc).getScene();
        String name = String.format(NAME_FORMAT, scene.getType().getName(), scene.getName());
        String size = String.format(SIZE_FORMAT, scene.getHeight());
        Font font = FontResource.getFilmStripFont();
        FontRenderContext farc = gfx.getFontRenderContext();
        Rectangle2D bounds = font.getStringBounds(name, farc);
        Rectangle2D sizeBounds = font.getStringBounds(size, farc);
        int arcX = (int) Math.floor(bounds.getWidth());
        int arcH = (int) Math.floor(bounds.getHeight());
        int sizeX = (int) Math.floor(sizeBounds.getWidth());
        int sizeH = (int) Math.floor(sizeBounds.getHeight());
        // For a 200x250 cell with both text heights at 15, the image area is 160 wide and
        // 250-15-15-40 = 180 high.
        int height = sz.height - arcH - sizeH - BORDER_WIDTH * 2;
        int width = sz.width - BORDER_WIDTH * 2;
        img = ImageUtil.resize(img, width, height);
        int imgWidth = img.getWidth();
        int imgHeight = img.getHeight();
        // The image is centred inside the bordered area. If the resize returns 160x120 in a
        // 160x180 area, it is drawn at (20, 20+30) = (20, 50).
        gfx.drawImage(img, BORDER_WIDTH + (width - imgWidth) / 2, BORDER_WIDTH + (height - imgHeight) / 2, null);
        gfx.setColor(Color.WHITE);
        gfx.setFont(font);
        gfx.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        // The y argument is a baseline. With the numbers above, the name sits at 250-30 = 220 and
        // the size line at 235, so the two lines stack at the bottom edge.
        gfx.drawString(name, (sz.width - arcX) / 2, sz.height - arcH - sizeH);
        gfx.drawString(size, (sz.width - sizeX) / 2, sz.height - sizeH);
    }
}
