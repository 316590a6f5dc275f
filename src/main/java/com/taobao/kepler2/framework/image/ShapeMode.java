package com.taobao.kepler2.framework.image;

/**
 * The outline an image is drawn in: as is, with rounded corners, or as an oval.
 */
public enum ShapeMode {
    RECT,
    RECT_ROUND,
    OVAL
}
