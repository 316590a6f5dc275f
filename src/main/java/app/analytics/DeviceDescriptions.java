/*
 * Puts device and session attributes into a map the caller supplies, under the VAR_ keys. Each
 * fill method writes only its own keys and returns nothing, so a caller can build one map by
 * calling several of them. fillScenario and fillSessionDescription both write the scenario key, so
 * the later call overwrites the earlier value.
 */
package app.analytics;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.taobao.tixel.android.os.SystemProperties;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class DeviceDescriptions {
    public static final String VAR_BOARD = "board";
    public static final String VAR_BRAND = "brand";
    public static final String VAR_DID_HASH = "did_hash";
    public static final String VAR_HARDWARE = "hardware";
    public static final String VAR_MODEL = "model";
    public static final String VAR_SCENARIO = "scenario";
    public static final String VAR_PLATFORM = "platform";
    public static final String VAR_VERSION = "version";

    /**
     * Computes a base-31 polynomial over the ASCII bytes and lets it wrap on overflow; the final
     * mask clears the sign bit so the result is never negative. Null or empty input gives 0. For
     * example, "AB" gives 65*31+66 = 2081.
     */
    public static long getDeviceUnicodeEntityHash(String stableDeviceId) throws Exception {
        if (TextUtils.isEmpty(stableDeviceId)) {
            return 0;
        }
        byte[] bytes = stableDeviceId.getBytes(StandardCharsets.US_ASCII);
        long result = 0;
        for (int i = 0, N = bytes.length; i < N; ++i) {
            result = result * 31 + (bytes[i] & 0xff);
        }
        result &= Long.MAX_VALUE;
        return result;
    }

    public static void fillDeviceDescription(Map<String, Object> target) {
        String platform;

        // If the property read fails, the error is printed and the platform is recorded as an
        // empty string, so the other fields are still filled.
        try {
            platform = SystemProperties.get("ro.board.platform");
        } catch (Throwable e) {
            e.printStackTrace();
            platform = "";
        }

        target.put(VAR_BOARD, Build.BOARD);
        target.put(VAR_BRAND, Build.BRAND);
        target.put(VAR_MODEL, Build.MODEL);
        target.put(VAR_HARDWARE, Build.HARDWARE);
        target.put(VAR_PLATFORM, platform);
        // The SDK level goes in as a boxed Integer, while the other values are strings.
        target.put(VAR_VERSION, Build.VERSION.SDK_INT);
    }

    public static void fillDeviceIdentity(Map<String, Object> target, String macAddress) throws Exception {
        final long hash = getDeviceUnicodeEntityHash(macAddress);
        target.put(VAR_DID_HASH, hash);
    }

    public static void fillScenario(final Map<String, Object> target, Map<String, ?> source) {
        // The value is copied only when it is a String, so a missing or non-string biz_scene
        // leaves any existing scenario untouched.
        Object value = source.get("biz_scene");
        if (value instanceof String) {
            target.put(VAR_SCENARIO, value);
        }
    }

    public static void fillSessionDescription(Map<String, Object> target, @Nullable Intent intent) {
        String scenario;

        // The scenario key is always written. It is null when there is no intent, no data URI, or
        // neither query parameter is present, and tixel-scenario takes precedence over biz_scene.
        if (intent == null || intent.getData() == null) {
            scenario = null;
        } else {
            Uri uri;

            uri = intent.getData();

            scenario = uri.getQueryParameter("tixel-scenario");

            if (scenario == null) {
                scenario = uri.getQueryParameter("biz_scene");
            }
        }

        target.put(VAR_SCENARIO, scenario);
    }
}
