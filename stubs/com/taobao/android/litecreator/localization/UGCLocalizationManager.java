// Stands in for the content-creation SDK's localization manager (com.taobao.android.litecreator.localization):
// this app is the domestic edition, so it never reports the international one.
package com.taobao.android.litecreator.localization;

public final class UGCLocalizationManager {

    public static final UGCLocalizationManager INSTANCE = new UGCLocalizationManager();

    private UGCLocalizationManager() {
    }

    public boolean isI18nEdition() {
        return false;
    }
}
