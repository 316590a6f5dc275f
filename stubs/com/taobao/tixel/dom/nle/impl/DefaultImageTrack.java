// Stand-in for the media SDK's image track (nle.impl.DefaultImageTrack): keeps the values the editor sets and reads back.
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import android.graphics.RectF;

import com.taobao.tixel.dom.impl.nle.AbstractVisualTrack;
import com.taobao.tixel.dom.v1.ImageTrack;

@JSONType(typeName = DefaultImageTrack.TYPE_NAME, serialzeFeatures = {SerializerFeature.WriteClassName})
public class DefaultImageTrack extends AbstractVisualTrack implements ImageTrack {
    static final String TYPE_NAME = "image";

    private RectF cropRect;

    @Override
    public RectF getCropRect() {
        return cropRect;
    }

    @Override
    public void setCropRect(RectF value) {
        this.cropRect = value;
    }

    private String path;

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String value) {
        this.path = value;
    }

    private String originalPath;

    @Override
    public String getOriginalPath() {
        return originalPath;
    }

    @Override
    public void setOriginalPath(String value) {
        this.originalPath = value;
    }

    private int orientation;

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public void setOrientation(int value) {
        this.orientation = value;
    }

    private float positionX;
    private float positionY;
    private float width;
    private float height;

    @Override
    public void setPosition(float x, float y, int unitType) {
        this.positionX = x;
        this.positionY = y;
    }

    @Override
    public void setPositionX(float value, int unitType) {
        this.positionX = value;
    }

    @Override
    public void setPositionY(float value, int unitType) {
        this.positionY = value;
    }

    @Override
    public void setWidth(float value, int unitType) {
        this.width = value;
    }

    @Override
    public void setHeight(float value, int unitType) {
        this.height = value;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
