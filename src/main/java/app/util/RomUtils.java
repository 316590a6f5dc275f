/*
 * Identifies the device ROM by its lowercased manufacturer name and reads Android system
 * properties by running the getprop shell command. One shared RomInfo is built during class
 * initialization, and only its name is filled.
 */
package app.util;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {
    /**
     * Initialized when the class loads, so detection runs once and getRomType returns this same
     * instance afterwards.
     */
    public static final RomInfo romInfo = detectRomInfo();

    public static final String ROM_EUI = "letv";
    public static final String ROM_MEIZU = "meizu";
    public static final String ROM_HUAWEI = "huawei";
    public static final String ROM_XIAOMI = "xiaomi";
    public static final String ROM_OPPO = "oppo";
    public static final String ROM_VIVO = "vivo";
    public static final String ROM_LENOVO = "lenovo";
    public static final String ROM_ZTE = "zte";
    public static final String ROM_YULONG = "coolpad";
    public static final String ROM_LG = "lg";
    public static final String ROM_HTC = "htc";
    public static final String ROM_SONY = "sony";
    public static final String ROM_AMIGO = "amigo";
    public static final String ROM_SAMSUNG = "samsung";
    public static final String ROM_SMARTISAN = "smartisan";
    public static final String ROM_DEFAULT = "default";

    public static class RomInfo {
        public String name;
        public String version;
        public int baseVersion = -1;

        /**
         * Returns the stored field, which detection never sets, so it stays null.
         * getVersion(String) reads a live property instead.
         */
        public String getVersion() {
            return version;
        }

        /**
         * @param propertyName name of the system property to read
         * @return the property value
         */
        public String getVersion(String propertyName) {
            return getSystemProp(propertyName);
        }

        public int getBaseVersion() {
            return baseVersion;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static RomInfo getRomType() {
        return romInfo;
    }

    /**
     * @return the property value, or null if it cannot be read
     */
    public static String getSystemProp(String propertyName) {
        // Returns only the first output line. readLine gives null when the command prints nothing,
        // and an IOException is logged and also yields null.
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propertyName);
            if (p == null) {
                return null;
            }
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("AndroidOSUtils", "Unable to read prop " + propertyName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static RomInfo detectRomInfo() {
        return createRomInfo();
    }

    public static RomInfo createRomInfo() {
        RomInfo info = new RomInfo();
        // Only the manufacturer is recorded, lowercased with the default locale. version and
        // baseVersion keep their defaults of null and -1.
        info.setName(Build.MANUFACTURER.toLowerCase());
        return info;
    }
}
