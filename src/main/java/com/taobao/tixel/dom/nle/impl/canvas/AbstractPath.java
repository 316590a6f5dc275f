/*
 * Base for serializable canvas paths, exposed as property nodes, that fastjson resolves through
 * the "type" key, with TimedPointPath2D as the only listed subtype.
 */
package com.taobao.tixel.dom.nle.impl.canvas;

import com.alibaba.fastjson.annotation.JSONType;

import java.io.Serializable;

import app.graphics.PropertyNode;

/**
 * Contain a path that may be drawn on canvas.
 */
@JSONType(seeAlso = {
    TimedPointPath2D.class,
}, typeKey = AbstractPath.TYPE_KEY)
public abstract class AbstractPath implements Serializable, PropertyNode {
    protected final static String TYPE_KEY = "type";

    @Override
    public <T> T getObjectProperty(int propertyId) {
        // There are no cases, so every property id returns null.
        switch (propertyId) {
        default:
            return null;
        }
    }

    public final void setType(String type) {
    }
}
