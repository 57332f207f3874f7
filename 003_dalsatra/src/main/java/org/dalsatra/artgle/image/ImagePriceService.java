/*
 * Contract for pricing. It prices whole orders, pictures alone or by area, and each part of a
 * decorated picture (frame, mat, glass, backboard, manual work), with separate base prices for
 * frame, mat, glass and backboard.
 */
package org.dalsatra.artgle.image;

import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.Order;
import org.dalsatra.artgle.entities.Picture;

/**
 * 价格相关的计算接口
 *
 */
public interface ImagePriceService {

    //计算订单的价格
    float caculateOrderPrice(Order order);

    //计算画的价格
    float calculatePicturePrice(Picture picture);

    //计算画的基础价格
    float calculatePictureBasePrice(Picture picture);

    //画框价格
    float calculateFramePrice(DecoratePictureContent decoratePictureContent);

    //垫子价格
    float calculateMatPrice(DecoratePictureContent decoratePictureContent);

    //加工费用
    float calculateManualPrice(DecoratePictureContent decoratePictureContent);

    //背板基础费用
    float calculateBackboardBasePrice(DecoratePictureContent decoratePictureContent);

    //背板费用
    float calculateBackboardPrice(DecoratePictureContent decoratePictureContent);

    //玻璃费用
    float calculateGlassPrice(DecoratePictureContent decoratePictureContent);

    //画框基础费用
    float caculateFrameBasePrice(DecoratePictureContent decoratePictureContent);

    //默认垫子基础价格
    float caculateMatBasePrice(DecoratePictureContent decoratePictureContent);

    //玻璃基础费用
    float caculateGlassBasePrice(DecoratePictureContent decoratePictureContent);

    /**
     * Picture price from an area alone, without a Picture entity.
     */
    float calculatePicturePrice(float area);

    float calculatePicturePrice(Picture picture, float area);

    /**
     * Preferential price by area; the next method gives the same for frames.
     */
    float caculatePreferentialPrice(float area);

    float caculateFramePreferentialPrice(float area);

    /**
     * Returns a price for a picture without a frame, from fristMatsize and an int fonfig.
     */
    float caculateNoFramePicturePrice(float fristMatsize, int fonfig);

    /**
     * Returns nothing, so the implementation must write its results to the item or other state.
     */
    void caculatePrice(Item item);
}
