/*
 * Cuts pieces out of a frame strip image with polygon clips. Each public method builds a
 * GeneralPath and passes it to cutImage, which draws the source through that clip onto a new
 * square canvas whose side is the strip width w. The two bottom cuts first take the lowest w×w
 * square of the strip.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.image.FrameCutter;
import org.dalsatra.artgle.image.ImageCreater;

public class FrameCutterImpl implements FrameCutter {
  
  /**
   * The polygon runs the full height h, but cutImage keeps only a w×w canvas, so just the part
   * inside the top square reaches the result.
   */
  public BufferedImage cutVerticalLeftTop(BufferedImage image) {
    int w = image.getWidth();
    int h = image.getHeight();
    GeneralPath gp = new GeneralPath();
    gp.moveTo(0, 0);
    gp.lineTo(0, h);
    gp.lineTo(w, h);
    gp.lineTo(w, h-w);
    gp.lineTo(0, 0);
    gp.closePath();

    return cutImage(w, gp, image);
  }

  public BufferedImage cutVerticalRightTop(BufferedImage image) {
    int w = image.getWidth();

    GeneralPath gp = new GeneralPath();
    gp.moveTo(w, 0);
    gp.lineTo(w, w);
    gp.lineTo(0, w);
    gp.closePath();

    return cutImage(w, gp, image);
  }

  public BufferedImage cutVerticalLeftBottom(BufferedImage image) {
    int h = image.getHeight();
    int w = image.getWidth();

    GeneralPath gp = new GeneralPath();
    gp.moveTo(0, 0);
    gp.lineTo(w, 0);
    gp.lineTo(0, w);
    gp.closePath();

    // getSubimage needs h >= w; a strip wider than it is tall makes the y offset negative, and the
    // call throws.
    return cutImage(w, gp, image.getSubimage(0, h-w, w, w));
  }

  public BufferedImage cutVerticalRightBottom(BufferedImage image) {
    int h = image.getHeight();
    int w = image.getWidth();
 
    GeneralPath gp = new GeneralPath();
    gp.moveTo(0, 0);
    gp.lineTo(w, 0);
    gp.lineTo(w, w);
    gp.closePath();

    return cutImage(w, gp, image.getSubimage(0, h-w, w, w));
  }


  private static BufferedImage cutImage(int w, GeneralPath gp, BufferedImage image) {
    BufferedImage rect = ImageCreater.createBufferedImage(w, w);
    Graphics2D g2 = rect.createGraphics();
    g2.clip(gp);
    g2.drawImage(image, null, 0, 0);
    g2.dispose();
    return rect;
  }
  
}
