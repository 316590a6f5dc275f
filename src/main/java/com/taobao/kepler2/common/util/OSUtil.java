/*
 * Identifies the device's ROM family and reads the app's ttid string resource. getRomType checks
 * Build.BRAND and keys from the system property list. Those properties come from
 * SystemProperties2, a lazily built shared object that runs getprop once and parses its output
 * with Properties.load. The keys probed are kept in BuildPropKeys. The checks run in a fixed
 * order, the first match wins, and OTHER is the fallback.
 */
package com.taobao.kepler2.common.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class OSUtil {
    /**
     * OTHER covers every device no branch of getRomType recognises, and also the case where
     * getprop cannot be run.
     */
    public enum ROM_TYPE {
        MIUI, FLYME, EMUI, OPPO, VIVO, OTHER
    }

    public static ROM_TYPE getRomType() {
        ROM_TYPE rom_type = ROM_TYPE.OTHER;
        try {
            SystemProperties2 props = SystemProperties2.getInstance();
            final String BRAND = Build.BRAND;

            // EMUI is tested first, so a huawei or honor brand yields EMUI even if keys from other
            // ROM families are also present.
            if ("huawei".equalsIgnoreCase(BRAND) || "honor".equalsIgnoreCase(BRAND) ||
                    props.containsKey(BuildPropKeys.EMUI_VERSION) ||
                    props.containsKey(BuildPropKeys.EMUI_API_LEVEL) ||
                    props.containsKey(BuildPropKeys.EMUI_CONF_VERSION)) {// emui
                rom_type = ROM_TYPE.EMUI;
            } else if ("xiaomi".equalsIgnoreCase(BRAND) || "redmi".equalsIgnoreCase(BRAND) ||
                    props.containsKey(BuildPropKeys.MIUI_VERSION_CODE) ||
                    props.containsKey(BuildPropKeys.MIUI_VERSION_NAME) ||
                    props.containsKey(BuildPropKeys.MIUI_INTERNAL_STORAGE)) {// miui
                rom_type = ROM_TYPE.MIUI;
            } else if ("meizu".equalsIgnoreCase(BRAND) || props.containsKey(BuildPropKeys.FLYME_USE_FLYME_ICON) ||
                    props.containsKey(BuildPropKeys.FLYME_SETUP ) ||
                    props.containsKey(BuildPropKeys.FLYME_PUBLISHED)) {// flyme
                rom_type = ROM_TYPE.FLYME;

            }else if(props.containsKey(BuildPropKeys.DISPLAY_ID)
                    && !TextUtils.isEmpty(props.getProperty(BuildPropKeys.DISPLAY_ID))
                    && props.getProperty(BuildPropKeys.DISPLAY_ID).contains("Flyme")){
                rom_type = ROM_TYPE.FLYME;
            }
            else if( "OPPO".equalsIgnoreCase(BRAND) || "realme".equalsIgnoreCase(BRAND)
                    || props.containsKey(BuildPropKeys.OPPO_ROM_VERSION) ||
                    props.containsKey(BuildPropKeys.OPPO_REGION) ||
                    props.containsKey(BuildPropKeys.OPPO_THEME_VERSION)){// oppo

                rom_type = ROM_TYPE.OPPO;
            }
            else if( "vivo".equalsIgnoreCase(BRAND)){
                rom_type = ROM_TYPE.VIVO;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rom_type;
    }

    public static class SystemProperties2 {
        /**
         * Built on the first getInstance and then reused. Properties that change after that first
         * read are never seen.
         */
        public static SystemProperties2 instance = null;
        public Properties pros = null;

        public SystemProperties2() throws IOException {
            pros = new Properties();
            // Runs the getprop shell command and feeds its standard output to Properties.load,
            // which splits each line into key and value at the first =, : or whitespace.
            Process process = Runtime.getRuntime().exec("getprop");
            try {
                pros.load(process.getInputStream());
            } finally {
                // The process is destroyed and its streams are closed even when load throws. The
                // IOException still reaches getInstance's caller.
                process.destroy();
                process.getInputStream().close();
                process.getOutputStream().close();
                process.getErrorStream().close();
            }
        }

        public static SystemProperties2 getInstance() throws IOException {
            // If construction throws, instance stays null, and the next call tries getprop again.
            if (instance == null) {
                instance = new SystemProperties2();
            }
            return instance;
        }

        /**
         * Delegates to the loaded Properties, which returns null for a missing key; the
         * two-argument form returns the given default instead.
         */
        public String getProperty(String key) {
            return pros.getProperty(key);
        }

        public String getProperty(String key, String defaultValue) {
            return pros.getProperty(key, defaultValue);
        }

        public boolean containsKey(Object key) {
            return pros.containsKey(key);
        }

        public boolean containsValue(Object value) {
            return pros.containsValue(value);
        }

        public Set<Map.Entry<Object, Object>> entrySet() {
            return pros.entrySet();
        }

        public boolean isEmpty() {
            return pros.isEmpty();
        }

        public Set keySet() {
            return pros.keySet();
        }

        public Enumeration keys() {
            return pros.keys();
        }

        public int size() {
            return pros.size();
        }

        public Collection values() {
            return pros.values();
        }
    }

    /**
     * Property names probed by getRomType, grouped by ROM family. DISPLAY_ID is generic and is
     * used only through its Flyme substring check.
     */
    private static class BuildPropKeys {

        public static final String EMUI_VERSION = "ro.build.version.emui";
        public static final String EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
        public static final String EMUI_CONF_VERSION = "ro.confg.hw_systemversion";

        public static final String MIUI_VERSION_CODE = "ro.miui.ui.version.code";
        public static final String MIUI_VERSION_NAME = "ro.miui.ui.version.name";
        public static final String MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

        public static final String FLYME_USE_FLYME_ICON = "persist.sys.use.flyme.icon";
        public static final String FLYME_SETUP = "ro.meizu.setupwizard.flyme";
        public static final String FLYME_PUBLISHED = "ro.flyme.published";
        public static final String DISPLAY_ID = "ro.build.display.id";

        public static final String OPPO_ROM_VERSION = "ro.build.version.opporom";
        public static final String OPPO_REGION = "persist.sys.oppo.region";
        public static final String OPPO_THEME_VERSION = "ro.oppo.theme.version";

    }

    /**
     * 获取 ttid，找不到时返回空字符串
     */
    public static String getTTID(Context context) {
        // Returned unchanged when the resource is missing.
        String ttid = "";

        // Looks the resource up by name in the app's own package at runtime. getIdentifier returns
        // 0 when no string named ttid exists, which the id > 0 test catches.
        int id = context.getResources().getIdentifier("ttid", "string", context.getPackageName());
        if (id > 0) {
            ttid = context.getString(id);
        } else {
            // The missing resource is only logged under the Update tag, and the caller receives
            // the empty string.
            Logger.e("Update", "can not find valid ttid");
        }

        return ttid;
    }
}
