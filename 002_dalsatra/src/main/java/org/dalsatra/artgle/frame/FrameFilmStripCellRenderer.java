/*
 * Paints each film strip cell for a frame: the image is scaled into the area left after a border
 * and two text lines, centered there, and captioned in white with the frame's name line and its
 * provider's name. Both text lines are measured with the film strip font before the image area is
 * sized.
 */
package org.dalsatra.artgle.frame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Material;
import org.dalsatra.artgle.entities.Provider;
import org.dalsatra.artgle.image.FrameImageSource;
import org.dalsatra.artgle.utils.FontResource;
import org.dalsatra.artgle.utils.ImageUtil;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.jdesktop.swingx.filmstrip.DefaultFilmStripCellRenderer;

public class FrameFilmStripCellRenderer extends DefaultFilmStripCellRenderer {

	public static final int FONT_HEIHT = 45;

	public static final int BORDER_WIDTH = 20;

	/**
	 * Name line without a material: number, then width to one decimal with a CM suffix; width must
	 * be a floating value for %.1f.
	 */
	public static final String NAME_FORMAT = "%s-%.1fCM";

	/**
	 * Name line with a material, for example material "Oak", number "A12", width 3.0 gives
	 * "Oak-A12-3.0CM".
	 */
	public static final String MATERIAL_FORMAT = "%s-%s-%.1fCM";

	@Override
	protected void paintForeground(Graphics2D g, BufferedImage image, ImageSource imageSource, FilmStrip filmStrip,
			int index,
			boolean isSelected, boolean cellHasFocus, Dimension size) {

		// An unretrievable source shows its own icon; any image still null then falls back to the
		// placeholder.
		if (imageSource.isUnretrievable()) {
			image = imageSource.getUnRetrievableImageIcon();
		}

		if (image == null) {
			image = imageSource.getPlaceHolderImage();
		}

		// Assumes every source in this strip is a FrameImageSource.
		FrameImageSource frameImageSource = (FrameImageSource) imageSource;

		Frame frame = frameImageSource.getFrame();

		Material material = frame.getMaterial();

		String nameStr = null;

		if (material != null) {
			nameStr = String.format(MATERIAL_FORMAT, frame.getMaterial().getName(), frame.getNumber(),
					frame.getWidth());
		} else {
			nameStr = String.format(NAME_FORMAT, frame.getNumber(), frame.getWidth());
		}

		Provider provider = frame.getProvider();
		// Empty when there is no provider, so its line is measured and drawn as blank.
		String providerStr = "";

		if (provider != null) {
			providerStr = frame.getProvider().getName();
		}

		Font font = FontResource.getFilmStripFont();

		FontRenderContext frc = g.getFontRenderContext();
		Rectangle2D boundNameRectangle = font.getStringBounds(nameStr, frc);
		Rectangle2D boundProviderRectangle = font.getStringBounds(providerStr, frc);

		int nameWidth = (int) Math.floor(boundNameRectangle.getWidth());
		int nameHeight = (int) Math.floor(boundNameRectangle.getHeight());
		int providerWidth = (int) Math.floor(boundProviderRectangle.getWidth());
		int providerHeight = (int) Math.floor(boundProviderRectangle.getHeight());

		// Example: a 200 by 250 cell with 15 pixel text lines gives 250-15-15-40 = 180 high and
		// 200-40 = 160 wide.
		int height = size.height - nameHeight - providerHeight - 2 * BORDER_WIDTH;
		int width = size.width - 2 * BORDER_WIDTH;

		BufferedImage nImage = ImageUtil.resize(image, width, height);
		int nWidth = nImage.getWidth();
		int nHeight = nImage.getHeight();
		// Centers the scaled image in that area: if resize returns 160 by 120, nX = 0+20 = 20 and
		// nY = (180-120)/2+20 = 50.
		int nX = (width - nWidth) / 2 + BORDER_WIDTH;
		int nY = (height - nHeight) / 2 + BORDER_WIDTH;
		g.drawImage(nImage, nX, nY, null);

		g.setColor(Color.WHITE);
		g.setFont(font);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		// Both lines are centered with a further 10 pixel shift right; the name baseline sits both
		// text heights above the bottom and the provider baseline one height above it.
		g.drawString(nameStr, (size.width - nameWidth) / 2 + 10, size.height - nameHeight - providerHeight);
		g.drawString(providerStr, (size.width - providerWidth) / 2 + 10, size.height - providerHeight);

	}
}
