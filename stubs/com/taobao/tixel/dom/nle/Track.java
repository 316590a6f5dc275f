// Stand-in for the media SDK's base track (nle.Track): a document node of the media timeline with its name,
// its place on the timeline (start time, in and out points, in seconds) the mask of the shards it plays in and the
// metadata the editor keeps on it.
package com.taobao.tixel.dom.nle;

import com.taobao.tixel.dom.Metadata;

import dom.DocumentRoot;

public interface Track extends DocumentRoot {
    String getName();

    void setName(String name);

    float getStartTime();

    void setStartTime(float value);

    float getInPoint();

    void setInPoint(float value);

    float getOutPoint();

    void setOutPoint(float value);

    int getShardMask();

    void setShardMask(int mask);

    Metadata getMetadata();

    void setMetadata(Metadata metadata);
}
