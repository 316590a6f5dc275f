package com.taobao.taopai.business.videomerge;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** States of a background video merge: 0 error, 1 none, 2 merging, 4 success. */
@IntDef({0, 1, 2, 4})
@Retention(RetentionPolicy.SOURCE)
public @interface VideoMergeState {
}
