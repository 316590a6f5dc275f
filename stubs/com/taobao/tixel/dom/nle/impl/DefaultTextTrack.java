// Stand-in for the media SDK's text track (nle.impl.DefaultTextTrack): keeps the values the editor sets and reads back.
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.v1.TextTrack;

@JSONType(typeName = DefaultTextTrack.TYPE_NAME, serialzeFeatures = {SerializerFeature.WriteClassName})
public class DefaultTextTrack extends AbstractTrack implements TextTrack {
    static final String TYPE_NAME = "text";

    private String text;

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String value) {
        this.text = value;
    }

    private int textColor;

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public void setTextColor(int value) {
        this.textColor = value;
    }

    private int typeface;

    @Override
    public int getTypeface() {
        return typeface;
    }

    @Override
    public void setTypeface(int value) {
        this.typeface = value;
    }

    private float fontSize;

    @Override
    public float getFontSize() {
        return fontSize;
    }

    @Override
    public void setFontSize(float value) {
        this.fontSize = value;
    }

    private float left;

    @Override
    public float getLeftValue() {
        return left;
    }

    @Override
    public void setLeft(float value, int unit) {
        this.left = value;
    }

    private float right;

    @Override
    public float getRightValue() {
        return right;
    }

    @Override
    public void setRight(float value, int unit) {
        this.right = value;
    }

    private float top;

    @Override
    public float getTopValue() {
        return top;
    }

    @Override
    public void setTop(float value, int unit) {
        this.top = value;
    }

    private float bottom;

    @Override
    public float getBottomValue() {
        return bottom;
    }

    @Override
    public void setBottom(float value, int unit) {
        this.bottom = value;
    }
}
