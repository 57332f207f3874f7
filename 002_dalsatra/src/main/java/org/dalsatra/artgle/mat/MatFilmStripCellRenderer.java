/*
 * Draws one film-strip cell for a mat. It picks an image: the unretrievable icon, the loaded
 * image, or the placeholder when neither is available. It scales that image into the area left
 * over after a border and two lines of text, and centres it. Below the image it writes, in white,
 * a texture-and-number label and the provider name. The source must be a MatImageSource, because
 * the mat is read from it by a cast.
 */
package org.dalsatra.artgle.mat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Texture;
import org.dalsatra.artgle.image.MatImageSource;
import org.dalsatra.artgle.utils.FontResource;
import org.dalsatra.artgle.utils.ImageUtil;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.jdesktop.swingx.filmstrip.DefaultFilmStripCellRenderer;
import org.openide.util.NbBundle;

public class MatFilmStripCellRenderer extends DefaultFilmStripCellRenderer {
	/** 字高 */
	public static final int FONT_HEIHT = 45;
	/** 边框宽 */
	public static final int BORDER_WIDTH = 20;
	/** 名称格式 */
	public static final String NAME_FORMAT = "%s-%s";

	@Override
	protected void paintForeground(Graphics2D g, BufferedImage image,
			ImageSource source, FilmStrip strip, int index, boolean selected,
			boolean focused, Dimension dimensions) {

		BufferedImage roundImage = null;

		if (source.isUnretrievable()) {
			roundImage = source.getUnRetrievableImageIcon();
		} else {
			roundImage = image;
		}

		// This fallback covers both branches: an unretrievable source with no icon, and an image
		// that is not loaded yet.
		if (roundImage == null) {
			roundImage = source.getPlaceHolderImage();
		}

		Mat mat = ((MatImageSource) source).getMat();
		Texture texture = mat.getTexture();

		// 纹理名称与编号
		String texOrProName;

		// With a texture the label becomes, for example, "Oak-12" through NAME_FORMAT; without
		// one, only the mat number is shown.
		if (texture != null)
			texOrProName = String
					.format(NAME_FORMAT, mat.getTexture().getName(),
							mat.getNumber());
		else
			texOrProName = mat.getNumber();

		// 厂商名称
		String providerName;

		// A mat with no provider shows a localized placeholder name from the bundle instead of
		// failing on null.
		if (mat.getProvider() == null)
			providerName = NbBundle.getMessage(this.getClass(),
					"null.provider.name");
		else
			providerName = mat.getProvider().getName();

		// 字体
		Font stringFont = FontResource.getFilmStripFont();

		// 获取字符串大小
		FontRenderContext context = g.getFontRenderContext();
		int texOrProWidth, texOrProHeight, proviWidth, proviHeight;
		// Both strings are measured with the graphics' own render context, so the widths match
		// what drawString later paints.
		Rectangle2D tb = stringFont.getStringBounds(texOrProName, context);
		Rectangle2D pb = stringFont.getStringBounds(providerName, context);

		texOrProWidth = (int) Math.floor(tb.getWidth());
		texOrProHeight = (int) Math.floor(tb.getHeight());

		proviWidth = (int) Math.floor(pb.getWidth());
		proviHeight = (int) Math.floor(pb.getHeight());

		// 绘图
		int fontMaxHeight, fontMaxWidth;

		// The image box is what remains after both text lines and two borders. For a 200x250 cell
		// with two 16px lines: height = 250 - (32 + 40) = 178, width = 200 - 40 = 160.
		fontMaxHeight = dimensions.height
				- (texOrProHeight + proviHeight + 2 * BORDER_WIDTH);

		fontMaxWidth = dimensions.width - 2 * BORDER_WIDTH;

		// 改变图片大小
		BufferedImage resizeImage = ImageUtil.resize(roundImage, fontMaxWidth,
				fontMaxHeight);

		int width, height, hStart, wStart;
		width = resizeImage.getWidth();
		height = resizeImage.getHeight();
		// Whatever size resize returns is centred in the box. A 160x120 result in 160x178 gives
		// hStart = 29 and wStart = 0, so it is drawn at (20, 49).
		hStart = (fontMaxHeight - height) / 2;
		wStart = (fontMaxWidth - width) / 2;

		// 画原图
		g.drawImage(resizeImage, wStart + BORDER_WIDTH, hStart + BORDER_WIDTH,
				null);

		// 画名称
		g.setColor(Color.WHITE);
		g.setFont(stringFont);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

		// The label's baseline sits both text heights above the bottom edge, and the provider's
		// one height above it. For x, the text is centred and then shifted right by half a border:
		// width 200 with 80px of text gives (200 - 80) / 2 + 10 = 70.
		g.drawString(texOrProName, (dimensions.width - texOrProWidth) / 2
				+ BORDER_WIDTH / 2, dimensions.height - texOrProHeight
				- proviHeight);

		g.drawString(providerName,
				(dimensions.width - proviWidth) / 2 + BORDER_WIDTH / 2,
				dimensions.height - proviHeight);
	}

}
