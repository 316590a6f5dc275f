// Stand-in for the media SDK's effect track (nle.impl.DefaultEffectTrack): keeps the values the editor sets and reads back.
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.v1.EffectTrack;

@JSONType(typeName = DefaultEffectTrack.TYPE_NAME, serialzeFeatures = {SerializerFeature.WriteClassName})
public class DefaultEffectTrack extends AbstractTrack implements EffectTrack {
    static final String TYPE_NAME = "effect";

    private int effect;

    @Override
    public int getEffect() {
        return effect;
    }

    @Override
    public void setEffect(int value) {
        this.effect = value;
    }
}
