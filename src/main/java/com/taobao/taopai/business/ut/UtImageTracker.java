package com.taobao.taopai.business.ut;

import com.ut.mini.UTHitBuilders;

/** Counts uploads of images and videos per biz scene, line, biz code and the page that sent them. */
public class UtImageTracker {

    public static void statImageUploadUsage(String bizScene, String bizLine, String bizCode, String page) {
        send("image_upload_usage", bizScene, bizLine, bizCode, page);
    }

    public static void statVideoUploadUsage(String bizScene, String bizLine, String bizCode, String page) {
        send("video_upload_usage", bizScene, bizLine, bizCode, page);
    }

    private static void send(String event, String bizScene, String bizLine, String bizCode, String page) {
        UtReporter.send(new UTHitBuilders.UTCustomHitBuilder(event)
                .setProperty("biz_scene", bizScene)
                .setProperty("biz_line", bizLine)
                .setProperty("biz_code", bizCode)
                .setProperty("page", page)
                .build());
    }
}
