// Stand-in for the media SDK's animation track (nle.impl.DefaultAnimationTrack): keeps the values the editor sets and reads back.
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.nle.AnimationTrack;

@JSONType(typeName = DefaultAnimationTrack.TYPE_NAME, serialzeFeatures = {SerializerFeature.WriteClassName})
public class DefaultAnimationTrack extends AbstractTrack implements AnimationTrack {
    static final String TYPE_NAME = "animation";
}
