/*
 * Draws an inner shadow directly onto the given image, which is returned itself rather than a
 * copy. Gradients fade from near-black to translucent grey across shadowWidth pixels inside the
 * left and top frame edges. Thin dark lines mark the inner bottom and right edges, all at 30
 * percent opacity.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.image.ImageDecorater;

public class FrameShadowDecorater implements ImageDecorater {

  /**
   * Set through setWidth. Left at 0, the gradient rectangles have no width or height, and only the
   * two lines are drawn.
   */
  private int shadowWidth;

  @Override
  public BufferedImage decorate(BufferedImage image, Frame frame, int frameWidth) {
    int w = image.getWidth();
    int h = image.getHeight();

    Graphics2D g2d = (Graphics2D) image.getGraphics();
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
        RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.setComposite(AlphaComposite.getInstance(
        AlphaComposite.SRC_OVER, 0.3f));

    Color c1 = new Color(10, 10, 10);
    Color c2 = new Color(110, 110, 110, 80);

    GradientPaint g1 = new GradientPaint(new Point2D.Float(frameWidth, frameWidth), c1,
        new Point2D.Float(frameWidth + shadowWidth, frameWidth), c2);
    g2d.setPaint(g1);
    g2d.fillRect(frameWidth, frameWidth, shadowWidth, h - frameWidth * 2);

    g1 = new GradientPaint(new Point2D.Float(frameWidth, frameWidth), c1,
        new Point2D.Float(frameWidth, frameWidth + shadowWidth), c2);
    g2d.setPaint(g1);
    g2d.fillRect(frameWidth, frameWidth, w - frameWidth * 2, shadowWidth);

    g2d.setColor(c1);
    g2d.drawLine(frameWidth, h - frameWidth, w - frameWidth, h - frameWidth);
    g2d.drawLine(w - frameWidth, frameWidth, w - frameWidth, h - frameWidth);

    return image;
  }

  public int getWidth() {
    return shadowWidth;
  }
 

  public void setWidth(int width) {
    this.shadowWidth = width;
  }

}
