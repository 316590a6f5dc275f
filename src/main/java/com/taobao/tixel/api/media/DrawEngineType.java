package com.taobao.tixel.api.media;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The engine that draws a session's stages: 0 the legacy compositor, 1 the race renderer.
 */
@IntDef({0, 1})
@Retention(RetentionPolicy.SOURCE)
public @interface DrawEngineType {
}
