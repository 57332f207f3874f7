/*
 * Paints one film-strip cell for an order line item. The picture is shrunk so that two white text
 * lines fit beneath it: the picture name and a size line made of width, height, "CM" and count.
 * The ImageScaler is looked up once per renderer through ServiceLocator and supplies the size
 * strings. Every ImageSource passed in must be a LineItemImageSource.
 */
package org.dalsatra.artgle.order;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.image.LineItemImageSource;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.FontResource;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.jdesktop.swingx.filmstrip.DefaultFilmStripCellRenderer;

public class OrderItemFilmStripCellRenderer extends DefaultFilmStripCellRenderer {
	
	private ImageScaler imageScaler = ServiceLocator.findService(ImageScaler.class);

	@Override
	protected void paintForeground(Graphics2D g2,
			BufferedImage displayBuffer, ImageSource img,
			FilmStrip filmStrip, int mouseOver, boolean selected,
			boolean showMouseEffects, Dimension bounds) {
		
		// Picks the image in order: the display buffer, then the unretrievable icon if the source
		// cannot be fetched, then the placeholder if the image is still null.
		BufferedImage image = displayBuffer;
		
		ImageSource source = img;
		
		if (source.isUnretrievable()) {
			image = source.getUnRetrievableImageIcon();
		}
		if(image == null) {
			image = source.getPlaceHolderImage();
		}
		
		// Any other ImageSource type fails here with a ClassCastException.
		LineItemImageSource lis = (LineItemImageSource) source;
		
		LineItem lineItem = lis.getLineItem();
		Item item = lineItem.getItem();
		String title = item.getPicture().getName();
		
		String[] sizeStr = imageScaler.getSize(item);
		
		// The first two entries are joined with the multiplication sign, so a size of 30 by 40
		// with a count of 2 reads 30×40CM×2.
		String baseSizeStr = sizeStr[0] + "\u00d7" + sizeStr[1] + "CM" + "\u00d7" + lineItem.getCount();
		
		Font filmStripFont = FontResource.getFilmStripFont();
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle2D rect = filmStripFont.getStringBounds(title, frc);
		Rectangle2D partialCountStrSize = filmStripFont.getStringBounds(baseSizeStr, frc);
		
		int strWidth = (int) Math.floor(rect.getWidth());
		int nameStrHeight = (int) Math.floor(rect.getHeight());
		int sizeStrWidth = (int) Math.floor(partialCountStrSize.getWidth());
		int sizeStrHeight = (int) Math.floor(partialCountStrSize.getHeight());
		
		// shrink the picture so the two text lines fit below it
		int nameSizeHeight = nameStrHeight+sizeStrHeight;
		int originalPictureWidth = image.getWidth();
		int originalPictureHeight = image.getHeight();
		// Scaling uses the image's own size, not the cell bounds: a 100×120 image with 14 plus 14
		// pixels of text is drawn 92 high, with scale 0.767 and width 76.
		int drawPictureHeight = originalPictureHeight - nameSizeHeight ;
		float scale = (float)drawPictureHeight/originalPictureHeight;
		int drawPictureWidth = (int)(originalPictureWidth*scale);
		
		// The picture is centred horizontally, and vertically within the space left above the
		// text. With a cell height of 130 in the example above, the top is (130−28−92)/2 = 5.
		g2.drawImage(image, 
				  (bounds.width - drawPictureWidth)/2, 
				  (bounds.height - nameSizeHeight - drawPictureHeight)/2,
				   drawPictureWidth,
				   drawPictureHeight,
				   null);  
		g2.setColor(Color.WHITE);
		g2.setFont(filmStripFont);

		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,  
				RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		
		// The y arguments are text baselines: the name sits one size-line height above the size
		// line, which sits at the cell bottom minus its own height.
		g2.drawString(title, 
				   (bounds.width - strWidth )/2, 
				   bounds.height - sizeStrHeight - nameStrHeight);
		
		g2.drawString(baseSizeStr,
				   (bounds.width - sizeStrWidth)/2,
				   bounds.height - sizeStrHeight);
		
		
	}
	

}
