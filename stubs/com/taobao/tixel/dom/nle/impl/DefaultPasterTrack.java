// Stand-in for the media SDK's paster track (nle.impl.DefaultPasterTrack): keeps the values the editor sets and reads back.
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import android.graphics.Point;

import com.taobao.tixel.dom.v1.PasterTrack;

@JSONType(typeName = DefaultPasterTrack.TYPE_NAME, serialzeFeatures = {SerializerFeature.WriteClassName})
public class DefaultPasterTrack extends AbstractTrack implements PasterTrack {
    static final String TYPE_NAME = "paster";

    private float rotationZ;
    private float scale = 1.0f;
    private Point position;
    private String sourceUri;

    @Override
    public void setRotationZ(float value, int unitType) {
        this.rotationZ = value;
    }

    @Override
    public float getRotationZValue() {
        return rotationZ;
    }


    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public void setScale(float value) {
        this.scale = value;
    }


    @Override
    public Point getPosition() {
        return position;
    }

    @Override
    public void setPosition(Point value) {
        this.position = value;
    }


    @Override
    public String getSourceUri() {
        return sourceUri;
    }

    @Override
    public void setSourceUri(String value) {
        this.sourceUri = value;
    }
}
