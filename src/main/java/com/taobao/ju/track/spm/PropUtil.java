/*
 * Converts between Properties, maps and parallel arrays, and reads and writes Properties as text.
 * Loading and saving print failures instead of throwing, so callers get an empty or partial result
 * rather than an exception.
 */
package com.taobao.ju.track.spm;

import android.content.Context;
import android.text.TextUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class PropUtil {

    /**
     * 转换为Map
     *
     * @param pdt
     * @return
     */
    public static Map<String, String> toMap(Properties pdt) {
        Map<String, String> arr = new HashMap<String, String>();
        if (null != pdt && pdt.size() > 0) {
            // stringPropertyNames holds only keys whose key and value are both strings, including
            // defaults, so other entries are left out; null or empty input yields an empty map.
            final Set<String> keys = pdt.stringPropertyNames();
            for (String key : keys) {
                String val = pdt.getProperty(key);
                arr.put(key, val);
            }
        }
        return arr;
    }

    public static String toArray(Properties pdt) {
        if (null != pdt && pdt.size() > 0) {
            int i = 0;
            String[] arr = new String[pdt.size()];
            final String content = pdt.toString();
            final Set<String> keys = pdt.stringPropertyNames();
            for (String key : keys) {
                String val = pdt.getProperty(key);
                arr[i++] = key + val;
            }
        }
        return null;
    }

    public static Properties buildProps(String[] configs, String[] values) {
        final Properties props = new Properties();
        if (null != configs && null != values) {
            // only pairs present in both arrays can be stored
            final int count = Math.min(configs.length, values.length);
            for (int i = 0; i < count; i++) {
                // Pairs with an empty key or value are dropped, and a repeated key keeps the later
                // value; e.g. keys {"a","","a"} with values {"1","2","3"} give a=3.
                if (!TextUtils.isEmpty(configs[i]) && !TextUtils.isEmpty(values[i])) {
                    props.put(configs[i], values[i]);
                }
            }
        }
        return props;
    }

    public static Properties loadConfig(Context ctx, InputStream is) {
        Properties configs = new Properties();
        try {
            // Entries read before a failure stay in the returned object.
            configs.load(new InputStreamReader(is, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configs;
    }

    public static void saveConfig(Context ctx, String savePath, Properties props) {
        // Opening with append set to false replaces any existing file, and the stream closes when
        // the block ends.
        try (FileOutputStream out = new FileOutputStream(savePath, false)) {
            props.store(out, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
