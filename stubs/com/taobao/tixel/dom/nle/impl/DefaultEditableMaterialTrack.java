// Stand-in for the media SDK's editable-material track (nle.impl.DefaultEditableMaterialTrack): keeps the values the editor sets and reads back.
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.v1.EditableMaterialTrack;

import java.io.File;

@JSONType(typeName = DefaultEditableMaterialTrack.TYPE_NAME, serialzeFeatures = {SerializerFeature.WriteClassName})
public class DefaultEditableMaterialTrack extends AbstractTrack implements EditableMaterialTrack {
    static final String TYPE_NAME = "editable-material";

    private String path;

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String value) {
        this.path = value;
    }

    private float[] position = new float[2];
    private int[] size = new int[2];
    private float[] scale = {1, 1};
    private boolean editState;
    private float rotation;
    private float[] followAnchor = new float[2];
    private String mask;

    @Override
    public void setPath(File filePath) {
        this.path = filePath != null ? filePath.getAbsolutePath() : null;
    }

    @Override
    public void setPosition(float x, float y) {
        position = new float[] {x, y};
    }

    @Override
    public float[] getPosition() {
        return position;
    }

    @Override
    public void setSize(int width, int height) {
        size = new int[] {width, height};
    }

    @Override
    public int[] getSize() {
        return size;
    }

    @Override
    public void setScale(float x, float y) {
        scale = new float[] {x, y};
    }

    @Override
    public float[] getScale() {
        return scale;
    }

    @Override
    public void setIsEdit(boolean on) {
        this.editState = on;
    }

    @Override
    public boolean isEditState() {
        return editState;
    }

    @Override
    public void setRotatio(float rotatio) {
        this.rotation = rotatio;
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    @Override
    public void setFollowAnchor(float faceWidthRatio, float faceHeightRatio) {
        followAnchor = new float[] {faceWidthRatio, faceHeightRatio};
    }

    @Override
    public float[] getFollowAnchor() {
        return followAnchor;
    }

    @Override
    public void setMask(String maskName) {
        this.mask = maskName;
    }

    @Override
    public String getMask() {
        return mask;
    }
}
