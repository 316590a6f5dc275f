/*
 * Static accessors that read feature switches, limits and parameter maps from the remote
 * OrangeConfig service, falling back to defaults that are either hard-coded or passed in by the
 * caller. Every value is fetched as text through getConfig and then read by one of a few shared
 * rules: an exact "true" string match, Boolean.parseBoolean via getBooleanSwitch, integer parsing
 * with a fallback, "*"-or-JSON-list membership via isInJsonList, or "id|value" lists parsed into
 * maps. The class keeps no copy of any value, so each call asks OrangeConfig again.
 */
package app.config3;

import android.os.Build;
import android.text.TextUtils;

import app.beauty.BeautyConfig;
import com.alibaba.fastjson.JSON;
import com.taobao.orange.OrangeConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import device.DeviceScore;

import app.util.NumberParser;

import app.log.Logger;

public class DrabelorConfig {

    public static final String defaultShapeParamsKey = "default_shape_params_ver3";

    /**
     * Returns null when the text is not a JSON array of strings, because any Throwable is caught
     * and printed.
     */
    public static List<String> parseStringList(String text) {
        List<String> result = null;
        try {
            result = JSON.parseArray(text, String.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Any failure, including null, non-numeric or out-of-range text, yields defaultV. For example,
     * "12x" gives defaultV.
     */
    public static int parseIntOrDefault(String text, int defaultV) {
        try {
            return Integer.parseInt(text);
        } catch (Throwable e) {

        }
        return defaultV;
    }

    /**
     * A missing key (null from getConfig) and unparsable text both give defaultValue.
     */
    public static int getIntConfig(String configKey, int defaultValue) {
        String text = getConfig(configKey, null);
        if (text == null) {
            return defaultValue;
        }
        return parseIntOrDefault(text, defaultValue);
    }

    public static long getLongConfig(String configKey, long defaultValue) {
        String text = getConfig(configKey, null);
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int getAlbumVideoMaxDuration() {
        return getIntConfig("default_max_album_video_duration", 300);
    }

    public static int getAlbumImportVideoMaxDuration(String scene) {
        return getIntConfig("default_max_album_video_duration_" + scene, 60);
    }

    public static boolean isEnableBitrateEncode() {
        // The match is exact and case-sensitive, so "TRUE" reads as false here, unlike
        // getBooleanSwitch, which uses Boolean.parseBoolean.
        String encode = getConfig("enable_bitrate_optimize", "true");
        return TextUtils.equals(encode, "true");
    }

    public static boolean isStickerBeautyShowParams() {
        String enable = getConfig("enable_sticker_beauty_params", "true");
        return TextUtils.equals(enable, "true");
    }

    public static boolean isMulThreadRecordOpen(String entry) {
        // This is a close list. "*" turns multi-thread recording on for every entry. Otherwise
        // recording is on unless entry appears in the JSON array, compared without regard to case.
        String configList = getConfig("record_mul_thread_close_list", "[\"guangguang\",\"x_rate\"]");
        if (TextUtils.equals("*", configList)) {
            return true;
        }
        return !isInJsonList(configList, entry);
    }

    public static boolean isCloseMusic(String entry, String bizScene) {
        // Looks for the joined "entry_bizScene" text exactly and case-sensitively, so entry "a"
        // with scene "b" looks for "a_b". There is no "*" wildcard, and a null parse result gives
        // false.
        String configList = getConfig("enable_music_entry_close_list", "");
        List<String> items = parseStringList(configList);
        if (items != null && items.contains(entry + "_" + bizScene)) {
            return true;
        }
        return false;
    }

    public static boolean isOpenVideoExtractBugfix() {
        // The "*" default enables this on every device. A JSON list restricts it to matching
        // Build.MODEL values.
        String configList = getConfig("enable_video_extract_list", "*");
        if (TextUtils.equals("*", configList)) {
            return true;
        }
        return isInJsonList(configList, Build.MODEL);
    }

    public static boolean isOpenBitrateLimit() {
        String configList = getConfig("enable_bitrate_limit", "*");
        if (TextUtils.equals("*", configList)) {
            return true;
        }
        return isInJsonList(configList, Build.MODEL);
    }

    public static boolean isOpenCamera2Async() {
        return getBooleanSwitch("enable_camera2_async", false);
    }


    public static int getExportMaxBitRate() {
        return getIntConfig("export_max_bit_rate", 3 * 1000 * 1000);
    }

    public static boolean isHandleNetError() {
        String encode = getConfig("export_net_error_handle", "true");
        return TextUtils.equals(encode, "true");
    }

    public static boolean isOpenBeautyUpdate() {
        return getBooleanSwitch("enable_beauty_update", true);
    }

    public static boolean isOpenAudioPermission() {
        return getBooleanSwitch("enable_audio_permission", true);
    }

    public static boolean isOpenFaceShapeUpdate() {
        return getBooleanSwitch("enable_face_shape_update", true);
    }

    public static boolean isOpenCloudTemplateCache() {
        return getBooleanSwitch("enable_cloud_template_file_cache", true);
    }

    public static boolean isExportVideoEnable1080() {
        String encode = getConfig("export_video_enable_1080", "false");
        return TextUtils.equals(encode, "true");
    }

    public static boolean isReExportImageType(String mimeType) {
        // Empty or null mime types are rejected before any lookup. Matching against the list
        // ignores case.
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        String text = "[\"image/heic\",\"image/heif\",\"heif-sequence\",\"heic-sequence\",\"image/webp\",\"image/avif\"]";
        return isInJsonList(getConfig("image_need_compress_mimetype", text), mimeType);
    }

    public static boolean isSupport1080BizScene(String scene) {
        // With the empty default, isInJsonList returns false, so only scenes listed in the remote
        // config qualify.
        String text = "";
        return isInJsonList(getConfig("whiteList1080BizScene", text), scene);
    }

    public static boolean isSupport1080Model() {
        String text = "";
        return isInJsonList(getConfig("whiteList1080", text), Build.MODEL);
    }

    public static boolean isVideoEnable265Compress() {
        String encode = getConfig("export_video_265_compress", "true");
        return TextUtils.equals(encode, "true");
    }

    public static int getVideoExportConfig(int defaultValue) {
        return getIntConfig("export_config", defaultValue);
    }

    public static int getExportMaxActingCount(int defaultValue) {
        return getIntConfig("export_max_acting_count", defaultValue);
    }

    public static boolean isOpenImageUploadCompress() {
        return getBooleanSwitch("open_image_upload_compress", true);
    }

    public static int getImageUploadCompressSize(String scene) {
        int size = getIntConfig("image_upload_compress_size_" + scene, 0);
        // A missing or zero value falls back to 5 MiB (5,242,880) only for the gg_img_upload
        // scene. Other scenes return 0.
        if (size == 0 && TextUtils.equals(scene, "gg_img_upload")) {
            size = 5 * 1024 * 1024;
        }
        return size;
    }


    public static boolean isFirstFrameNoBeauty() {
        return getBooleanSwitch("first_frame_no_beauty", true);
    }

    public static boolean isDegradeToCamera1() {
        String config = getConfig("camera_degrade_black_list", "[\"M2010J19SC\", \"vivo X9L\"]");
        if (TextUtils.equals("*", config)) {
            return true;
        }
        return isInJsonList(config, Build.MODEL);
    }

    public static int getCloudComposeMaxCount(int defaultVal) {
        return getIntConfig("cloud_compose_max_retry_count", defaultVal);
    }

    public static long getCloudComposeCheckTime(long defaultVal) {
        return getLongConfig("cloud_compose_check_time", defaultVal);
    }

    public static String getCloudComposeResultUrl(String defaultValue) {
        return getConfig("cloud_compose_result_url", defaultValue);
    }

    public static int getCloudComposeImageMaxSize() {
        // The default is 9 MiB, which is 9,437,184.
        return getIntConfig("cloud_compose_image_max_size", 9 * 1024 * 1024);
    }

    public static boolean isEnableImageFailReExport() {
        return getBooleanSwitch("is_enable_image_fail_report", true);
    }

    /**
     * 是否使用Fastjson 自动类型升级
     **/
    public static boolean isEnableFastjsonAutoUpgrade() {
        String encode = getConfig("enable_fastjson_autotype_upgrade", "true");
        return TextUtils.equals(encode, "true");
    }

    public static int getRaceDuetViewZorder() {
        return getIntConfig("race_duet_view_zorder", 7);
    }

    public static boolean isOpenMediaExportUploadRetry(String scene) {
        return getBooleanSwitch("export_media_retry_error_" + scene, true);
    }

    public static boolean isOpenFixRaceFirstFrameBlack() {
        return getBooleanSwitch("enable_fix_race_first_black", true);
    }

    public static boolean isImageEditWithRace(String bizScene) {
        String configList = getConfig("image_edit_with_list", "[\"tb_message_cc\"]");
        if (TextUtils.equals("*", configList)) {
            return true;
        }
        return isInJsonList(configList, bizScene);
    }

    public static boolean isOpenImageCompressOptimize(String bizScene) {
        String configList = getConfig("open_image_compress_optimize", "");
        if (TextUtils.equals("*", configList)) {
            return true;
        }
        return isInJsonList(configList, bizScene);
    }

    public static boolean isOpenVideoUploadOptimize() {
        return getBooleanSwitch("open_video_upload_optimize", false);
    }

    public static boolean isOpenRenderCostOptimize() {
        return getBooleanSwitch("open_render_cost_optimize", true);
    }

    /**
     * Parses with Boolean.parseBoolean, so "TRUE" counts as true here, while the string-compare
     * getters need exactly "true".
     */
    public static boolean getBooleanSwitch(String configKey, boolean defaultValue) {
        return getBooleanConfig(OrangeConfig.getInstance(), configKey, defaultValue);
    }

    public static Map<Integer, Float> getDefaultBeautyMap(String key) {
        String defaultValue = "[\n" +
                "\"1|0.6\",\n" +
                "\"2|0.1\",\n" +
                "\"3|0.5\",\n" +
                "\"4|0.6\",\n" +
                "\"5|0.25\",\n" +
                "\"7|0.2\",\n" +
                "\"8|0.4\"\n" +
                " ]";
        // An empty or null key reads "beauty_config_ver3". Otherwise the key is appended after an
        // underscore. The default lists id|value pairs, such as "1|0.6", which gives 1 → 0.6f.
        return DrabelorConfig.parseStringToIntegerFloatMap(getConfig(TextUtils.isEmpty(key) ? "beauty_config_ver3" : "beauty_config_ver3_".concat(key), defaultValue));
    }

    /**
     * Expects a JSON array of "key|value" strings, and the bar is escaped because split takes a
     * regex. Items without exactly two parts are skipped, NumberParser is given -10000 and 0 as
     * fallbacks, a repeated key keeps its last value, and bad JSON returns null. Example:
     * ["4|-0.6","a|b|c"] gives {4=-0.6}.
     */
    public static Map<Integer, Float> parseStringToIntegerFloatMap(String mapText) {
        Map<Integer, Float> result = null;
        String[] keyValues = null;
        try {
            List<String> items = JSON.parseArray(mapText, String.class);
            if (items != null) {
                result = new HashMap<>();
                for (String item : items) {
                    keyValues = item.split("\\|");
                    if (keyValues != null && keyValues.length == 2) {
                        result.put(NumberParser.getInt(keyValues[0], -10000), NumberParser.getFloat(keyValues[1], 0));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Map<Integer, Integer> getBeautySwitchConfig() {
        String defaultValue = BeautyConfig.NEW_SWITCH;
        // Unlike the keyed overload, this one reads the key with no suffix.
        return DrabelorConfig.parseStringToMap(getConfig("default_beauty_switch_ver3", defaultValue));
    }

    public static Map<Integer, Float> getShapeParamsConfig() {
        return getShapeParamsConfig("");
    }

    public static Map<Integer, Float> getShapeParamsConfig(String key) {
        String defaultValue = "[\"0|0.2\",\"2|0.62\",\"4|-0.6\",\"8|0.3\",\"9|0.34\",\"10|0.5\",\"14|0.8\",\"16|-0.86\"]";
        // An empty or null key uses defaultShapeParamsKey. Otherwise the key follows
        // "default_shape_params_ver3_".
        String itemKey = TextUtils.isEmpty(key) ? DrabelorConfig.defaultShapeParamsKey : "default_shape_params_ver3_" + key;
        String shapeParams = DrabelorConfig.getConfig(itemKey, defaultValue);
        Map<Integer, Float> shapeParamsMap = DrabelorConfig.parseStringToIntegerFloatMap(shapeParams);
        return shapeParamsMap;
    }

    /**
     * Uses the same "key|value" format as parseStringToIntegerFloatMap, but both sides are ints
     * parsed by parseIntOrDefault, so "3|0.5" stores 3 → 0. The result is a ConcurrentHashMap.
     */
    public static Map<Integer, Integer> parseStringToMap(String mapText) {
        Map<Integer, Integer> result = null;
        String[] keyValues = null;
        try {
            List<String> stringList = JSON.parseArray(mapText, String.class);
            if (stringList != null) {
                result = new ConcurrentHashMap<>();
                for (String item : stringList) {
                    keyValues = item.split("\\|");
                    if (keyValues != null && keyValues.length == 2) {
                        result.put(parseIntOrDefault(keyValues[0], -10000), parseIntOrDefault(keyValues[1], 0));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Map<Integer, Integer> getBeautySwitchConfig(String key) {
        String defaultValue = BeautyConfig.NEW_SWITCH;
        // The suffix is appended even when key is empty or null, so this never reads the
        // unsuffixed key.
        String itemKey = "default_beauty_switch_ver3_" + key;
        String beautySwitch = DrabelorConfig.getConfig(itemKey, defaultValue);
        Map<Integer, Integer> switchMap = DrabelorConfig.parseStringToMap(beautySwitch);
        return switchMap;
    }

    public static boolean isOpenAlbumImportEntry(String scene) {
        String configList = getConfig("is_open_album_import_entry", "*");
        if (TextUtils.equals(configList, "*")) {
            return true;
        }
        return isInJsonList(configList, scene);
    }

    public static boolean isRaceOpen(String bizScene) {
        // Defaults to an allow-list of four scenes, and "*" enables every scene.
        String configList = getConfig("race_open_list", "[\"guangguang\",\"material_preview\",\"x_ask_everyone\",\"x_rate\"]");
        if (TextUtils.equals("*", configList)) {
            return true;
        }
        return isInJsonList(configList, bizScene);
    }

    public static boolean isOpenTpVideoInfoStat() {
        // 默认打开
        return getBooleanConfig(OrangeConfig.getInstance(), "tp_video_info_stat", true);
    }

    public static boolean isOpenVideoDurationLimitBugfix() {
        return getBooleanConfig(OrangeConfig.getInstance(), "enable_video_duration_limit_bugfix", true);
    }

    public static boolean isOpenOrientationOptimize() {
        return getBooleanSwitch("race_orientation_optimize_config", true);
    }

    public static boolean isOpenCameraOptimize() {
        return getBooleanSwitch("enable_camera_pic_optimize", true);
    }

    public static boolean isInCameraOptimizeWhiteList() {
        String configList = getConfig("camera_pic_optimize_white_list", "");
        if (TextUtils.equals("*", configList)) {
            return true;
        }
        return isInJsonList(configList, Build.MODEL);
    }

    /**
     * Returns false for empty list text or an empty code. Otherwise it parses the JSON array and
     * walks it until an element equals code ignoring case, returning true then, or false once the
     * array is exhausted. A parse failure is logged under "Drabelor" and gives false. Example:
     * list ["MI 5X"] with code "mi 5x" is true.
     */
    public static boolean isInJsonList(String jsonList, String code) {
        if (!TextUtils.isEmpty(jsonList) && !TextUtils.isEmpty(code)) {
            try {
                Iterator iterator = JSON.parseArray(jsonList, String.class).iterator();

                String item;
                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }
                    item = (String) iterator.next();
                } while (!code.equalsIgnoreCase(item));

                return true;
            } catch (Exception e) {
                Logger.fe("Drabelor", e, "");
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isOpenFpsDataCollect() {
        return getBooleanSwitch("enable_fps_data_collect", false);
    }

    public static boolean isInBeautyAIBufferingEnable() {
        // AI buffering is off when the device level reaches the level threshold (default 2) or the
        // score is at or below the score threshold (default 80). For example, level 1 with score
        // 90 passes on to the model check.
        if (DeviceScore.getDeviceLevel() >= getIntConfig("beauty_ai_buffering_device_level", 2) || DeviceScore.getDeviceScore() <= getAiBufferingDeviceScore()) {
            return false;
        }
        String models = getConfig("beauty_ai_buffing_black_list", "[\"DRA-AL00\",\"DRA-AL00\",\"Letv X501\",\"OPPO R9s Plus\",\"OPPO R9s Plus\",\"OPPO A59s\",\"M653\",\"Hisense E76\",\"HRY-AL00a\",\"SNL01\",\"PCNM00\",\"OPPO R9st\",\"V1816T\",\"DRA-AL00\",\"PCKM00\",\"MI 5X\",\"PCKM00\",\"vivo X9\",\"VRD-W09\",\"MI PLAY\",\"PGCM10\",\"FRD-AL00\",\"V2012A\", \"V2061A\"]");
        // The wildcard here is "all", not "*" as elsewhere, and it turns the feature off
        // everywhere.
        if (TextUtils.equals("all", models)) {
            return false;
        }
        return !isInJsonList(models, Build.MODEL);
    }

    public static boolean isOpenRenderSoundVolume() {
        return getBooleanSwitch("render_sound_volume", true);
    }

    public static boolean isOpenStickerSoundRecord() {
        return getBooleanSwitch("sticker_record_sound", true);
    }

    public static boolean getBooleanConfig(OrangeConfig config, String key, boolean def) {
        // Same rule as DrabelorSwitch.getOrangeBoolean. A null result falls back to def, and any
        // text other than "true", in any case, is false.
        String value = config.getConfig("drabelor", key, def ? "true" : "false");
        if (value == null) {
            return def;
        } else {
            try {
                return Boolean.parseBoolean(value);
            } catch (Exception e) {
                return def;
            }
        }
    }


    public static int getAiBufferingDeviceScore() {
        return getIntConfig("beauty_ai_buffering_device_score", 80);
    }


    public static String getOldRenderBeautyResource(String defaultName) {
        return getConfig("old_render_beauty_resource", defaultName);
    }


    public static String getConfig(String key, String defaultValue) {
        OrangeConfig config = OrangeConfig.getInstance();
        // Every lookup uses the "drabelor" namespace. defaultValue is passed through and may be
        // null.
        return config.getConfig("drabelor", key, defaultValue);
    }

    public static boolean isEnableCameraFocusOptimize() {
        String models = getConfig("enable_camera_focus_optimize", "OPPO");
        // Tests whether Build.BRAND occurs as a substring of the config text, case-sensitively, so
        // the default "OPPO" matches only that exact casing.
        return models != null && models.contains(Build.BRAND);
    }


    public static boolean isFixStickerBlock() {
        return getBooleanSwitch("fix_sticker_block_problem", true);
    }

    public static boolean isHdrEnableDoubleDraw() {
        return getBooleanSwitch("hdr_double_draw_enable", true);
    }

    public static int getCameraFpsStatCount() {
        return getIntConfig("camera_fps_stat_count", 5);
    }

    public static boolean useNewMaterial() {
        String useNewMaterial = getConfig("materialCenterRequestEnable", "true");
        return TextUtils.equals(useNewMaterial, "true");
    }

    public static boolean useMarvelExport() {
        // A comma list checked by substring, so the default covers both casings of the brand. "*"
        // enables all brands.
        String config = getConfig("export_video_by_marvel", "OPPO,oppo");
        if (TextUtils.equals("*", config)) {
            return true;
        }
        return config.contains(Build.BRAND);
    }

}
