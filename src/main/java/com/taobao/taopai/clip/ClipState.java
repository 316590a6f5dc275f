package com.taobao.taopai.clip;

/** State of a recorded clip in the clip list: the clip being captured, a finished clip, or the last clip picked for deletion. */
public enum ClipState {
    CAPTURING,
    READY,
    SELECTED
}
