/*
 * Assembles a frame from a horizontal strip, a vertical strip and one corner image. The canvas
 * grows by twice the corner size on each axis. The strategy lays the top and left strips, the
 * image goes in the middle, mirrored strips form the right and bottom, and the corner is flipped
 * into all four corners last.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.image.FrameDecorater;
import org.dalsatra.artgle.image.FrameImageContent;
import org.dalsatra.artgle.image.FramePaintStrategy;
import org.dalsatra.artgle.image.ImageCreater;
import org.dalsatra.artgle.utils.ImageUtil;

public class FrameDecoraterImpl implements FrameDecorater {

  private FramePaintStrategy framePaintStrategy;

  public FrameDecoraterImpl(FramePaintStrategy framePaintStrategy) {
    this.framePaintStrategy = framePaintStrategy;
  }

  @Override
  public BufferedImage decorate(BufferedImage base, FrameImageContent fic) {
    FrameImageContent fam = fic;

    // Example: a 400×300 base with a 50×50 corner gives a 500×400 canvas; << 1 doubles the corner
    // size.
    BufferedImage result = ImageCreater.createBufferedImage(
        base.getWidth() + (fam.getCornerImage().getWidth() << 1),
        base.getHeight() + (fam.getCornerImage().getHeight() << 1));
    BufferedImage corner = fic.getCornerImage();

    BufferedImage horizontal = fic.getHorizontalImage();
    BufferedImage vertical = fic.getVerticalImage();

    Graphics2D g1 = (Graphics2D) result.getGraphics();

    // paint boarder
    framePaintStrategy.paintHorizontal(g1, horizontal, corner.getWidth(), 0, base.getWidth());
    // The top and left strips are painted before the picture, so any strip pixels a strategy draws
    // past its length into the picture area get covered by it.
    framePaintStrategy.paintVertical(g1, vertical, 0, corner.getHeight(), base.getHeight());

    // draw picture
    g1.drawImage(base, corner.getWidth(), corner.getHeight(), null);


    // draw boarder
    framePaintStrategy.paintVertical(g1, ImageUtil.horizontalFlipImage(vertical),
        corner.getWidth() + base.getWidth(), corner.getHeight(), base.getHeight());

    // The bottom strip starts at y = corner height + base height and uses the horizontal strip
    // flipped top to bottom, mirroring the top strip.
    framePaintStrategy.paintHorizontal(g1, ImageUtil.verticalFlipImage(horizontal), corner.getWidth(),
        corner.getHeight() + base.getHeight(), base.getWidth());

    // paint corners
    g1.drawImage(corner, 0, 0, null);
    // Corners are drawn after all strips so they sit on top; each is the one corner image mirrored
    // left-right, top-bottom or both to suit its position.
    g1.drawImage(ImageUtil.horizontalFlipImage(corner), corner.getWidth() + base.getWidth(), 0,
        null);
    g1.drawImage(ImageUtil.verticalFlipImage(corner), 0, corner.getHeight() + base.getHeight(),
        null);
    g1.drawImage(
        ImageUtil
            .verticalFlipImage(ImageUtil.horizontalFlipImage(corner)),
        corner.getWidth() + base.getWidth(), corner.getHeight() + base.getHeight(), null);

    g1.dispose();

    return result;
  }

  public FramePaintStrategy getFramePaintStrategy() {
    return framePaintStrategy;
  }

  public void setFramePaintStrategy(FramePaintStrategy framePaintStrategy) {
    this.framePaintStrategy = framePaintStrategy;
  }

  @Override
  public BufferedImage decorate(BufferedImage src, BufferedImage overlay) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

}
