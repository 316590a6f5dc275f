/*
 * Single entry point that carries out an image request described by an ImageConfig.
 */
package com.taobao.kepler2.framework.image;

public interface ILoader {
    /**
     * 加载图片请求
     */
    void load(ImageConfig config);
}
