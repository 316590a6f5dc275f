package com.taobao.taopai.stage;

/**
 * Reads the stage flags that StageBootstrapFactory gives a RaceRenderer: 1 export, 2 resizable,
 * 4 photo mode, 8 recording.
 */
public final class RenderFlags {

    /**
     * Export stages render only the frames scheduled for them.
     */
    public static boolean isPassive(int flags) {
        return (flags & 1) != 0;
    }

    public static int setNoPassive(int flags) {
        return flags & ~1;
    }

    /**
     * A photo is rendered in one synchronous pass.
     */
    public static boolean isSyncRender(int flags) {
        return (flags & 4) != 0;
    }

    /**
     * A resizable canvas keeps stickers aligned to its top and takes no transform from the video
     * frame size.
     */
    public static boolean isOpenRaceCenter(int flags) {
        return (flags & 2) != 0;
    }

    public static boolean isVideoFrameSkipped(int flags) {
        return (flags & 2) != 0;
    }
}
