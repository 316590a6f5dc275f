// Stand-in for the media SDK's video track (nle.impl.DefaultVideoTrack): keeps the values the editor sets and reads back.
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.v1.VideoTrack;

@JSONType(typeName = DefaultVideoTrack.TYPE_NAME, serialzeFeatures = {SerializerFeature.WriteClassName})
public class DefaultVideoTrack extends AbstractTrack implements VideoTrack {
    static final String TYPE_NAME = "video";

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

    private float volume = 1.0f;

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setVolume(float value) {
        this.volume = value;
    }

    private boolean mute;

    @Override
    public boolean isMute() {
        return mute;
    }

    @Override
    public void setMute(boolean value) {
        this.mute = value;
    }

    private int contentWidth;
    private int contentHeight;
    private int objectFit;

    @Override
    public int getContentWidth() {
        return contentWidth;
    }

    @Override
    public int getContentHeight() {
        return contentHeight;
    }

    @Override
    public int getObjectFit() {
        return objectFit;
    }

    public void setContentWidth(int value) {
        this.contentWidth = value;
    }

    public void setContentHeight(int value) {
        this.contentHeight = value;
    }

    public void setObjectFit(int value) {
        this.objectFit = value;
    }
}
