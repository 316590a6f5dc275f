/*
 * Immutable solid-color paint holding a single packed color int.
 */
package com.taobao.tixel.dom.nle.impl.canvas;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;

import paint.SolidColor;

/**
 * WriteClassName makes fastjson emit the "solidColor" type name, so decoding through
 * AbstractPaint2D can pick this class again.
 */
@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = DefaultSolidColor.TYPE_NAME)
public class DefaultSolidColor extends AbstractPaint2D implements SolidColor {
    final static String TYPE_NAME = "solidColor";

    private final int color;

    /**
     * The field is final and has no setter, so fastjson builds instances through this constructor
     * from the "color" key.
     */
    @JSONCreator
    public DefaultSolidColor(@JSONField(name = "color") int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return this.color;
    }
}
