// Stand-in for the media SDK's base track (nle.Track): a document node of the media timeline with its name,
// its place on the timeline (start time, in and out points, in seconds) and the mask of the shards it plays in.
package com.taobao.tixel.dom.nle;

import dom.DomNode;

public interface Track extends DomNode {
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
}
