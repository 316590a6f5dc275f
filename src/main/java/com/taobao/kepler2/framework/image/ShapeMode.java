package com.taobao.kepler2.framework.image;

/**
 * Shape an image is drawn in: as loaded, with rounded corners (the request's radius) or as an oval.
 */
public enum ShapeMode {
    RECT,
    RECT_ROUND,
    OVAL
}
