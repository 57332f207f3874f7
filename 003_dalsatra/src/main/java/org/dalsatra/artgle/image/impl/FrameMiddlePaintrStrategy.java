/*
 * Paints frame strips symmetrically. One tile is centred on the run's midpoint, further tiles are
 * added in pairs to its right and left, and matching partial slices close both ends. Horizontal
 * and vertical runs follow the same steps on x or y.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.image.FramePaintStrategy;

public class FrameMiddlePaintrStrategy implements FramePaintStrategy {

  @Override
  public void paintHorizontal(Graphics2D g, BufferedImage img, int x, int y, int topLen) {
    int w = img.getWidth();

    // Example: x=0, topLen=500 and w=100 put the centre tile at 200. The loop draws one pair at
    // 300 and 100, and the endLen=100 slices land at 400 and 0, filling 0 to 500. Halves use
    // integer division, so odd sizes can shift pieces by a pixel.
    int pw = x + (topLen / 2);

    g.drawImage(img, pw - (w / 2), y, null);

    int start = 0;
    int endLen = topLen / 2 - (w / 2);
    int loop = 1;

    int right = pw + (w / 2);
    int left = pw - (w / 2);
    while (start < topLen / 2 - (w / 2) &&
        (endLen > w)) {

      g.drawImage(img, right + start, y, null);
      g.drawImage(img, left - start - w, y, null);

      start = w * loop;
      endLen -= w;
      loop++;
    }

    if (endLen > 0) {
      g.drawImage(img.getSubimage(0, 0, endLen, img.getHeight()), right + start, y, null);
      // The left-end slice is cut from the tile's right side, the side that meets the next full
      // tile to its right.
      BufferedImage ri = img.getSubimage(w - endLen, 0, endLen, img.getHeight());

      if (left < 0) {
        g.drawImage(ri, left + w - start - ri.getWidth(), y, null);
      } else {
        g.drawImage(ri, left - start - ri.getWidth(), y, null);
      }
    }
  }

  @Override
  public void paintVertical(Graphics2D g, BufferedImage img, int x, int y, int leftLen) {
    int h = img.getHeight();

    int lh = y + (leftLen / 2);

    g.drawImage(img, x, lh - (h / 2), null);

    int start = 0;
    int endLen = leftLen / 2 - (h / 2);
    int loop = 1;

    int right = lh + (h / 2);
    int left = lh - (h / 2);
    while (start < leftLen / 2 - (h / 2) &&
        (endLen > h)) {
      g.drawImage(img, x, right + start, null);
      g.drawImage(img, x, left - start - h, null);

      start = h * loop;
      endLen -= h;
      loop++;
    }

    if (endLen > 0) {
      g.drawImage(img.getSubimage(0, 0, img.getWidth(), endLen), x, right + start, null);
      BufferedImage ri = img.getSubimage(0, h - endLen, img.getWidth(), endLen);

      if (left < 0) {
        g.drawImage(ri, x, left + h - start - ri.getHeight(), null);
      } else {
        g.drawImage(ri, x, left - start - ri.getHeight(), null);
      }
    }
  }

  @Override
  public void paintLeftVertical(Graphics2D g, BufferedImage img, int x, int y, int leftLen) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void paintRightVertical(Graphics2D g, BufferedImage img, int x, int y, int rightLen) {
    throw new UnsupportedOperationException("Not supported yet.");
  }
   
}
