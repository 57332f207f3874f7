/*
 * Paints each import-mat film strip cell as a picture scaled into the cell, above two centred
 * white text lines: the mat's texture-number label and its provider. The picture starts as the
 * loaded image. It switches to the unretrievable icon when the source reports it cannot be
 * retrieved, then to the placeholder if it is still null. The resource must be an
 * ImportMatImageSource, because both labels come from its NetMat.
 */
package org.dalsatra.artgle.manage.mat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.net.mat.NetMat;
import org.dalsatra.artgle.utils.FontResource;
import org.dalsatra.artgle.utils.ImageUtil;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.jdesktop.swingx.filmstrip.DefaultFilmStripCellRenderer;
import org.openide.util.NbBundle;

public class ImportMatFilmStripCellRenderer extends DefaultFilmStripCellRenderer {

    public static final int FONT_HEIHT = 45;
    public static final int BORDER_WIDTH = 20;
    public static final String NAME_FORMAT = "%s-%s";

    @Override
    protected void paintForeground(Graphics2D g2d, BufferedImage image,
            ImageSource resource, FilmStrip list, int row, boolean selected,
            boolean hasFocus, Dimension cellSize) {
        BufferedImage originImage = image;
        if (resource.isUnretrievable()) {
            originImage = resource.getUnRetrievableImageIcon();
        }
        if (originImage == null) {
            originImage = resource.getPlaceHolderImage();
        }

        ImportMatImageSource imageSource = (ImportMatImageSource) resource;
        NetMat mat = imageSource.getNetMat();
        String name = String.format(NAME_FORMAT, mat.getTexture(), mat.getNumber());
        // A null provider is shown as the localised no.provider message, so the second line still
        // has text to draw.
        String providerName = mat.getProvider() == null ? NbBundle.getMessage(getClass(), "no.provider") : mat.getProvider();

        Font font = FontResource.getFilmStripFont();
        FontRenderContext frc = g2d.getFontRenderContext();
        Rectangle2D nameBound = font.getStringBounds(name, frc);
        Rectangle2D providerNameBound = font.getStringBounds(providerName, frc);

        int nameWidth = (int) Math.floor(nameBound.getWidth());
        int nameHeight = (int) Math.floor(nameBound.getHeight());
        int providerNameWidth = (int) Math.floor(providerNameBound.getWidth());
        int providerNameHeight = (int) Math.floor(providerNameBound.getHeight());

        // image area leaves a border on each side and room for the two text lines below
        int fontHeight = nameHeight + providerNameHeight;
        int imgWidth = ((int) cellSize.getWidth() - BORDER_WIDTH * 2);
        // For a 180x140 cell with two 15-pixel text lines, fontHeight is 30, imgWidth is 180-40 =
        // 140 and imgHeight is 140-30-40 = 70.
        int imgHeight = ((int) cellSize.getHeight() - fontHeight - BORDER_WIDTH * 2);

        originImage = ImageUtil.resize(originImage, imgWidth, imgHeight);

        int actualImgWidth = originImage.getWidth();
        int actualImgHeight = originImage.getHeight();

        // Centres the resized picture inside the bordered image area: a 100x70 result in a 140x70
        // area lands at x = (140-100)/2+20 = 40, y = 20.
        g2d.drawImage(originImage, (imgWidth - actualImgWidth) / 2 + BORDER_WIDTH, (imgHeight - actualImgHeight) / 2 + BORDER_WIDTH, null);
        g2d.setColor(Color.WHITE);
        g2d.setFont(font);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        // Baselines stack up from the cell bottom, so with 15-pixel lines in a 140-high cell the
        // name sits at y 110 and the provider at 125. Each x centres the string on the cell width,
        // then shifts it right by half a border.
        g2d.drawString(name, (cellSize.width - nameWidth) / 2 + BORDER_WIDTH / 2, (int) cellSize.getHeight() - nameHeight - providerNameHeight);
        g2d.drawString(providerName, (cellSize.width - providerNameWidth) / 2 + BORDER_WIDTH / 2, (int) cellSize.getHeight() - providerNameHeight);
    }
}
