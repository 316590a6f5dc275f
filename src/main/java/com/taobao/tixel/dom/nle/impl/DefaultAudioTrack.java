/*
 * Holds an audio track's source path, volume, mute flag and optional time edit. fastjson writes it
 * with its class name, so the "audio" type name brings back this class when the JSON is read.
 */
package com.taobao.tixel.dom.nle.impl;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.v1.AudioTrack;

import edit.TimeEdit;

@JSONType(
        typeName = DefaultAudioTrack.TYPE_NAME,
        serialzeFeatures = {
                SerializerFeature.WriteClassName,
        }
)
public final class DefaultAudioTrack extends AbstractTrack implements AudioTrack {
    static final String TYPE_NAME = "audio";

    // Tracks start unmuted at full volume 1.0 until a setter or deserialization changes them.
    private boolean mute = false;
    private float volume = 1.0f;
    private String filePath;
    // Null when no time edit has been set, and getTimeEdit is marked nullable, so callers must
    // check it.
    private TimeEdit timeEdit;

    @Override
    public String getPath() {
        return filePath;
    }

    @Override
    @Nullable
    public TimeEdit getTimeEdit() {
        return timeEdit;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public void setPath(String path) {
        this.filePath = path;
    }

    @Override
    public void setTimeEdit(@Nullable TimeEdit edit) {
        this.timeEdit = edit;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }
}
