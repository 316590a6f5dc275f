// Stand-in for the media SDK's animation track (nle.AnimationTrack): a timeline track that holds drawing animations.
package com.taobao.tixel.dom.nle;

public interface AnimationTrack extends Track {
}
