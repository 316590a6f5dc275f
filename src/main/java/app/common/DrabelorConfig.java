/*
 * Reads feature switches, limits and lists from the OrangeConfig namespace held in namespace, and
 * turns the raw strings into booleans, numbers, string lists and JSON-parsed objects with
 * fallbacks. Public getters either call the singleton through getStringConfig, getBooleanConfig
 * and getFloatConfig, or pass an OrangeConfig into the typed helpers getBoolean, getInt, getLong,
 * getFloat and getObject, which all end at getConfigValue. Parse failures are swallowed: the typed
 * helpers return the caller's default, while parseStringList, getObject and getWorkFlowParse
 * return null, so callers of those must check for null. The class keeps no state besides
 * namespace, so each call reads the value again from OrangeConfig.
 */
package app.common;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.taobao.orange.OrangeConfig;
import com.taobao.taopai.business.bizrouter.linkList.WorkflowParser.PageUrl;

import java.util.List;

import compat.AndroidVersion;
import device.DeviceScore;
import app.log.Logger;
import app.util3.ArrayUtils;

public class DrabelorConfig {
    /**
     * Namespace used by every lookup in this class; it is public and not final, so reassigning it
     * sends all later reads to another namespace.
     */
    public static String namespace = "drabelor";

    /**
     * Single point where the namespace is applied; the typed helpers pass null as defValue so that
     * a null result marks a key with no value rather than a configured one.
     */
    public static String getConfigValue(OrangeConfig config, String key, String defValue) {
        return config.getConfig(namespace, key, defValue);
    }

    public static String getStringConfig(String key, String defVal) {
        return OrangeConfig.getInstance().getConfig(namespace, key, defVal);
    }

    public static String getStringConfig(String key) {
        return getStringConfig(key, "");
    }

    /**
     * Unlike getFloat, asks for an empty-string default and maps both an empty value and any parse
     * error to defVal, so "1.5" gives 1.5f while "abc" gives defVal.
     */
    public static float getFloatConfig(String key, float defVal) {
        try {
            String value = OrangeConfig.getInstance().getConfig(namespace, key, "");
            if (TextUtils.isEmpty(value)) {
                return defVal;
            }
            return Float.parseFloat(value);
        } catch (Throwable t) {
            return defVal;
        }
    }

    /**
     * Always reads from the singleton; see getBoolean for how text maps to true or false.
     */
    public static boolean getBooleanConfig(String key, boolean defVal) {
        return getBoolean(OrangeConfig.getInstance(), key, defVal);
    }

    /**
     * The default is a two-element JSON array used when no value is set; text that is not a JSON
     * string array makes parseStringList return null, which is passed straight through.
     */
    public static List<String> getEnableAudioMusicBizSceneList() {
        String list = getStringConfig("enable_music_audio_bizscene_list", "[\"guangguang\", \"x_rate\"]");
        return parseStringList(list);
    }

    /**
     * The literal value "all" degrades every scene before any JSON parsing; otherwise the value
     * must be a JSON array of scene names matched exactly, and an empty or unparsable value
     * degrades none.
     */
    public static boolean isRecordDegrade(String bizScene) {
        String list = getStringConfig("record_degrade_bizscene_list", "");
        if (TextUtils.equals(list, "all")) {
            return true;
        }
        List<String> blacklist = parseStringList(list);
        return blacklist != null && blacklist.contains(bizScene);
    }

    public static String getWorkFlowDsl() {
        return getStringConfig("workflowdsl");
    }

    public static String getNewWorkFlowDsl() {
        return getStringConfig("newWorkflowdsl_config");
    }

    public static String getInterceptLaunchData() {
        return getStringConfig("interceptLaunchData");
    }
    public static boolean isReadGalleryWhenNoPermission() {
        return getBooleanConfig("is_read_galley_when_no_permission", true);
    }

    public static boolean isAddWorkflowBackup() {
        return getBooleanConfig("is_enable_work_flow_backup", true);
    }

    /**
     * Returns false when unset; otherwise parses a JSON array and matches bizcode
     * case-sensitively, e.g. ["a","b"] with "b" gives true; a parse failure is logged and gives
     * false.
     */
    public static Boolean useOldRecord(String bizcode) {
        String oldRecordList = getStringConfig("oldRecordList");
        if (TextUtils.isEmpty(oldRecordList)) {
            return false;
        }
        try {
            List<String> bizCodes = JSON.parseArray(oldRecordList, String.class);
            for (String biz : bizCodes) {
                if (bizcode.equals(biz)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.fe("Drabelor", e, "");
        }
        return false;
    }

    /**
     * Returns null when the stored text cannot be parsed into PageUrl objects, so callers must
     * handle null.
     */
    public static List<PageUrl> getWorkFlowParse() {
        String pageUrlJson = getStringConfig("workflowparse");
        List<PageUrl> pageUrls = null;
        try {
            pageUrls = JSON.parseArray(pageUrlJson, PageUrl.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return pageUrls;
    }

    public static boolean shouldFixNewFilterDownloadStatus() {
        return getBooleanConfig("fixNewFilterDownloadStatus", true);
    }

    /**
     * 获取单个文件大小限制
     */
    public static long getUploadFileSizeMax(String bizcode, OrangeConfig orange) {
        // Fallback in bytes (128,000,000), used when no override applies or parses.
        long maxFileSize = 128000000;//默认上传最大值为128M

        // With no bizcode the global key is read through the passed OrangeConfig; with one, the
        // per-biz list is read from the singleton instead.
        if (TextUtils.isEmpty(bizcode)) {   //没有设置bizcode 的情况下使用统一设置的最大文件大小
            maxFileSize = getLong(orange, "uploadFileSizeMax", maxFileSize);
        } else {    //如果有配置设置了bizcode 相应的最大文件大小则使用设置好的，否则使用默认大小
            String maxFileSizeForBiz = getStringConfig("maxFileSizeForBiz");
            if (TextUtils.isEmpty(maxFileSizeForBiz)) {
                return maxFileSize;
            }

            // Entries are strings of the form "bizcode|bytes" inside a JSON string array; for
            // bizcode "video" the entry "video|5000000" splits into two parts and sets the limit
            // to 5000000.
            List<String> perimeter = parseStringList(maxFileSizeForBiz);
            if (perimeter == null) {
                return maxFileSize;
            }
            // The loop does not stop at the first match, so when several entries match, the last
            // parsable one wins; entries with other than two parts or a non-numeric size leave the
            // limit unchanged.
            for (String s : perimeter) {
                // The separator is part of the prefix, so bizcode "video" does not match an entry
                // such as "videox|1".
                if (s != null && s.startsWith(bizcode + "|")) {
                    // The pipe is escaped because split takes a regular expression, in which a
                    // bare | would match the empty string between every character.
                    String[] splits = s.split("\\|");
                    if (splits != null && splits.length == 2) {
                        try {
                            maxFileSize = Long.parseLong(splits[1]);
                        } catch (NumberFormatException e) {
                            /*ignore*/
                        }
                    }
                }
            }
        }

        return maxFileSize;
    }


    /**
     * Treats json as a JSON string array and compares value with each element ignoring case, e.g.
     * ["Pixel 7"] matches "pixel 7"; empty inputs give false, and parse errors are logged and give
     * false.
     */
    public static boolean containsIgnoreCase(String json, String value) {
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            List<String> whiteList = JSON.parseArray(json, String.class);
            for (String item : whiteList) {
                if (value.equalsIgnoreCase(item)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.fe("Drabelor", e, "");
        }
        return false;
    }

    /**
     * Compares the device model with each listed entry ignoring case; an unset or unparsable list
     * means the device is not listed.
     */
    public static boolean isInRecordBlackList() {
        List<String> recordBlackList = getRecordBlackList();
        if (recordBlackList == null) {
            return false;
        }

        for (String model : recordBlackList) {
            if (model.equalsIgnoreCase(Build.MODEL)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Case-insensitive model lookup in the JSON array stored under recordWhiteList.
     */
    public static boolean isInKitKatWhiteList() {
        return containsIgnoreCase(getStringConfig("recordWhiteList"), Build.MODEL);
    }

    public static List<String> getRecordBlackList() {
        String recordBlackList = getStringConfig("recordBlackList");

        return parseStringList(recordBlackList);

    }

    public static List<String> getImportBlackList() {
        String importBlackList = getStringConfig("importBlackList");

        return parseStringList(importBlackList);

    }

    /**
     * Returns -1 when the value is missing or not an integer.
     */
    @Deprecated
    public static int maxLocalFileSize() {
        String maxLocalFileSize = getStringConfig("maxLocalFileSize");
        int localFlit = -1;
        try {
            localFlit = Integer.parseInt(maxLocalFileSize);
        } catch (Exception e) {
        }
        return localFlit;
    }

    /**
     * Enabled when unset; once set, only the exact text "true" enables it, so "TRUE" or "1"
     * disables.
     */
    public static Boolean useLauncherPage() {
        String launcherPageEnable = getStringConfig("launcherPageEnable");
        if (TextUtils.isEmpty(launcherPageEnable)) {
            return true;
        } else {
            return TextUtils.equals(launcherPageEnable, "true");
        }
    }

    /**
     * Compares with the exact lowercase "true", stricter than getBoolean, which ignores case.
     */
    public static boolean getUpdateArchRoundOneDowngrade() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return "true".equals(getConfigValue(oc,
                "update_arch_round_one_downgrade", "false"));
    }

    public static float getBeautyBuffing(float defaultValue) {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getFloat(oc, "beauty_buffing", defaultValue);
    }

    public static float getBeautyWhiten(float defaultValue) {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getFloat(oc, "beauty_whiten", defaultValue);
    }

    public static boolean isSupport1080Model() {
        return containsIgnoreCase(getStringConfig("whiteList1080"), Build.MODEL);
    }

    /**
     * Same exact "true" rule, but enabled when the key is unset.
     */
    public static boolean getImageDraftEnable() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return "true".equals(getConfigValue(oc,
                "imageDraftEnable", "true"));
    }

    public static List<String> getImageSuffixBlackList() {
        String imageSuffixBlackList = getStringConfig("image_suffix_black_list", "[\"cdr\"]");
        return parseStringList(imageSuffixBlackList);
    }

    /**
     * Same case-insensitive model match as isInRecordBlackList, against the importBlackList value.
     */
    public static boolean isInImportBlackList() {
        List<String> importBlackList = DrabelorConfig.getImportBlackList();
        if (importBlackList == null) {
            return false;
        }

        for (String model : importBlackList) {
            if (model.equalsIgnoreCase(Build.MODEL)) {
                return true;
            }
        }

        return false;
    }

    public static String getHDStickerMemLevelStr() {
        return OrangeConfig.getInstance().getConfig(DrabelorConfig.namespace, "enableHDStickerMemLevel", "");
    }

    /**
     * 相册进入直编的视频大小
     */
    public static int getAlbumDirectSize(String bizSource, int defaultValue) {
        OrangeConfig oc = OrangeConfig.getInstance();
        // The key carries bizSource as a suffix, e.g. "feed" reads "album_direct_size_feed"; a
        // missing or non-integer value returns defaultValue.
        String configKey = "album_direct_size_" + bizSource;
        return getInt(oc, configKey, defaultValue);
    }

    /**
     * An unset value becomes "-", so callers never receive an empty string.
     */
    public static String getImageRefactorList() {
        String list = getStringConfig("imageRefactorList");
        if (TextUtils.isEmpty(list)) {
            list = "-";
        }
        return list;
    }

    public static int getAlbumVideoRotationPolicy() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getInt(oc, "enable_album_video_rotation", 1);
    }


    public static int getMusicPageSize() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getInt(oc, "music_list_page_size", 40);
    }

    public static boolean isOpenAndroidQCopyFile() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "android_q_copy_file_enable", true);
    }

    public static boolean isOpenEditImageDegrade() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "enable_edit_image_degrade", true);
    }

    public static boolean isEnableFileExistJudge() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "is_enable_file_exist_judge", true);
    }

    public static boolean isOpenMergeReturnOrigin() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "enable_fail_return_origin", true);
    }


    public static boolean isOpenOriginImageMode() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "enable_select_origin_image", true);
    }

    public static boolean isUseSystemMediaCover() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "is_use_system_media_cover", true);
    }

    public static boolean isOpenAlbumSortOptimize() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return  getBoolean(oc, "enable_album_sort_optimize", true);
    }

    public static boolean isAlbumVideoDirectOpen() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "enable_album_video_direct", true);
    }

    /**
     * Per-biz key built by appending biz; enabled when unset.
     */
    public static boolean isEnableMessageUI(String biz) {
        return DrabelorConfig.getBooleanConfig("enable_message_ui_" + biz, true);
    }
    /**
     * Reads the same per-biz key as isEnableMessageUI, but is disabled when the key is unset.
     */
    public static boolean isEnableRecordMessageUI(String biz) {
        return DrabelorConfig.getBooleanConfig("enable_message_ui_" + biz, false);
    }

    public static boolean isImageShowByUpGrade(String biz) {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "image_edit_use_degrade_" + biz, true);
    }

    public static boolean isOpenPermissionUpdate() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "enable_permission_update", true);
    }

    public static boolean isOptimizeAndroidQCopyFileFail() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "enable_android_q_copy_file_optimize", true);
    }

    public static boolean isEnableCompressImage() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "image_compress_enable", true);
    }

    public static boolean isEnableUploadLocalCover() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "enable_cover_upload_local", true);
    }

    /**
     * Returns defaultValue when the key has no value or the text is not a whole number in long
     * range, e.g. "12abc" or "1e3".
     */
    public static long getLong(OrangeConfig orange, String key, long defaultValue) {
        String value = getConfigValue(orange, key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Same rules as getLong for int; a value beyond int range such as "3000000000" also falls back
     * to defaultValue.
     */
    public static int getInt(OrangeConfig orange, String key, int defaultValue) {
        String value = getConfigValue(orange, key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Only the exact text "1" enables this, and "1" is also the default.
     */
    public static boolean isOpenImageEditDirect() {
        return TextUtils.equals(getStringConfig("image_edit_direct", "1"), "1");
    }


    public static float getVideoCompressRate() {

        return getFloat(OrangeConfig.getInstance(), "video_compress_rate", 5f);
    }

    /**
     * Any text that Float.parseFloat rejects, including a configured empty string, returns
     * defaultValue.
     */
    public static float getFloat(OrangeConfig orange, String key, float defaultValue) {
        String value = getConfigValue(orange, key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int getImageExportMaxPixels() {
        return getInt(OrangeConfig.getInstance(), "image_edit_export_max_pixel", 7182400);
    }

    public static float getImageExportMaxFileSizeMB() {
        return getFloatConfig("image_edit_export_max_size_mb", 9.8f);
    }

    public static int getMaxEditBitmapSize() {
        return getInt(OrangeConfig.getInstance(), "max_edit_bitmap_size", 61644800);
    }

    public static boolean enableAndroid14GalleryPartChoose() {
        return getBoolean(OrangeConfig.getInstance(), "enable_14_gallery_part_choose", true);
    }

    public static int getExportMaxBitRate() {
        return getInt(OrangeConfig.getInstance(), "export_max_bit_rate", 3_000_000);
    }

    /**
     * Empty or unset gives false; otherwise only the exact text "true" enables it.
     */
    public static Boolean getOnionImageEditCustomDegrade() {
        //是否自定义图片编辑降级，默认不是
        String enableHDStickerMemLevel = getStringConfig("onionImageEditCustomDegrade");
        if (TextUtils.isEmpty(enableHDStickerMemLevel)) {
            return false;
        } else {
            return TextUtils.equals(enableHDStickerMemLevel, "true");
        }
    }

    public static boolean isInCopySandBoxDirectly() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "copy_sand_box_directly", true);
    }

    /**
     * Compares the given SDK level with a configured minimum, 33 by default: appSdk 33 gives true
     * and 32 gives false.
     */
    public static boolean isInCopySandBoxAndroidWhiteList(int appSdk) {
        OrangeConfig oc = OrangeConfig.getInstance();
        return appSdk >= getInt(oc, "copy_sand_box_min_version", 33);
    }

    public static boolean isOpenAndroidTVideoConvert() {
        return getBooleanConfig("android_t_video_convert", false);
    }

    public static boolean isAlbumFilterFileNoSize() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "filter_album_no_size", true);
    }

    public static boolean isGetVideoCoverFromMarvel() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "enable_video_cover_from_marvel_v2", true);
    }

    public static boolean getImageGalleryDowngrade(String bizSource) {
        return getImageGalleryDowngrade(OrangeConfig.getInstance(), bizSource);
    }

    public static boolean getImageGalleryDowngrade(OrangeConfig oc, String bizSource) {
        // Degradation is limited to the API levels listed as a JSON int array, [29] by default; on
        // any other level the per-biz key is never read.
        int[] degradableApiLevels = getIntArray(oc, "imageGalleryDowngradeApiLevels", new int[]{29});
        if (!ArrayUtils.contains(degradableApiLevels, Build.VERSION.SDK_INT)) {
            return false;
        }

        // For bizSource "feed" the key is "imageGalleryDowngrade_feed", which defaults to false.
        String configKey = "imageGalleryDowngrade_" + bizSource;
        return getBoolean(oc, configKey, false);
    }

    public static boolean getImageGalleryFallbackPreferFilePath() {
        return getBoolean(OrangeConfig.getInstance(), "imageGalleryFallbackPreferFilePath", true);
    }

    public static boolean getImageGalleryFallbackRequireImageSize() {
        return getBoolean(OrangeConfig.getInstance(), "imageGalleryFallbackRequireImageSize", false);
    }

    public static boolean getImageGalleryFallbackUseActionGetContent() {
        return getBoolean(OrangeConfig.getInstance(), "imageGalleryFallbackUseActionGetContent", false);
    }

    public static boolean getImageGalleryPreferFilePath() {
        OrangeConfig oc = OrangeConfig.getInstance();
        // The && short-circuits, so below Android Q the config is not read and the result is
        // false.
        return AndroidVersion.isAtLeastQ() && getBoolean(oc, "imageGalleryPreferFilePath", true);
    }

    public static boolean getMediaImagePreferFilePath() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return AndroidVersion.isAtLeastQ() && getBoolean(oc, "mediaImagePreferFilePath", true);
    }

    public static boolean isAddRecommendMusic(){
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "add_recommend_music", false);
    }


    public static boolean isEnableFoldDeviceAdapt() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "is_enable_fold_device_adapt", true);
    }

    public static boolean isEnableImageGalleryThumbnailLoad() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "is_enable_image_gallery_thumbnail_load", true);
    }

    public static boolean isEnableImageGalleryPadSupport() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "is_enable_image_gallery_pad_support", true);
    }

    public static boolean isEnableTarget33EditBugfix() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "is_enable_target33_edit_bugfix", true);
    }

    public static boolean isGalleryUIUpgrade() {
        return getBooleanConfig("is_enable_gallery_ui_upgrade", false);
    }

    public static boolean isEnableImageEditFilter(){
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "is_enable_image_edit_filter", false);
    }

    public static boolean isEnableTpCacheClean() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "is_enable_drabelor_cache_clean", true);
    }

    public static boolean isCloseMergeByOrgVideo() {
        return getBooleanConfig("force_close_merge_byoriginal_video", false);
    }

    public static boolean isCloseHighResPhoto() {
        return getBooleanConfig("force_close_high_res_photo", false);
    }

    public static boolean isCloseImportVideoRatio() {
        OrangeConfig oc = OrangeConfig.getInstance();
        return getBoolean(oc, "close_import_ratio_change", true);
    }

    public static boolean isInAPadBlackList() {
        // The default lists a single model; the literal "all" applies this to every device.
        String padBlackList = getStringConfig("record_page_force_portrait_list", "[\"24018RPACC\"]");
        if (TextUtils.equals("all", padBlackList)) {
            return true;
        }
        List<String> whiteList = parseStringList(padBlackList);
        if (whiteList == null) {
            return false;
        }
        // Unlike the record and import lists, this match is case-sensitive.
        return whiteList.contains(android.os.Build.MODEL);
    }

    public static boolean isEnableHQTakePhoto(String bizScene) {
        String bizSceneList = getStringConfig("enable_hq_take_photo_bizscene_list", "[\"tb_message_cc\"]");
        // "*" enables every scene and skips the device-score check.
        if (TextUtils.equals("*", bizSceneList)) {
            return true;
        }
        int minDeviceScore = getInt(OrangeConfig.getInstance(), "enable_hq_take_photo_device_score", 80);
        // Needs both a case-insensitive scene match and a device score strictly above the
        // threshold, so a score of 80 with the default threshold of 80 gives false.
        return containsIgnoreCase(bizSceneList, bizScene) && DeviceScore.getDeviceScore() > minDeviceScore;
    }

    public static boolean importDrabelorVideoOnly() {
        String importDrabelorVideoOnly = getStringConfig("importDrabelorVideoOnly");
        // Unset gives false; otherwise only "true", ignoring case, gives true.
        if (TextUtils.isEmpty(importDrabelorVideoOnly)) {
            return false;
        }
        try {
            return Boolean.parseBoolean(importDrabelorVideoOnly);
        } catch (Exception e) {
            return true;
        }

    }

    public static boolean getSmartRecommendStateV2() {
        String smartRecommendStateV2 = getStringConfig("smartRecommendStateV2");
        // Empty or unset gives false; otherwise only the exact text "true" enables it.
        if (TextUtils.isEmpty(smartRecommendStateV2)) {
            return false;
        } else {
            return TextUtils.equals(smartRecommendStateV2, "true");
        }
    }

    @Nullable
    public static int[] getIntArray(@NonNull OrangeConfig orange, @NonNull String key, @Nullable int[] defaultValue) {
        int[] res = getObject(orange, key, int[].class);
        return res != null ? res : defaultValue;
    }

    @Nullable
    public static <T> T getObject(@NonNull OrangeConfig orange, @NonNull String key, @NonNull Class<? extends T> clazz) {
        String text = getConfigValue(orange, key, null);
        if (text == null)
            return null;
        try {
            return JSON.parseObject(text, clazz);
        } catch (Exception e) {
            Logger.fe("Orange", e, "failed to parse object config: %s", key);
            return null;
        }
    }

    /**
     * Boolean.parseBoolean is true only for "true" ignoring case, so a set value such as "1" or
     * "yes" gives false rather than defaultValue; only an unset key yields defaultValue.
     */
    public static boolean getBoolean(OrangeConfig orange, String key, boolean defaultValue) {
        String text = getConfigValue(orange, key, null);
        if (text == null)
            return defaultValue;
        try {
            return Boolean.parseBoolean(text);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Returns the parsed JSON string array, or null after printing the stack trace when the text
     * does not parse; several callers here check for null before use.
     */
    public static List<String> parseStringList(String text) {
        List<String> list = null;
        try {
            list = JSON.parseArray(text, String.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return list;
    }
}
