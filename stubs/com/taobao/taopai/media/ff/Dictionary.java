// Stand-in for the video SDK's FFmpeg option dictionary (media.ff.Dictionary): named codec options,
// kept as strings in the FFmpeg forms ("WxH", "num/den", "key=value:key=value").
package com.taobao.taopai.media.ff;

import java.io.Closeable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Dictionary implements Closeable {
    public final Map<String, String> entries = new LinkedHashMap<>();

    public void set(String key, String value) {
        entries.put(key, value);
    }

    public void set(String key, long value) {
        entries.put(key, String.valueOf(value));
    }

    public void setSize(String key, int width, int height) {
        entries.put(key, width + "x" + height);
    }

    public void setRational(String key, int num, int den) {
        entries.put(key, num + "/" + den);
    }

    /** Adds the options of a "key=value:key=value" string. */
    public int parseString(String options) {
        for (String pair : options.split(":")) {
            final int eq = pair.indexOf('=');
            if (eq > 0) {
                entries.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return 0;
    }

    @Override
    public void close() {
        entries.clear();
    }
}
