// Stand-in for the image SDK's edit-feature check (pissarro util EditFeatures), read from the launch config: the edit
// panel's tools are clip, graffiti and mosaic; the effects are those plus filter and sticker. The single (unity) and
// multiple editors offer the same tools; callers check the selection mode themselves.
package com.taobao.android.pissarro.util;

import com.taobao.android.pissarro.PissarroSdk;
import com.taobao.android.pissarro.external.Config;

public class EditFeatures {
    public static boolean hasClip() {
        return PissarroSdk.instance().getConfig().isEnableClip();
    }

    private static boolean hasEdit() {
        Config config = PissarroSdk.instance().getConfig();
        return config.isEnableClip() || config.isEnableGraffiti() || config.isEnableMosaic();
    }

    private static boolean hasEffect() {
        Config config = PissarroSdk.instance().getConfig();
        return config.isEnableFilter() || config.isEnableSticker() || hasEdit();
    }

    public static boolean hasUnityEdit() {
        return hasEdit();
    }

    public static boolean hasMultipleEdit() {
        return hasEdit();
    }

    public static boolean hasUnityEffect() {
        return hasEffect();
    }

    public static boolean hasMultipleEffect() {
        return hasEffect();
    }
}
