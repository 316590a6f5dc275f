// Stand-in for the media SDK's visual track (nle.VisualTrack): a timeline track that draws.
package com.taobao.tixel.dom.nle;

public interface VisualTrack extends com.taobao.tixel.dom.v1.Track {
}
