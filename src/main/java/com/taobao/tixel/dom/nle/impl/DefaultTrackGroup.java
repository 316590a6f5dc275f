/*
 * Track that groups other tracks as child nodes and carries its own volume and mute settings; the
 * document uses it as its root. Children are written as a "tracks" list and restored by appending
 * each deserialized track in order.
 */
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.DefaultNode;
import com.taobao.tixel.dom.v1.TrackGroup;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@JSONType(
        typeName = DefaultTrackGroup.TYPE_NAME,
        serialzeFeatures = {
                SerializerFeature.WriteClassName,
                SerializerFeature.DisableCircularReferenceDetect
        }
)
public class DefaultTrackGroup extends AbstractTrack implements TrackGroup
{
    static final String TYPE_NAME = "track";

    // Groups start at volume 1.0 and unmuted.
    private float volume = 1.0f;
    private boolean mute;

    @JSONField(name="tracks")
    public List<AbstractTrack> getTracks()
    {
        // Builds a new list on each call. Each child must be an AbstractTrack, or the cast fails.
        ArrayList<AbstractTrack> arrayList = new ArrayList<>();
        Iterator<DefaultNode> iterator = iterator();
        while (iterator.hasNext()) {
            arrayList.add((AbstractTrack) iterator.next());
        }
        return arrayList;
    }

    public void setTracks(List<AbstractTrack> tracks)
    {
        // Appends after existing children rather than replacing them, and null is ignored.
        if (null != tracks) {
            for (AbstractTrack track : tracks) {
                appendChild(track);
            }
        }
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
    public void setVolume(float volume) {
        this.volume = volume;
    }
}
