package com.taobao.taopai.stage;

/**
 * The passive bit of the stage flags a LegacyCompositor gets: export stages (bit 1) render only
 * the frames scheduled for them.
 */
public final class PassiveFlags {

    public static boolean isPassive(int flags) {
        return RenderFlags.isPassive(flags);
    }

    public static int setNoPassive(int flags) {
        return RenderFlags.setNoPassive(flags);
    }
}
