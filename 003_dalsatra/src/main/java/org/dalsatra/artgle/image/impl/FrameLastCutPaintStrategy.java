/*
 * Paints frame strips by repeating a tile along a run and finishing with a shortened piece. The
 * horizontal run ends with the tile's leading columns. The plain vertical run starts with a cut
 * from the tile rotated 270 degrees and ends with the leading rows of a vertically flipped tile.
 * The left and right runs start and end with FrameCutter pieces.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.image.FrameCutter;
import org.dalsatra.artgle.image.FramePaintStrategy;
import org.dalsatra.artgle.utils.ImageUtil;

public class FrameLastCutPaintStrategy implements FramePaintStrategy {

  private FrameCutter frameCutter;

  public FrameLastCutPaintStrategy(FrameCutter frameCutter) {
    this.frameCutter = frameCutter;
  }

  @Override
  public void paintVertical(Graphics2D g, BufferedImage img, int x, int y, int leftLen) {
    int h = img.getHeight();

    BufferedImage ri = ImageUtil.getRotatedImage(img, 270.0);
    g.drawImage(frameCutter.cutVerticalRightTop(ri), x, y, null);

    int start = h;
    int endLen = leftLen;
    int loop = 1;

    // Tiles start one tile height down, below the top cut. With h=100 and leftLen=250, the loop
    // draws at y+100, start reaches 200, and 50 rows remain for the flipped piece.
    while (start < leftLen &&
        (endLen > h)) {
      g.drawImage(img, x, y + start, null);
      start = h * loop;

      endLen = leftLen - start;
      loop++;
    }

    if (endLen > 0) {
      img = ImageUtil.verticalFlipImage(img);
      g.drawImage(img.getSubimage(0, 0, img.getWidth(), endLen), x, y + start, null);
    }
  }

  @Override
  public void paintHorizontal(Graphics2D g, BufferedImage img, int x, int y, int topLen) {
    int w = img.getWidth();
    int start = 0;
    int endLen = topLen;
    int loop = 1;
    // Example: w=100 and topLen=250 draw tiles at x and x+100, then the first 50 columns at x+200.
    // The loop stops once endLen <= w, so getSubimage never asks for more than w columns.
    while (start < topLen &&
        (endLen > w)) {
      g.drawImage(img, x + start, y, null);
      start = w * loop;
      endLen = topLen - start;
      loop++;
    }

    if (endLen > 0) {
      g.drawImage(img.getSubimage(0, 0, endLen, img.getHeight()), x + start, y, null);
    }
  }

  @Override
  public void paintLeftVertical(Graphics2D g, BufferedImage img, int x, int y, int leftLen) {
    int h = img.getHeight();

    g.drawImage(frameCutter.cutVerticalLeftTop(img), x, y, null);

    int start = h;
    int endLen = leftLen;
    int loop = 1;
    
    while (start < leftLen &&
        (endLen > h)) {
      g.drawImage(img, x, y + start, null);
      start = h * loop;

      endLen = leftLen - start;
      loop++;
    }

    if (endLen > 0) {
      BufferedImage bottom = frameCutter.cutVerticalLeftBottom(img);
      // The bottom cut is placed so its lower edge meets y + leftLen, overlapping the last tile
      // where the remainder is shorter than the cut.
      g.drawImage(bottom, x, y + leftLen - bottom.getHeight(), null);
    }
  }

  @Override
  public void paintRightVertical(Graphics2D g, BufferedImage img, int x, int y, int rightLen) {
    int h = img.getHeight();

    g.drawImage(frameCutter.cutVerticalRightTop(img), x, y, null);

    int start = h;
    int endLen = rightLen;
    int loop = 1;

    while (start < rightLen &&
        (endLen > h)) {
      g.drawImage(img, x, y + start, null);
      start = h * loop;

      endLen = rightLen - start;
      loop++;
    }

    if (endLen > 0) {
      BufferedImage bottom = frameCutter.cutVerticalRightBottom(img);
      g.drawImage(bottom, x, y + rightLen - bottom.getHeight(), null);
    }
  }
}
