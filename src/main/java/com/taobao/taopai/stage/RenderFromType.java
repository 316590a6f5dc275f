package com.taobao.taopai.stage;

/**
 * What a render stage is made for.
 */
public enum RenderFromType {
    TYPE_CAMERA,
    TYPE_RECORD_TOGETHER,
    TYPE_IMAGE,
    TYPE_PLAYER,
    TYPE_VIDEO_EXPORT
}
