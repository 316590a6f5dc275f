package com.taobao.taopai.custom.api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A customizer for one feature of the capture and edit pages; providers hand them out by feature.
 */
public abstract class TaopaiCustomizer {

    /** 0: media capture, 1: capture entrances, 4: video editor. */
    @IntDef({0, 1, 4})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CustomFeature {
    }

    public String getName() {
        return null;
    }

    @CustomFeature
    public abstract int getTargetFeature();

    public void release() {
    }
}
