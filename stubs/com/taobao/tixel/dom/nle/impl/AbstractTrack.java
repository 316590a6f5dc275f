// Stand-in for the media SDK's base track implementation (nle.impl.AbstractTrack): a document node of the timeline
// with a name, start time, in and out points (seconds) and a shard mask. Serialized by fastjson with the subclass's
// type name under "type", so a parsed document gets the same track classes back.
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;
import com.taobao.tixel.dom.Metadata;
import com.taobao.tixel.dom.impl.DefaultNode;
import com.taobao.tixel.dom.v1.Track;

@JSONType(
        seeAlso = {
                DefaultTrackGroup.class, DefaultAudioTrack.class, DefaultVideoTrack.class, DefaultImageTrack.class,
                DefaultFilterTrack.class, DefaultSkinBeautifierTrack.class, DefaultFaceShaperTrack.class,
                DefaultBeautyTemplateTrack.class, DefaultStickerTrack.class, DefaultTextTrack.class,
                DefaultEffectTrack.class, DefaultAnimationTrack.class, DefaultPasterTrack.class,
                DefaultEditableMaterialTrack.class, DefaultDrawingTrack.class,
        },
        typeKey = "type"
)
public abstract class AbstractTrack extends DefaultNode implements Track {

    private String name;
    private float startTime;
    private float inPoint;
    private float outPoint;
    private int shardMask;
    private Metadata metadata;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public float getStartTime() {
        return startTime;
    }

    @Override
    public void setStartTime(float value) {
        this.startTime = value;
    }

    @Override
    public float getInPoint() {
        return inPoint;
    }

    @Override
    public void setInPoint(float value) {
        this.inPoint = value;
    }

    @Override
    public float getOutPoint() {
        return outPoint;
    }

    @Override
    public void setOutPoint(float value) {
        this.outPoint = value;
    }

    @Override
    public int getShardMask() {
        return shardMask;
    }

    @Override
    public void setShardMask(int mask) {
        this.shardMask = mask;
    }

    @Override
    public Metadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }
}
