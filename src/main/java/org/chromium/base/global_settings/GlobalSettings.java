/*
 * Static facade over GlobalSettingsImpl for global settings. Most getters read one fixed index and
 * return the backend's string either as-is or parsed by GlobalSettingsImpl into an int or boolean.
 * The ByKey methods first map a key name to an index with SettingKeys.indexOf. When the name is
 * unknown they log at verbose level and return a default. Writes go only to fixed indices 10 and
 * 113, and listeners are handed straight to SettingsNotifier.
 */
package org.chromium.base.global_settings;

import org.chromium.base.UcLog;

public final class GlobalSettings {
    private static final GlobalSettings instance = new GlobalSettings();

    /**
     * Fixed-index getters skip SettingKeys entirely. GlobalSettingsImpl parses the stored string
     * with Integer.valueOf, so a null or non-numeric value throws NumberFormatException here.
     */
    public static int getIntSetting91() {
        return GlobalSettingsImpl.getInt(91);
    }

    public static int getIntSetting92() {
        return GlobalSettingsImpl.getInt(92);
    }

    /**
     * Boolean getters go through Boolean.valueOf. Only a case-insensitive "true" yields true, and
     * null or any other text yields false.
     */
    public static boolean getBooleanSetting0() {
        return GlobalSettingsImpl.getBoolean(0);
    }

    public static int getIntSetting93() {
        return GlobalSettingsImpl.getInt(93);
    }

    /**
     * The int is stored as its decimal string, so 5 becomes "5". The boolean is the backend's own
     * result, which for the Java backend means the value changed.
     */
    public static boolean setIntSetting113(int content) {
        return GlobalSettingsImpl.setIntSetting113(content);
    }

    /**
     * indexOf returning -1 means the key is unknown. The 0 returned then looks the same as a
     * stored zero, so only the verbose log tells the two apart.
     */
    public static float getFloatSettingByKey(String Rawkey) {
        int index = SettingKeys.indexOf(Rawkey);
        if (index == -1) {
            UcLog.logVerbose("GlobalSettings", "get failure, invalid key %s", Rawkey);
            return 0;
        }
        float f = GlobalSettingsImpl.getFloat(index);
        return f;
    }

    /**
     * On an unknown key this returns 0, the same as a stored "0". A known key whose value is not
     * an integer throws from Integer.valueOf instead.
     */
    public static int getIntSettingByKey(String Rawkey) {
        int index = SettingKeys.indexOf(Rawkey);
        if (index == -1) {
            UcLog.logVerbose("GlobalSettings", "get failure, invalid key %s", Rawkey);
            return 0;
        }
        int i = GlobalSettingsImpl.getInt(index);
        return i;
    }

    /**
     * On an unknown key this returns an empty string. For a known key the stored string comes back
     * unparsed, so no format exception is possible.
     */
    public static String getStringSettingByKey(String key) {
        int index = SettingKeys.indexOf(key);
        if (index == -1) {
            UcLog.logVerbose("GlobalSettings", "get failure, invalid key %s", key);
            return "";
        }
        String str = GlobalSettingsImpl.getStringValue(index);
        return str;
    }

    /**
     * Registers with SettingsNotifier, the notifier that both the Java and the native backends
     * call after a set that changed a value.
     */
    public static void addListener(SettingsListener listener) {
        SettingsNotifier.addListener(listener);
    }

    /**
     * On an unknown key this returns false, which matches a stored "false" or any non-"true" text.
     */
    public static boolean getBooleanSettingByKey(String key) {
        int index = SettingKeys.indexOf(key);
        if (index == -1) {
            UcLog.logVerbose("GlobalSettings", "get failure, invalid key %s", key);
            return false;
        }
        boolean boolean1 = GlobalSettingsImpl.getBoolean(index);
        return boolean1;
    }

    /**
     * String getters return the backend's value without parsing. With the Java backend that is the
     * array slot itself, which may be null.
     */
    public static String getStringSetting171() {
        return GlobalSettingsImpl.getStringValue(171);
    }

    public static boolean getBooleanSetting10() {
        return GlobalSettingsImpl.getBoolean(10);
    }

    public static boolean getBooleanSetting13() {
        return GlobalSettingsImpl.getBoolean(13);
    }

    public static int getIntSetting106() {
        int iVal = GlobalSettingsImpl.getInt(106);
        return iVal;
    }

    public static int getIntSetting124() {
        int iVal = GlobalSettingsImpl.getInt(124);
        return iVal;
    }

    public static int getIntSetting107() {
        int i = GlobalSettingsImpl.getInt(107);
        return i;
    }

    public static String getStringSetting181() {
        String str = GlobalSettingsImpl.getStringValue(181);
        return str;
    }

    public static int getIntSetting110() {
        return GlobalSettingsImpl.getInt(110);
    }

    public static int getIntSetting111() {
        int i = GlobalSettingsImpl.getInt(111);
        return i;
    }

    public static boolean getBooleanSetting71() {
        return GlobalSettingsImpl.getBoolean(71);
    }

    public static boolean getBooleanSetting74() {
        return GlobalSettingsImpl.getBoolean(74);
    }

    public static String getStringSetting161() {
        String str = GlobalSettingsImpl.getStringValue(161);
        return str;
    }

    public static String getStringSetting162() {
        String str = GlobalSettingsImpl.getStringValue(162);
        return str;
    }

    public static String getStringSetting163() {
        String str = GlobalSettingsImpl.getStringValue(163);
        return str;
    }

    public static String getStringSetting164() {
        String str = GlobalSettingsImpl.getStringValue(164);
        return str;
    }

    public static String getStringSetting195() {
        String str = GlobalSettingsImpl.getStringValue(195);
        return str;
    }

    public static boolean getBooleanSetting11() {
        boolean bl = GlobalSettingsImpl.getBoolean(11);
        return bl;
    }

    public static boolean getBooleanSetting85() {
        boolean bl = GlobalSettingsImpl.getBoolean(85);
        return bl;
    }

    /**
     * Example: a stored "20" returns 20, while a stored "" throws NumberFormatException.
     */
    public static int getIntSetting141() {
        int i = GlobalSettingsImpl.getInt(141);
        return i;
    }

    /**
     * Writes "false" to index 10, the same index getBooleanSetting10 reads. With the Java backend
     * it returns false when index 10 already held "false".
     */
    public static boolean disableSetting10() {
        boolean bl = GlobalSettingsImpl.disableSetting10();
        return bl;
    }

    public static int getIntSetting94() {
        return GlobalSettingsImpl.getInt(94);
    }

    public static int getIntSetting95() {
        return GlobalSettingsImpl.getInt(95);
    }

    public static String getStringSetting148() {
        String str = GlobalSettingsImpl.getStringValue(148);
        return str;
    }

    public static String getStringSetting149() {
        String str = GlobalSettingsImpl.getStringValue(149);
        return str;
    }

    public static String getStringSetting150() {
        String str = GlobalSettingsImpl.getStringValue(150);
        return str;
    }

    public static boolean getBooleanSetting2() {
        return GlobalSettingsImpl.getBoolean(2);
    }

    public static boolean getBooleanSetting24() {
        return GlobalSettingsImpl.getBoolean(24);
    }

    public static boolean getBooleanSetting23() {
        return GlobalSettingsImpl.getBoolean(23);
    }

    public static String getStringSetting174() {
        String str = GlobalSettingsImpl.getStringValue(174);
        return str;
    }

    public static boolean getBooleanSetting86() {
        boolean bl = GlobalSettingsImpl.getBoolean(86);
        return bl;
    }

    public static boolean getBooleanSetting32() {
        boolean bl = GlobalSettingsImpl.getBoolean(32);
        return bl;
    }

    public static boolean getBooleanSetting36() {
        boolean bl = GlobalSettingsImpl.getBoolean(36);
        return bl;
    }

    public static boolean getBooleanSetting7() {
        boolean bl = GlobalSettingsImpl.getBoolean(7);
        return bl;
    }

    public static boolean getBooleanSetting40() {
        boolean bl = GlobalSettingsImpl.getBoolean(40);
        return bl;
    }

    public static boolean getBooleanSetting8() {
        boolean bl = GlobalSettingsImpl.getBoolean(8);
        return bl;
    }

    /**
     * Like the other boolean getters, a stored "TRUE" also returns true, because Boolean.valueOf
     * ignores case.
     */
    public static boolean getBooleanSetting51() {
        return GlobalSettingsImpl.getBoolean(51);
    }

    public static boolean getBooleanSetting53() {
        boolean bl = GlobalSettingsImpl.getBoolean(53);
        return bl;
    }

    public static int getIntSetting116() {
        int i = GlobalSettingsImpl.getInt(116);
        return i;
    }

    public static String getStringSetting151() {
        String str = GlobalSettingsImpl.getStringValue(151);
        return str;
    }

    public static int getIntSetting101() {
        return GlobalSettingsImpl.getInt(101);
    }

    public static boolean getBooleanSetting55() {
        boolean bl = GlobalSettingsImpl.getBoolean(55);
        return bl;
    }

    /**
     * Reads index 170 with no parsing, so it behaves the same as getStringValue(170).
     */
    public static String getStringSetting170() {
        return GlobalSettingsImpl.getStringValue(170);
    }
}
