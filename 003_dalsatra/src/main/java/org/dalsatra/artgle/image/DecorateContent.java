/*
 * Holds one framing setup for a picture: frame, mat layers, glass, image, size and per-part
 * prices. It also answers questions about that setup. Subclasses supply getId and getTotalPrice,
 * and both equals and hashCode rest on getId. The frame, mat and glass price setters pass their
 * value through scale, which reads the size held at that moment. So setSize must come before those
 * setters for its percent to apply, and a later setSize does not rescale prices already stored.
 */
package org.dalsatra.artgle.image;

import java.awt.Image;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Size;
import org.dalsatra.artgle.enums.GlassType;

/**
 * 装饰内容
 *
 */
public abstract class DecorateContent {

    //画框
    protected Frame frame;
    //垫子
    protected MatContent matContent;
    //是否显示单层
    protected boolean oneMatListShow = true;
    //是否显示双层
    protected boolean twoMatListShow;
    //是否显示三层
    protected boolean threeMatListShow;
    //有几层垫子
    protected int matNumber = 1;
    //玻璃
    protected GlassType glass;

    /**
     * Price parts of the setup. Mat, glass and frame prices hold size-scaled values once set
     * through their setters; manualPrice holds the value as given.
     */
    protected float matPrice;
    protected float manualPrice;
    protected float glassPrice;
    protected float framePrice;
    //图片地址
    protected String path;
    //图片大小
    protected Size size;
    //图像
    protected Image image;

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public GlassType getGlass() {
        return glass;
    }

    public void setGlass(GlassType glass) {
        this.glass = glass;
    }

    public Size getSize() {
        return size;
    }

    /**
     * Changing the size leaves stored prices alone; only later calls to the scaling price setters
     * see the new percent.
     */
    public void setSize(Size size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMatNumber() {
        return matNumber;
    }

    public void setMatNumber(int matNumber) {
        this.matNumber = matNumber;
    }

    public abstract String getId();

    /**
     * True when neither mat nor frame is set. Otherwise it starts at false and can only turn true
     * through a mat whose isNull() is true, and then the frame, if any, must also report
     * getAsDefault(). A frame with no mat therefore gives false, and a mat alone gives
     * matContent.isNull().
     */
    public boolean getDefault() {
        if (matContent == null && frame == null) {
            return true;
        }
        boolean isDefault = false;
        if (matContent != null) {
            isDefault = matContent.isNull();
        }

        if (frame != null) {
            isDefault = isDefault && frame.getAsDefault();
        }

        return isDefault;
    }

    /**
     * True only when there is no frame and the mat is absent or reports isNull(); any frame makes
     * it false.
     */
    public boolean getNoFrameAndMat() {
        if (frame == null) {
            if (matContent == null || matContent.isNull()) {
                return true;
            }
        }
        return false;
    }

    public boolean getShowMatPrice() {
        if (matContent == null) {
            return false;
        }
        // The non-short-circuit & still calls all three getters; the result is true when at least
        // one of the three mat layers is set.
        return !(matContent.getFirstMat() == null & matContent.getSecondMat() == null & matContent.getThirdMat() == null);
    }

    public MatContent getMatContent() {
        return matContent;
    }

    public void setMatContent(MatContent matContent) {
        this.matContent = matContent;
    }

    public boolean isOneMatListShow() {
        return oneMatListShow;
    }

    public void setOneMatListShow(boolean oneMatListShow) {
        this.oneMatListShow = oneMatListShow;
    }

    public boolean isThreeMatListShow() {
        return threeMatListShow;
    }

    public void setThreeMatListShow(boolean threeMatListShow) {
        this.threeMatListShow = threeMatListShow;
    }

    public boolean isTwoMatListShow() {
        return twoMatListShow;
    }

    public void setTwoMatListShow(boolean twoMatListShow) {
        this.twoMatListShow = twoMatListShow;
    }

    public Frame getFrame() {
        return frame;
    }

    public void setFrame(Frame frame) {
        this.frame = frame;
    }

    public abstract float getTotalPrice();

    public GlassType getGlassType() {
        return glass;
    }

    public void setGlassType(GlassType glass) {
        this.glass = glass;
    }

    //获取画框价格
    public float getFramePrice() {
        return framePrice;
    }

    /**
     * Example: 200 with a size percent of 0.5 is stored as 100; with no size it is stored
     * unchanged.
     */
    public void setFramePrice(float framePrice) {
        this.framePrice = scale(framePrice);
    }

    //获取玻璃价格
    public float getGlassPrice() {
        return glassPrice;
    }

    public void setGlassPrice(float glassPrice) {
        this.glassPrice = scale(glassPrice);
    }

    //获取手工费用
    public float getManualPrice() {
        return manualPrice;
    }

    /**
     * Stored as given, without the size scaling the other price setters apply.
     */
    public void setManualPrice(float manualPrice) {
        this.manualPrice = manualPrice;
    }

    //获取垫子价格
    public float getMatPrice() {
        return matPrice;
    }

    public void setMatPrice(float matPrice) {
        this.matPrice = scale(matPrice);
    }

    /**
     * Only DecoratePictureContent instances can compare equal, and two of them are equal when
     * their getId strings are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DecoratePictureContent)) {
            return false;
        } else {
            DecorateContent e2 = (DecorateContent) obj;
            return getId().equals(e2.getId());
        }
    }

    /**
     * Uses getId like equals, so equal objects share a hash.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    /**
     * Multiplies by size.getPercent() when a size is set and otherwise returns the input, so the
     * result depends on the size held at call time.
     */
    private float scale(float dependentSubtotal) {
        float dependent = 0;
        if (size != null) {
            float per = size.getPercent();
            dependent = dependentSubtotal * per;
        } else {
            dependent = dependentSubtotal;
        }
        return dependent;
    }
}
