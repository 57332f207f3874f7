package org.dalsatra.artgle.manage;

/**
 * 常量
 */
public class ArtgleConstants {

    /**
     * 软件网址
     */
    public final static String SITE = "http://www.sample-vendor.example";
}
