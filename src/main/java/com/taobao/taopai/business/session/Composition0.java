package com.taobao.taopai.business.session;

import com.taobao.taopai.business.project.Project;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A composition told when parts of a project's content change, so it redraws them.
 */
public interface Composition0 {

    /**
     * Bit flags of the changed content parts (1 filter, 2 skin beautifier, 4 face shaper,
     * 8 sticker, ...); -1 means everything.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Content {
    }

    void notifyContentChanged(Project project, @Content int changeFlags);
}
