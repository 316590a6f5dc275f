/*
 * Maps a config key to its string value. For four keys a default is picked from the device (HEVC
 * support, CPU name, board or model), and for other keys it comes from the static overrides table.
 * The key and that default then go to DrabelorConfig.getConfig, which has the final say.
 * matchesPipeList underlies each device test, checking one value against a list separated by |.
 */
package app.export2;

import android.os.Build;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.cpu.CpuInfo;
import app.config3.DrabelorConfig;
import app.util.ValueMapper;
import media.bitrate.CodecSupport;

/**
 * Supplies a built-in default per key and lets DrabelorConfig override it. Keys with no default pass
 * null as the default.
 */
public class EncoderConfigResolver implements ValueMapper<String, String> {
    public final static String KEY_ONLY_CAMERA1 = "capture/legacy-camera-only";
    public final static String KEY_CAMERA_RECORDING_FORBIDDEN = "capture/recording-hint-broken";

    /**
     * Shared by all instances and writable at runtime; keys absent here give a null default.
     * Because this is a ConcurrentHashMap, a null key throws NullPointerException when apply
     * reaches the lookup.
     */
    public static Map<String, String> overrides = new ConcurrentHashMap<>();
    static {
        overrides.put("exporter/video/media-codec/options", "mime=video/avc&tixel-bitrate-size-ratio=4.3403");
        overrides.put("exporter/audio/bitrate", "80000");
        overrides.put("importer/video/x264/options", "crf=12:preset=ultrafast:profile=baseline:g=3:rc-lookahead=0:threads=0");
    }

    @Override
    public String apply(String key) {
        String def;
        if (TextUtils.equals("recorder/video/media-codec/options", key)) {
            // HEVC is chosen when bitrate encoding is enabled and an H.265 encoder exists, or when
            // the CPU appears in the high CPU list, which config can override.
            if (canUseHevc() || isCpuListed(getHighCpuList())) {
                def = "mime=video/hevc&tixel-bitrate-size-ratio=32.7222&tixel-g=5";
            } else {
                def = "mime=video/avc&tixel-bitrate-size-ratio=17.3611&tixel-g=3";
            }
        } else if (TextUtils.equals("exporter/video/x264/options", key)) {
            // This CPU list is fixed, unlike getHighCpuList; the two defaults differ only in bf=3
            // versus bf=1.
            if (isCpuListed("msm8998|sdm845|msmnile|kona|lito|kirin970|kirin980|kirin990")) {
                def = "maxrate=4000000:bufsize=16000000:trellis=0:sc_threshold=40:weightp=none:\\\n" +
                    "preset=veryfast:profile=high:mbtree=1:coder=cabac:tune=ssim:\\\n" +
                    "crf=16:refs=2:rc-lookahead=25:qcomp=0.5:\\\n" +
                    "bf=3";
            } else {
                def = "maxrate=4000000:bufsize=16000000:trellis=0:sc_threshold=40:weightp=none:\\\n" +
                    "preset=veryfast:profile=high:mbtree=1:coder=cabac:tune=ssim:\\\n" +
                    "crf=16:refs=2:rc-lookahead=25:qcomp=0.5:\\\n" +
                    "bf=1";
            }
        } else if (TextUtils.equals(KEY_ONLY_CAMERA1, key)) {
            // The list comes first and the single device value second; the board must equal one
            // entry exactly.
            if (matchesPipeList("ailabs_s1", Build.BOARD)) {
                def = "true";
            } else {
                def = "false";
            }
        } else if (TextUtils.equals(KEY_CAMERA_RECORDING_FORBIDDEN, key)) {
            if (matchesPipeList("HM NOTE 1S", Build.MODEL)) {
                def = "true";
            } else {
                def = "false";
            }
        } else {
            def = overrides.get(key);
        }

        return DrabelorConfig.getConfig(key, def);
    }

    public final String getHighCpuList() {
        return DrabelorConfig.getConfig("record_high_cpu_list", "msm8998|sdm845|msmnile|kona|lito|kirin970|kirin980|kirin990");
    }

    public final boolean canUseHevc() {
        return DrabelorConfig.isEnableBitrateEncode() && CodecSupport.isH265EncoderSupport();
    }

    public static boolean isCpuListed(String options) {
        return matchesPipeList(options, CpuInfo.getCpuName());
    }

    /**
     * Splits candidate on | and compares each entry with watchlist exactly and case-sensitively:
     * "a|bc" matches "bc" but not "b" or "BC"; an empty or null candidate gives false.
     */
    public static boolean matchesPipeList(String candidate, String watchlist) {
        if (TextUtils.isEmpty(candidate))
            return false;

        String[] entries = candidate.split("\\|");
        if (entries == null || entries.length == 0)
            return false;

        for (String n : entries) {
            if (TextUtils.equals(n, watchlist))
                return true;
        }
        return false;
    }
}
