// Stand-in for the media SDK's sticker track (nle.impl.DefaultStickerTrack): keeps the values the editor sets and reads back.
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.v1.StickerTrack;

import java.io.File;

@JSONType(typeName = DefaultStickerTrack.TYPE_NAME, serialzeFeatures = {SerializerFeature.WriteClassName})
public class DefaultStickerTrack extends AbstractTrack implements StickerTrack {
    static final String TYPE_NAME = "sticker";

    private String tid;

    @Override
    public String getTid() {
        return tid;
    }

    @Override
    public void setTid(String value) {
        this.tid = value;
    }

    private String path;

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String value) {
        this.path = value;
    }

    @Override
    public void setPath(File path) {
        this.path = path != null ? path.getAbsolutePath() : null;
    }
}
