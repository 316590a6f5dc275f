package com.taobao.kepler2.framework.image;

/**
 * How an image fills its view.
 */
public enum ScaleMode {
    CENTER_CROP,
    FIT_CENTER
}
