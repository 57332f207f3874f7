/*
 * Computes material amounts for a framed product from the product size the scaler returns, with
 * width in size[0] and height in size[1]. The frame amount is the outer perimeter. Glass, first
 * mat and backboard use the area inside the frame, (W - 2f)(H - 2f), and each deeper mat layer
 * also subtracts twice the width and height of every mat in front of it. Every method except the
 * backboard ones returns zero when the content is flagged as having neither frame nor mat.
 */
package org.dalsatra.artgle.image.impl;

import org.dalsatra.artgle.base.Area;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.enums.GlassType;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.image.ImageConsumeService;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.image.MatContent;

/**
 * 成品尺寸计算服务类
 */
public class ImageConsumeServiceImpl implements ImageConsumeService {

    private ImageScaler imageScaler;

    public ImageConsumeServiceImpl(ImageScaler imageScaler) {
        this.imageScaler = imageScaler;
    }

    @Override
    public float caculateFrameConsumeSize(DecoratePictureContent content) {
        // This method uses the three-argument product size call, while the others pass the whole
        // content object.
        float[] size = imageScaler.caculateProductSize(content.getPicture(), content.getFrame(), content.getMatContent());
        // Perimeter of the outer product size; for example, 60x80 gives (60 + 80) * 2 = 280.
        float width = (size[0] + size[1]) * 2;
        return width;
    }

    @Override
    public float caculateFirstMatConsumeSize(DecoratePictureContent content) {
        if (content.getNoFrameAndMat()) {
            return 0;
        }
        // From here on the frame must be non-null, because its width is read directly.
        float[] size = imageScaler.caculateProductSize(content);
        Frame frame = content.getFrame();
        // Removes the frame band from both sides; for example, 60x80 with a frame width of 3
        // leaves 54x74, so the area is 3996.
        float resultWidth = size[0] - 2 * frame.getWidth();
        float resultHeight = size[1] - 2 * frame.getWidth();

        return resultWidth * resultHeight;
    }

    @Override
    public float caculateGlassConsumeSize(DecoratePictureContent content) {
        if (content.getNoFrameAndMat()) {
            return 0;
        }
        GlassType glass = content.getGlass();
        float areal = 0;

        // Without a glass type the area stays 0, even though a frame is present.
        if (glass != null) {
            float[] size = imageScaler.caculateProductSize(content);
            Frame frame = content.getFrame();
            float resultWidth = size[0] - 2 * frame.getWidth();
            float resultHeight = size[1] - 2 * frame.getWidth();
            areal = resultWidth * resultHeight;
        } else {
            areal = 0;
        }
        return areal;
    }

    @Override
    public float caculateSecondMatConsumeSize(DecoratePictureContent content) {
        if (content.getNoFrameAndMat()) {
            return 0;
        }
        float[] size = imageScaler.caculateProductSize(content);
        Frame frame = content.getFrame();
        MatContent mat = content.getMatContent();
        float resultWidth = size[0] - 2 * frame.getWidth();
        float resultHeight = size[1] - 2 * frame.getWidth();

        // With no mat, the opening is the frame interior alone, so this area equals the first mat
        // area.
        if (mat != null) {
            // Continuing the example, a first mat 5 wide and 5 high leaves 44x64, so the area is
            // 2816.
            resultWidth = resultWidth - 2 * mat.getFirstMatWidth();
            resultHeight = resultHeight - 2 * mat.getFirstMatHeight();

        }
        return resultWidth * resultHeight;
    }

    @Override
    public float caculateThirdMatConsumeSize(DecoratePictureContent content) {
        if (content.getNoFrameAndMat()) {
            return 0;
        }
        float[] size = imageScaler.caculateProductSize(content);
        Frame frame = content.getFrame();
        MatContent mat = content.getMatContent();
        float resultWidth = size[0] - 2 * frame.getWidth();
        float resultHeight = size[1] - 2 * frame.getWidth();

        if (mat != null) {
            // Subtracts the first and second mat bands, each counted on both sides.
            resultWidth = resultWidth - 2 * mat.getFirstMatWidth() - 2 * mat.getSecondMatWidth();
            resultHeight = resultHeight - 2 * mat.getFirstMatHeight() - 2 * mat.getSecondMatHeight();

        }
        return resultWidth * resultHeight;
    }

    @Override
    public float caculateFourthMatConsumeSize(DecoratePictureContent content) {
        if (content.getNoFrameAndMat()) {
            return 0;
        }
        float[] size = imageScaler.caculateProductSize(content);
        Frame frame = content.getFrame();
        MatContent mat = content.getMatContent();
        float resultWidth = size[0] - 2 * frame.getWidth();
        float resultHeight = size[1] - 2 * frame.getWidth();

        if (mat != null) {
            // Adds the third mat band to the amount taken away for the fourth layer.
            resultWidth = resultWidth - 2 * mat.getFirstMatWidth() - 2 * mat.getSecondMatWidth()
                    - 2 * mat.getThirdMatWidth();
            resultHeight = resultHeight - 2 * mat.getFirstMatHeight() - 2 * mat.getSecondMatHeight()
                    - 2 * mat.getThirdMatHeight();

        }
        return resultWidth * resultHeight;
    }

    @Override
    public float caculateFifthMatConsumeSize(DecoratePictureContent content) {
        if (content.getNoFrameAndMat()) {
            return 0;
        }
        float[] size = imageScaler.caculateProductSize(content);
        Frame frame = content.getFrame();
        MatContent mat = content.getMatContent();
        float resultWidth = size[0] - 2 * frame.getWidth();
        float resultHeight = size[1] - 2 * frame.getWidth();

        if (mat != null) {
            // Adds the fourth mat band to the amount taken away for the fifth layer.
            resultWidth = resultWidth - 2 * mat.getFirstMatWidth() - 2 * mat.getSecondMatWidth()
                    - 2 * mat.getThirdMatWidth()- 2 * mat.getFourthMatWidth();
            resultHeight = resultHeight - 2 * mat.getFirstMatHeight() - 2 * mat.getSecondMatHeight()
                    - 2 * mat.getThirdMatHeight() - 2 * mat.getFourthMatHeight();

        }
        return resultWidth * resultHeight;
    }

    @Override
    public float caculateBackboardConsumeSize(DecoratePictureContent content) {
        // The backboard is calculated even when the content has neither frame nor mat.
        float[] size = imageScaler.caculateProductSize(content);
        Frame frame = content.getFrame();
        // A null frame means the backboard covers the whole product size.
        if (frame != null) {
            float resultWidth = size[0] - 2 * frame.getWidth();
            float resultHeight = size[1] - 2 * frame.getWidth();
            return resultWidth * resultHeight;
        }

        return size[0] * size[1];
    }

    @Override
    public Area caculateGlassConsumeArea(DecoratePictureContent content) {
        // Starts at 0x0 and is returned unchanged when there is no glass or neither frame nor mat.
        Area glassArea = new Area(0f, 0f);
        if (content.getNoFrameAndMat()) {
            return glassArea;
        }
        GlassType glass = content.getGlass();

        if (glass != null) {
            float[] size = imageScaler.caculateProductSize(content);
            Frame frame = content.getFrame();
            glassArea.setWidth(size[0] - 2 * frame.getWidth());
            glassArea.setHeight(size[1] - 2 * frame.getWidth());
        }
        return glassArea;
    }

    @Override
    public Area caculateBackboardConsumeArea(DecoratePictureContent content) {
        float[] size = imageScaler.caculateProductSize(content);
        Frame frame = content.getFrame();
        // Uses the same frame interior as caculateBackboardConsumeSize, returned as separate
        // dimensions instead of an area.
        if (frame != null) {
            return new Area(size[0] - 2 * frame.getWidth(), size[1] - 2 * frame.getWidth());
        }

        return new Area(size[0], size[1]);
    }
}
