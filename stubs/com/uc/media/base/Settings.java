// Stand-in for the UC Apollo engine's base settings (com.uc.media.base.Settings): the provider
// contract the app's settings implement; no native engine library is present, so it has no version.
package com.uc.media.base;

public class Settings {

    public interface Provider {
        String getStringValue(String key);

        int getIntValue(String key);

        float getFloatValue(String key);

        boolean getBoolValue(String key);
    }

    private static Provider sProvider;

    public static void setProvider(Provider provider) {
        sProvider = provider;
    }

    public static String getSoVersion() {
        return null;
    }
}
