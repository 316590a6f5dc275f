// Stand-in for the media SDK's text shape node (impl.shape.DefaultText2D): a shape that draws a text with its font
// family, size, weight and alignment (property ids: 5 text, 22 weight, 23 align, 24 size).
package com.taobao.tixel.dom.impl.shape;

import android.graphics.Paint;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.graphics.KindOfDrawing2D;
import com.taobao.tixel.dom.nle.impl.canvas.AbstractShape;

@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = "text")
public class DefaultText2D extends AbstractShape {
    private String textContent;
    private String[] fontFamily;
    private float fontSize;
    private int fontWeight = 400;
    private Paint.Align textAlign = Paint.Align.LEFT;
    private boolean editable;

    public DefaultText2D() {
        super(KindOfDrawing2D.TEXT);
    }

    public String getTextContent() {
        return textContent;
    }

    public String[] getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String[] family) {
        this.fontFamily = family;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getFontWeight() {
        return fontWeight;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean value) {
        this.editable = value;
    }

    @Override
    public boolean setFloatProperty(int propertyId, float value) {
        if (propertyId == 24) {
            fontSize = value;
            return true;
        }
        return super.setFloatProperty(propertyId, value);
    }

    @Override
    public boolean setIntegerProperty(int propertyId, int value) {
        if (propertyId == 22) {
            fontWeight = value;
            return true;
        }
        return super.setIntegerProperty(propertyId, value);
    }

    @Override
    public boolean setObjectProperty(int propertyId, Object value) {
        switch (propertyId) {
            case 5:
                textContent = value != null ? value.toString() : null;
                return true;
            case 23:
                textAlign = (Paint.Align) value;
                return true;
            default:
                return super.setObjectProperty(propertyId, value);
        }
    }
}
