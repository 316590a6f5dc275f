package com.taobao.taopai.stage.scenedetect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that is a scene-detection event code (1 detection started, 2 result, 3 stopped).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SceneDetectEvent {
}
