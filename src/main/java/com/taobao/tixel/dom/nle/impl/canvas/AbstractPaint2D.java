/*
 * Base for shape paints that fastjson reads and writes polymorphically, where the "type" key
 * selects either the solid-color or the mosaic-backdrop subclass.
 */
package com.taobao.tixel.dom.nle.impl.canvas;

import com.alibaba.fastjson.annotation.JSONType;

import java.io.Serializable;

import app.graphics.Backdrop;

/**
 * A paint describes how to draw a shape
 */
@JSONType(seeAlso = {
    DefaultSolidColor.class,
    BackdropMosaic.class,
}, typeKey = AbstractPaint2D.TYPE_KEY)
public abstract class AbstractPaint2D implements Backdrop, Serializable {
    final static String TYPE_KEY = "type";

    // Discards its argument, so the "type" key never changes state.
    public final void setType(String type) {
    }
}
