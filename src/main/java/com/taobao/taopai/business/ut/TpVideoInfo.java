/*
 * Plain data model for a video: its path, source, stream details, applied filter and sticker
 * materials, and an extra info string. Fastjson maps the annotated fields to their snake_case keys
 * and the other fields by their own names. @Keep stops shrinking from removing or renaming them.
 */
package com.taobao.taopai.business.ut;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class TpVideoInfo {

    @Keep
    public static class Info {
        public int fps;
        public String dar;
        public String hdr;
        public int width;
        public int height;
        public long size;
        public long duration;
        /**
         * These annotations fix the JSON keys, so the Java field names can change without altering
         * the serialized output.
         */
        @JSONField(name = "video_codec") public String videoEncode;
        @JSONField(name = "audio_codec") public String audioEncode;
        @JSONField(name = "video_format") public String videoFormat;
        @JSONField(name = "video_bitrate") public long videoBitrate;
        @JSONField(name = "audio_bitrate") public long audioBitrate;
        @JSONField(name = "audio_sample_rate") public int audioSampleRate;
        public String sar;
        public int rotation;
    }

    @Keep
    public class MaterialItem {
        public String id;
        public String path;
    }

    @Keep
    public class Material {
        public MaterialItem filter;
        public MaterialItem sticker;
    }

    @Keep
    public static class Extra {
        @JSONField(name = "extra_videoInfo")
        public String extraInfo;

        public Extra() {
        }

        public Extra(String extraInfo) {
            this.extraInfo = extraInfo;
        }
    }

    public String path;
    public String from;
    public Info info;
    public Material material;
    public Extra extra;
}
