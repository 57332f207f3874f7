/*
 * Contract for working out how much material a decorated picture uses. It gives a length for the
 * frame, a size for each of up to five mat layers, and sizes and areas for the glass and
 * backboard.
 */
package org.dalsatra.artgle.image;

import org.dalsatra.artgle.base.Area;

/**
 * 对物质消耗面积和长度
 *
 */
public interface ImageConsumeService {

    //画框消耗的长度
    float caculateFrameConsumeSize(DecoratePictureContent decoratePictureContent);

    //第一层垫子
    float caculateFirstMatConsumeSize(DecoratePictureContent decoratePictureContent);

    //第二层垫子
    float caculateSecondMatConsumeSize(DecoratePictureContent decoratePictureContent);

    //第三层垫子
    float caculateThirdMatConsumeSize(DecoratePictureContent decoratePictureContent);

    //第四层垫子
    float caculateFourthMatConsumeSize(DecoratePictureContent decoratePictureContent);

    //第五层垫子
    float caculateFifthMatConsumeSize(DecoratePictureContent decoratePictureContent);

    //玻璃消耗大小
    float caculateGlassConsumeSize(DecoratePictureContent decoratePictureContent);

    //背板消耗大小
    float caculateBackboardConsumeSize(DecoratePictureContent decoratePictureContent);

    /**
     * Glass usage returned as an Area instead of the single float given by
     * caculateGlassConsumeSize.
     */
    Area caculateGlassConsumeArea(DecoratePictureContent decoratePictureContent);

    //背板消费面积
    Area caculateBackboardConsumeArea(DecoratePictureContent decoratePictureContent);
}
