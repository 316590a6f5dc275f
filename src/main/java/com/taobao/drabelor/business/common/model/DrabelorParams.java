/*
 * Turns a launch Uri's query parameters into one mutable parameter object for the capture, edit
 * and publish screens, then answers feature questions from it. The static factory from reads each
 * parameter through ExportSettings or Uri, applies defaults and fallbacks, and packs on/off
 * switches into the featureSet bits and the video and picture aspect-ratio bitmasks. The full raw
 * parameter map is kept in extraParams, where get and put read and write keys that have no field
 * of their own. Instance queries mix these stored fields with remote switches read from
 * DrabelorConfig and OrangeConfig at call time, so their answers can change without the object
 * changing. Copies made with clone are shallow, so maps and arrays are shared between copies.
 */
package com.taobao.drabelor.business.common.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.alibaba.fastjson.JSON;
import com.taobao.orange.OrangeConfig;
import com.taobao.drabelor.business.common.ReturnType;

import app.config3.DrabelorConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

import common.ExportSettings;

import ratio.RatioScopes;

import app.util3.MiscUtils;
import app.util3.RecordConstants;

/**
 * Every field is public or reachable through plain getters and setters, with no synchronisation,
 * so one instance should be filled by from before other code reads it. Field initializers give the
 * values seen when from receives a null Uri; for a non-null Uri most of them are overwritten, each
 * with its own default when the parameter is absent.
 */
public class DrabelorParams implements Serializable, Cloneable {
    private static final String TAG = "CreateInfo";

    /**
     * 常量部分
     */
    //扫码和链接协议参数
    public static final String HOST = "h5.m.taobao.com";
    public static final String SCHEME = "http";
    public static final String RECORD_PAGE = "/drabelor/capture.html";
    public static final String RECORD_PAGE_ALT = "/drabelor/record.html";
    public static final String MISSION_ID = "missionID";
    public static final String UMI_MISSION_ID = "umiPubSession";
    public static final String UMI_MISSION_ID_LOAD = "umi_pub_session";//使用umi的发布session
    public static final int MAX_STRAIGHT_RESOLUTION = 720;
    //用户身份返回值
    public static final int USER_TYPE_NORMAL = 0;
    public static final int USER_TYPE_SELLER = 1;
    public static final int USER_TYPE_TALENT = 2;
    //商家用户名
    public static final String USER_TYPE_NAME_COMMON = "common";
    public static final String USER_TYPE_NAME_SELLER = "seller";
    public static final String USER_TYPE_NAME_DAREN = "daren";
    public static final String USER_TYPE_NAME_SELLER_DAREN = "seller-daren";
    // 圈子话题类别
    public static final int TOPIC_TYPE_NORMAL = 0;
    public static final int TOPIC_TYPE_QNA = 6;  //话题问答

    // 默认最小录制时长
    static final int DEFAULT_MIN_RECORD_DURATION = 1;
    /**
     * 5 * 1000 gives 5000 milliseconds; from never reads a parameter for this, so
     * uploadProgressTimeoutMillis keeps this value unless a caller changes it.
     */
    static final int DEFAULT_UPLOAD_PROGRESS_TIMEOUT_MILLIS = 5 * 1000;

    //默认值
    public static final String SRC_SCENE_DEFAULT = "default";//默认录制
    public static final String SRC_SCENE_LOCAL = "localVideo";//本地视频
    public static final String SRC_SCENE_FREE = "freeRecord";//自由视频
    public static final String SRC_SCENE_TEMPLATE = "template";//模板视频

    /**
     * Result Keys
     */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_SHARE_SAVE_ON = "share_save_on"; //是否保存，保存ture 不保存false
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_SHOW_WEITAO_ENTRY = "show_weitao_entry"; //是否显示微淘入口
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_RECORD_TAG_ON = "record_tag_on"; //是否显示标签的编辑
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_RECORD_UI_PREVIEW_OFF = "record_preview_off"; //是否隐藏预览区域
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_RECORD_UI_HIDE_FILTER_ENTRY = "record_filter_off"; //是否隐藏滤镜入口
    public static final String KEY_USER_PROFILE_ICON_OFF = "user_entry_off"; //是否隐藏头像
    public static final String KEY_SYNC_UPLOAD_VIDEO_COVER = "sync_upload_video_cover"; //是否上传封面
    @Deprecated
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_LOCAL_PICK_OFF = "video_pick_off"; //是否关闭视频本地选择入口
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_SHOW_VIDEO_PICK = "show_video_pick"; //是否显示视频本地选择入口
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_ELEMENTS = "elements";
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_FACE_BEAUTIFY_OFF_LEGACY = "preset_beautify_off";
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_FACE_BEAUTIFY_OFF = "beautify_hidden";
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_FACE_RESHAPER_OFF = "face_reshaper_off";
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_FACE_DETECTOR_OFF = "face_detector_off";
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_RECORD_AUTO_ROTATE = "record_auto_rotate"; //自动旋转
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_ASPECT_RATIO_BITMASK = "shot_ratio"; //允许使用的录制比例，默认15
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_ASPECT_RATIO_SHIFT = "preset_record_aspect";
    public static final String EXTRA_KEY_RECORD_RATIO_OFF = "record_ratio_off"; //录制比例设定
    public static final String KEY_MIN_RECORD_DURATION = "min_duration"; //最小录制时长参数名
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_PUBLISH_TITLE = "publish_title"; //发布标题 param
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_ACTIVITY_ID = "activity_id"; //页面跳转activityId参数名
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_CONTENT_BIZ_CODE = "content_biz_code";
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_USER_ID = "userId";
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_USER_NAME = "longNick";
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_TOPIC_GOODS_ID = "item_id"; //当前活动关联的商品Id，多个逗号连接，如item_id=11111,22222,33333
    public static final String KEY_TRACK_DATA = "trackdatas";
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_BACK_FACING_CAMERA = "back_camera";
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_DEFAULT_SYNC_WEITAO = "sync_weitao"; //是否允许同步
    public static final String KEY_IMAGE_EDIT_CURRENT_INDEX = "current_image_index";
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_IMAGE_PRECUT_ENABLE = "image_precut_enable";
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_IMAGE_RATIO_ENABLE = "image_ratio_enable";

    /**
     * Intent Extra
     */
    public static final String KEY_ASYNC_CAMERA2 = "async_camera2";
    public static final String KEY_DEGRADATION_CAMERA1 = "degradation_camera1";
    public static final String PIC_PASTER_PANEL_HEIGHT = "pic_paster_panel_height"; //贴图面板高度

    /**
     * Extra Parameters
     */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_DLC_CHANNEL_CODE = "dlc_channel_code";
    // 优先允许的录制视频宽度
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_PRIV_DESIRED_VIDEO_WIDTH = "priv_desired_video_width";
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String BIZ_SCENE_ACFACE = "acface";
    /**
     * Compared against bizType, not bizScene, in isWeitaoBizType; every entry except qnWeitao
     * already passes that method's weitao_ prefix test, so qnWeitao is the entry that widens the
     * match.
     */
    private static final String[] BIZ_SCENE_LIST_WEITAO = new String[]{
            "weitao_item_relation",  //微淘关联商品
            "weitao_daren",    //微淘达人
            "weitao_seller",     //微淘商家
            "qnWeitao"
    };
    /**
     * Compared against bizScene in isUseAlimedia; exact string matches only.
     */
    private static final String[] BIZ_SCENE_LIST_ALIMEDIA = new String[]{
            "tbonion",  //tbonion
            "tbonion_rate"
    };

    /**
     * Each feature owns one bit so that from can OR several into featureSet and hasFeatureBit can
     * test one with a mask; new features need an unused bit.
     */
    public static final int FEATURE_FACE_BEAUTIFIER = 1 << 0;
    public static final int FEATURE_FACE_RESHAPER = 1 << 1;
    public static final int FEATURE_FACE_DETECTOR = 1 << 2;
    public static final int FEATURE_RECORD_VIDEO_PICKER_BUTTON = 1 << 3;
    public static final int FEATURE_RECORD_TAG = 1 << 4;
    /**
     * 默认同步到微淘
     */
    public static final int FEATURE_DEFAULT_PUBLISH_TO_WEITAO = 1 << 5;
    /**
     * 显示微淘入口
     */
    public static final int FEATURE_PUBLISH_TO_WEITAO_MUTABLE = 1 << 6;
    /**
     * Bit 7 is not assigned here; the values go from 1 << 6 straight to 1 << 8.
     */
    public static final int FEATURE_RECORD_UI_FILTER_ENTRY = 1 << 8;
    public static final int FEATURE_USER_PROFILE_ICON = 1 << 9;
    public static final int FEATURE_RECORD_UI_PREVIEW = 1 << 10;
    public static final int FEATURE_EDIT_UI_FILTER = 1 << 11;
    public static final int FEATURE_EDIT_UI_CUT = 1 << 12;
    public static final int FEATURE_EDIT_UI_COVER = 1 << 13;

    /**
     * Same value as VIDEO_RATIO_ALL_BITMASK, so the picture ratio fallback in from allows the same
     * four ratios as the video one.
     */
    public static final int VIDEO_RATIO_DEFAULT_BITMASK_QN = 15;
    /**
     * 15 is 1 | 2 | 4 | 8, exactly the four internal ratio bits that parseAspectRatioBitmask can
     * produce, so ANDing with it removes nothing that method returns.
     */
    public static final int VIDEO_RATIO_ALL_BITMASK = 15;

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_EDIT_UI_FILTER_OFF = "edit_filter_off";

    /**
     * 业务信息
     */
    public String bizCode; //业务端智能生成码
    /**
     * 内容发布业务识别码，由dlc业务平台负责生成，如 1abc234
     */
    public String contentBizCode;
    /**
     * 批量发布时使用，因为一次跳转可以传入不同类型的发布内容，如：视频、图片，会生成不同的bizCode；
     */
    public String imgBizCode;
    public String bizType; //视频后链接地址指定
    public String bizScene; //appkey 区分不同的业务域
    @Deprecated
    public String videoPath;
    @Deprecated
    public String coverImagePath;

    public String uri; //创建页的整个uri,供分析解读用

    //是否设置了视频比例
    public boolean isSetRatio;

    //用户价值信息
    public String sellerId;  //用户的卖号
    public int userType;
    public String uniSence; //otherBundle里边的scence 标识

    //话题圈子
    public String topicId;
    // 宝贝的id
    public String itemId;
    // 宝贝的多个id
    public String itemIds;
    //话题圈子名称
    public String topicTitle;
    //话题类型
    public int topicType;
    // 同步上传
    public boolean syncUpload;
    // 封面本地上传
    public boolean syncUploadVideoCover;
    public boolean syncPublish;
    // 保存
    public boolean shareSave;
    // 商品解说 标签编辑入口
    public boolean videoTagOff;
    // 店铺
    public boolean shopTagOn;
    /**
     * Holds a single ratio bit, not an index; from replaces it with the chosen default ratio,
     * which is always one set bit of aspectRatioBitmask.
     */
    public int defaultAspectRatio = 2;
    /**
     * Allowed video ratios as internal bits; from never leaves this zero because an empty mask is
     * widened back to 15.
     */
    public int aspectRatioBitmask = 15;
    //视频最大限制
    public int mMaxImportVideoSize = 0;
    //视频默认最大时长
    public int mMaxImportVideoDuration = 60;
    //云相册直接进入编辑页
    public boolean isAlbumDirect = false;
    //全屏播放中使用的音频名字
    public String mUsingMusicName;
    //素材id 是id的为选题素材，是-1表示无
    public int mMaterialType;
    //素材Url,模型图片地址
    public String mMaterialUrl;
    //素材名称
    public String mMaterialName;
    //发布按钮显示文案
    public String finishButtonText;
    /**
     * Extra信息
     */
    public Map<String, String> ugcExtraMap = new Hashtable<>();
    /**
     * Native 参数集合
     */
    public Map<String, String> extraParams;

    /**
     * Track 参数集合
     */
    public Map<String, String> trackParams = new HashMap<>();

    /**
     * Read through isEditorOff; when true it also switches off video effects, subtitles and edit
     * music in isVideoEffectOff, isSubtitleOff and isEditMusicOff.
     */
    public boolean editorOff;
    public String editorMode;


    /**
     * Starts at DEFAULT_MIN_RECORD_DURATION and is then passed as its own default to the
     * min_duration parse, so a missing parameter keeps 1.
     */
    public int minRecordDuration = DEFAULT_MIN_RECORD_DURATION;

    /**
     * Not touched by from; callers change it directly if they need a different timeout.
     */
    public int uploadProgressTimeoutMillis = DEFAULT_UPLOAD_PROGRESS_TIMEOUT_MILLIS;

    /**
     * from always replaces this with parseDesiredVideoWidth's result, which falls back to 1280 or
     * 1920 when the parameter is missing or out of range.
     */
    public int desiredVideoWidth = 1280;

    public boolean isAsyncMerge;

    /**
     * 业务线
     */
    public String bizLine;

    public String scene;

    public String activityId;

    public String theme;

    public String publishTitle;

    public String materialId;

    public String templateId;

    public String outPutDir;

    public boolean hasAnimation;

    public boolean isDegradeDrabelor;

    public boolean recordRatioOff;

    public int videoMax;  //视频个数
    public int textMax; //文字最大字数
    public String textTips;
    public String mediaType; //单图 or 多图:default-- image video-text
    public boolean canSkip;
    public boolean guideVisible;
    public ReturnType returnPage;
    public boolean hideItemEntry;  //是否隐藏商品入口
    public boolean hideLocationEntry;//是否隐藏位置入口
    public String mediaCheck;//是否支持图片mediaCheck
    public int photoMax;  //图片个数
    public int photoMin;  //图片最小个数

    public long maxImageSize;
    public String maxItemCount;

    public boolean enableImageFilter;
    public boolean enableImageEdit;
    public boolean enableImageCut;
    public boolean enableImageDraw;
    public boolean enableImageMasonic;
    public boolean enableTimeLine;
    //自定义封面
    public boolean enableCustomCover;
    public String coverImageCdnUrl;

    @Deprecated
    public String stickerUrl; // 贴图id
    @Deprecated
    public String stickerName; // 贴图名称
    /**
     * from uses the same 4 as the default for music_from_type, so the value is 4 both with a null
     * Uri and when the parameter is missing.
     */
    public int mMusicFromType = 4; //(默认值 4)使用：(记录音乐使用位置)


    // 产品模板id
    public long productTemplateId = -1L;


    // 作品存草稿
    private boolean openDraftAutoSave;

    /**
     * Private with only a getter shown; nothing in from assigns it, so getRecordingGuide returns
     * null unless it is set elsewhere in the class.
     */
    private RecordingGuide recordingGuide;


    public boolean enableImageSticker;
    public String elements;

    public boolean enableCutTouch;

    public boolean enableCutRatio;
    public boolean enablePreCut;

    public String onionFittingScene;

    public String onionSelectedPoseIds;


    public String onionPoseTemplateCloseMethod;


    public String topicBizId;
    public String topicBizType;

    public boolean recordMaxLimited;

    //贴图 录制器不显示
    public boolean pasterEntryOff;

    public String productChooserUrl;

    /**
     * Filled from the degradation_camera1 query parameter; isDegradationCamera1 ORs it with a
     * remote switch, so either source can force the old camera path.
     */
    private boolean mDegradationCamera1;

    public String recordTemplateIds;
    public boolean recordTemplateOff;
    /**
     * Stays -1 when record_template_open_method is missing or not an integer, because from only
     * assigns it after a successful parse.
     */
    public int recordTemplateOpenMethod = -1;

    public String draftId;

    public boolean highResPhoto;
    /**
     * Filled by ExportSettings.parseSize with {0, 0} as the fallback, so a missing size reads as
     * zero width and height rather than null.
     */
    public int[] cameraVideoSize;
    public int[] cameraPictureSize;
    public String videoPreset;
    public String extensionScene;

    /**
     * rateOff is true only when speed_change_off is exactly "1"; any other value, or no value,
     * leaves the speed entry on.
     */
    public boolean isSpeedEntryOff() {
        return rateOff;
    }

    public boolean rateOff;

    /**
     * True whenever a non-empty music_id was supplied; musicUrl and musicStartMs are not checked.
     */
    public boolean isMusicMock() {
        return !TextUtils.isEmpty(musicId);
    }

    public String musicId;
    public String musicUrl;
    /**
     * Stays 0 when music_start_ms is absent or empty.
     */
    public long musicStartMs = 0;

    //图片编辑单独入口字段
    public boolean picFlashOff;
    public boolean picCamRotateOff;
    /**
     * Same default of 2 as defaultAspectRatio; from replaces it with a single bit from
     * picAspectRatioBitmask.
     */
    public int picDefaultAspectRatio = 2;
    /**
     * Same as picDefaultAspectRatio: from never leaves this zero, since an empty picture mask
     * falls back to 15.
     */
    public int picAspectRatioBitmask = 15;
    public int picDefaultLensFacing;
    public int picPasterPanelHeight;


    public boolean picRatioOff;

    public String forceUltraFastDuration;
    /**
     * from does not read this, so it stays "default" unless set directly; isQianniuTemplateScene
     * compares it with the same text as SRC_SCENE_TEMPLATE.
     */
    public String srcScene = SRC_SCENE_DEFAULT;
    public int contentChannelCode;
    /**
     * Bitwise OR of FEATURE_ constants built by from; read through hasFeatureBit and the has...
     * helpers.
     */
    public int featureSet;
    public int defaultLensFacing;
    public boolean autoRotate;
    /**
     * Minimum import duration returned by getVideoImportMinDurationS; from overrides the default 2
     * only when min_import_duration parses as an integer.
     */
    public int minDuration = 2;
    public int maxImportVideoDuration;
    public int maxRecordVideoDuration = 60;
    public int musicSelectPageChannelId = Integer.MAX_VALUE;
    public boolean enableImport;
    public boolean isExportToAlbum = false;
    public boolean recordFlashOff;
    public String umiMissionId;
    public boolean recordTimerOff;
    public boolean recordCamRotateOff;
    public boolean recordMusicOff;

    public boolean includeSerializable;

    public boolean isNewUI;


    public String missionId = "";

    public int getDefaultLensFacing() {
        return defaultLensFacing;
    }

    public boolean isEditorOff() {
        return editorOff;
    }

    /**
     * Returns -1 when forceUltraFastDuration is null, empty or not an integer, because
     * Integer.parseInt throws NumberFormatException in each of those cases.
     */
    public int getForceUltraFastDuration() {
        try {
            return Integer.parseInt(forceUltraFastDuration);
        } catch (Exception e) {
            return -1;
        }
    }

    public boolean isQianniuDetailBizType() {
        return "qnItem".equals(this.bizScene);
    }

    public boolean isQianniuLinkItemScene() {
        return "qnWeitao".equals(bizScene) || "qnShopAlbum".equals(bizScene);
    }

    public boolean isQianniuTemplateScene() {
        return "template".equals(srcScene);
    }

    public boolean isEnableImport() {
        return enableImport;
    }

    /**
     * Reads max_duration from extraParams, not from maxRecordVideoDuration; obtainMaxRecordTime
     * uses the field only when this key is missing.
     */
    public int getMaxDurationS() {
        String count = get("max_duration");
        return obtainMaxRecordTime(count);
    }

    /**
     * Stores the number as text in extraParams, creating that map if needed; getMaxDurationS reads
     * it back, so a stored 0 becomes 60 unless duration_limit_off is "1".
     */
    public void setMaxDurationS(int maxDurationS) {
        put("max_duration", maxDurationS + "");
    }

    /**
     * Only writes an error log; no field or extra parameter is changed.
     */
    public void setMaxDurationSF(float maxDurationSF) {
        Log.e("DrabelorParams", "setMaxDurationSF no use, please check");
    }

    /**
     * Fills the field lazily: a value of 0 or less is replaced by the configured album limit for
     * bizScene and kept, so later calls skip the config lookup.
     */
    public int getMaxImportDuration() {
        if (maxImportVideoDuration <= 0) {
            maxImportVideoDuration = DrabelorConfig.getAlbumImportVideoMaxDuration(bizScene);
        }
        return maxImportVideoDuration;
    }

    public int getVideoImportMinDurationS() {
        return minDuration;
    }

    @Nullable
    public RecordingGuide getRecordingGuide() {
        return recordingGuide;
    }


    /**
     * Plain serializable holder for one guide step; it must stay Serializable because the
     * enclosing class is Serializable and holds it in a field.
     */
    public static class RecordingGuide implements Serializable {
        public String title;
        public String description;
        public float duration;
        public String guideImage;
        public int index;
        public String path; // 素材离线地址
    }

    /**
     * Builds a fresh object on every call and never returns null; each field is read from its
     * query parameter with a fallback, and the statement order matters where later steps reuse
     * earlier fields such as bizScene and extraParams.
     */
    public static DrabelorParams from(android.net.Uri uri) {
        DrabelorParams drabelorParams = new DrabelorParams();
        // A null Uri returns an object carrying only field initializer values, so featureSet stays
        // 0 and every has... feature test is false.
        if (uri == null) {
            return drabelorParams;
        }
        // Lens facing is stored as 1 for back camera and 0 otherwise; the camera keys are parsed
        // by ExportSettings, so their accepted true and false spellings are set there.
        drabelorParams.contentChannelCode = ExportSettings.parseInt(uri, KEY_DLC_CHANNEL_CODE, 0);
        if (ExportSettings.parseBool(uri, KEY_BACK_FACING_CAMERA)) {
            drabelorParams.defaultLensFacing = 1;
        } else {
            drabelorParams.defaultLensFacing = 0;
        }
        drabelorParams.uri = uri.toString();

        //业务信息
        drabelorParams.bizCode = Uri.decode(uri.getQueryParameter("bizcode"));
        drabelorParams.imgBizCode = Uri.decode(uri.getQueryParameter("img_bizcode"));
        // When no separate image code is given, image content reuses bizCode, so both codes are
        // equal for single-type publishing.
        if (TextUtils.isEmpty(drabelorParams.imgBizCode)) {
            drabelorParams.imgBizCode = drabelorParams.bizCode;
        }
        // Read through ExportSettings.getNotEmptyQueryParameter; shouldPostToContentPlatform later
        // treats a non-empty value as the signal to post there.
        drabelorParams.contentBizCode = ExportSettings.getNotEmptyQueryParameter(uri, KEY_CONTENT_BIZ_CODE);
        drabelorParams.bizType = Uri.decode(uri.getQueryParameter("biztype"));
        //视频路径
        drabelorParams.videoPath = Uri.decode(uri.getQueryParameter("video_path"));
        //跳回页面来源
        drabelorParams.returnPage = ReturnType.parse(Uri.decode(uri.getQueryParameter("return_page")), ReturnType.PUBLISH);

        //直播 topic
        drabelorParams.topicBizId = Uri.decode(uri.getQueryParameter("topic_bizid"));
        drabelorParams.topicBizType = Uri.decode(uri.getQueryParameter("topic_biztype"));

        //key_materialId
        drabelorParams.materialId = Uri.decode(uri.getQueryParameter("material_id"));

        //关联商品
        drabelorParams.topicGoodsID = ExportSettings.parseTextArray(uri, KEY_TOPIC_GOODS_ID);

        // Most flags in this block are true only for the exact text "1"; "true" or "yes" leave
        // them false.
        drabelorParams.rateOff = TextUtils.equals(Uri.decode(uri.getQueryParameter("speed_change_off")), "1");
        drabelorParams.pasterEntryOff = TextUtils.equals(Uri.decode(uri.getQueryParameter("record_decals_off")), "1");
        drabelorParams.stickerUrl = uri.getQueryParameter("sticker_url");
        drabelorParams.stickerName = uri.getQueryParameter("sticker_name");

        // Read this early because parseDesiredVideoWidth, the scene fallback,
        // initMaxImportVideoDuration and the enableImport default all depend on bizScene.
        drabelorParams.bizScene = Uri.decode(uri.getQueryParameter("biz_scene"));

        drabelorParams.pasterEntryOff = TextUtils.equals(Uri.decode(uri.getQueryParameter("record_decals_off")), "1");
        drabelorParams.videoTagOff = TextUtils.equals(Uri.decode(uri.getQueryParameter("video_tag_off")), "1");

        //音乐开关，record_music_off 与 record_music_entry_off 任一为1即关闭
        boolean recordMusicOff = TextUtils.equals(Uri.decode(uri.getQueryParameter("record_music_off")), "1");
        boolean record_music_entry_off = TextUtils.equals(Uri.decode(uri.getQueryParameter("record_music_entry_off")), "1");
        // Either parameter alone is enough: record_music_off=0 with record_music_entry_off=1 still
        // turns recording music off.
        drabelorParams.recordMusicOff = recordMusicOff || record_music_entry_off;
        // Defaults to true, so the record ratio setting is hidden unless the Uri explicitly says
        // otherwise.
        drabelorParams.recordRatioOff = ExportSettings.parseBool(uri, EXTRA_KEY_RECORD_RATIO_OFF, true);
        drabelorParams.syncPublish = TextUtils.equals(Uri.decode(uri.getQueryParameter("sync_publish")), "1");
        // Publishing synchronously also forces synchronous upload, so sync_upload is only read
        // when sync_publish is not "1".
        if (drabelorParams.syncPublish) {
            drabelorParams.syncUpload = true;
        } else {
            drabelorParams.syncUpload = TextUtils.equals(Uri.decode(uri.getQueryParameter("sync_upload")), "1");
        }
        drabelorParams.setOpenDraftAutoSave(TextUtils.equals(Uri.decode(uri.getQueryParameter("open_draft_auto_save")), "1"));
        drabelorParams.shopTagOn = TextUtils.equals(Uri.decode(uri.getQueryParameter("shop_tag_on")), "1");
        drabelorParams.theme = uri.getQueryParameter("theme_style");
        // Example: priv_desired_video_width=720 keeps 720; 1500 or a missing value falls back to
        // 1920 or 1280 depending on config.
        drabelorParams.desiredVideoWidth = parseDesiredVideoWidth(uri, drabelorParams.bizScene);
        //云相册udata 异步合并
        drabelorParams.isAsyncMerge = TextUtils.equals(Uri.decode(uri.getQueryParameter("async_merge_video")), "1");

        drabelorParams.forceUltraFastDuration = Uri.decode(uri.getQueryParameter("force_ultra_fast_duration"));

        // From here on get, put, getMaxDurationS and the duration checks all read this map, so
        // later raw keys such as max_duration and quality come from it.
        drabelorParams.extraParams = ExportSettings.getParameters(uri);

        //硬编导出默认保存相册
        drabelorParams.isExportToAlbum = TextUtils.equals(Uri.decode(uri.getQueryParameter("exportAlbumOff")), "0");
        // When present, the fastjson parse result replaces the empty HashMap from the field
        // initializer through an unchecked cast; invalid JSON makes JSON.parseObject throw out of
        // from.
        String trackdata = uri.getQueryParameter("trackdatas");
        if (!TextUtils.isEmpty(trackdata)) {
            drabelorParams.trackParams = (Map<String, String>) (Map) JSON.parseObject(trackdata);
        }
        /* 底部按钮 */
        int featureSet = FEATURE_RECORD_VIDEO_PICKER_BUTTON | FEATURE_EDIT_UI_FILTER;

        // Starting set is 8 | 2048 = 2056 (video picker button and edit filter). The face keys
        // default to true, so each face feature is added only when its key is explicitly false.
        if (!ExportSettings.parseBool(uri, KEY_FACE_BEAUTIFY_OFF, true)) {
            featureSet |= FEATURE_FACE_BEAUTIFIER;
        }
        if (!ExportSettings.parseBool(uri, KEY_FACE_RESHAPER_OFF, true)) {
            featureSet |= DrabelorParams.FEATURE_FACE_RESHAPER;
        }
        if (!ExportSettings.parseBool(uri, KEY_FACE_DETECTOR_OFF, true)) {
            featureSet |= DrabelorParams.FEATURE_FACE_DETECTOR;
        }

        // Tag editing is opt-in: the bit is set only when record_tag_on parses as true.
        if (ExportSettings.parseBool(uri, KEY_RECORD_TAG_ON)) {
            featureSet |= DrabelorParams.FEATURE_RECORD_TAG;
        }
        // The picker button starts on and can be removed two ways: show_video_pick explicitly
        // false, or the deprecated video_pick_off true.
        featureSet = clearBitIfNot(featureSet, DrabelorParams.FEATURE_RECORD_VIDEO_PICKER_BUTTON, uri, KEY_SHOW_VIDEO_PICK);
        featureSet = clearBitIf(featureSet, DrabelorParams.FEATURE_RECORD_VIDEO_PICKER_BUTTON, uri, KEY_LOCAL_PICK_OFF);

        // Both Weitao bits default on and are added unless their keys are explicitly false.
        if (ExportSettings.parseBool(uri, KEY_SHOW_WEITAO_ENTRY, true)) {
            featureSet |= DrabelorParams.FEATURE_PUBLISH_TO_WEITAO_MUTABLE;
        }
        if (ExportSettings.parseBool(uri, KEY_DEFAULT_SYNC_WEITAO, true)) {
            featureSet |= DrabelorParams.FEATURE_DEFAULT_PUBLISH_TO_WEITAO;
        }

        // 录制器ui
        if (!ExportSettings.parseBool(uri, KEY_RECORD_UI_HIDE_FILTER_ENTRY, true)) {
            featureSet |= DrabelorParams.FEATURE_RECORD_UI_FILTER_ENTRY;
        }
        // Profile icon and preview default to visible: their off keys default to false, so a
        // missing key adds the bit.
        if (!ExportSettings.parseBool(uri, KEY_USER_PROFILE_ICON_OFF, false)) {
            featureSet |= DrabelorParams.FEATURE_USER_PROFILE_ICON;
        }
        if (!ExportSettings.parseBool(uri, KEY_RECORD_UI_PREVIEW_OFF, false)) {
            featureSet |= DrabelorParams.FEATURE_RECORD_UI_PREVIEW;
        }
        // The only step that removes a bit set earlier; edit_filter_off=true clears
        // FEATURE_EDIT_UI_FILTER from the starting set.
        if (ExportSettings.parseBool(uri, KEY_EDIT_UI_FILTER_OFF, false)) {
            featureSet &= ~DrabelorParams.FEATURE_EDIT_UI_FILTER;
        }
        if (!ExportSettings.parseBool(uri, "edit_cut_off", false)) {
            featureSet |= DrabelorParams.FEATURE_EDIT_UI_CUT;
        }

        if (!ExportSettings.parseBool(uri, "edit_cover_off", false)) {
            featureSet |= DrabelorParams.FEATURE_EDIT_UI_COVER;
        }

        // Example: a Uri with only beautify_hidden=false gives 2056 | 1 | 64 | 32 | 512 | 1024 |
        // 4096 | 8192, since the other default-on switches add their bits too.
        drabelorParams.featureSet = featureSet;
        /* 发布端信息 */
        //用户类型
        drabelorParams.userType = ExportSettings.parseInt(uri, "user_type", USER_TYPE_NORMAL);
        //话题
        drabelorParams.topicId = uri.getQueryParameter("topic_id");
        drabelorParams.topicTitle = uri.getQueryParameter("topic_title");
        drabelorParams.topicType = ExportSettings.parseInt(uri, "topic_type", TOPIC_TYPE_NORMAL);

        /*裁音乐相关*/
        drabelorParams.musicId = uri.getQueryParameter("music_id");
        drabelorParams.musicUrl = uri.getQueryParameter("music_url");
        String start_ms = uri.getQueryParameter("music_start_ms");
        if (!TextUtils.isEmpty(start_ms)) {
            // Long.parseLong throws NumberFormatException on non-numeric text, and this call has
            // no try, so the exception leaves from.
            drabelorParams.musicStartMs = Long.parseLong(start_ms);
        }

        //页面标题
        drabelorParams.publishTitle = uri.getQueryParameter(KEY_PUBLISH_TITLE);

        /**视频拍摄的比例**/
        int ratioMask;

        // Masking with 15 keeps only the four known ratio bits; if none remain the mask is widened
        // to all four instead of leaving no allowed ratio.
        ratioMask = parseAspectRatioBitmask(uri, KEY_ASPECT_RATIO_BITMASK);
        ratioMask &= VIDEO_RATIO_ALL_BITMASK;
        if (0 == ratioMask) {
            Log.e(TAG, "invalid aspect ratio bitmask");
            ratioMask = VIDEO_RATIO_ALL_BITMASK;
        }
        int videoRatio, ratioShift;
        // A preset index of 0 or more is mapped through RatioScopes.getRealScope and marks
        // isSetRatio; a missing or negative value means no preset.
        ratioShift = ExportSettings.parseInt(uri, KEY_ASPECT_RATIO_SHIFT, -1);
        if (ratioShift >= 0) {
            videoRatio = RatioScopes.getRealScope(ratioShift);
            drabelorParams.isSetRatio = true;
        } else {
            videoRatio = 0;
        }
        // A preset ratio that the allowed mask excludes becomes 0 here and is then replaced by the
        // fallback below.
        videoRatio &= ratioMask;

        // 必须恰好选中一个比例，否则取允许的最低位比例
        if (1 != Integer.bitCount(videoRatio) || 0 == videoRatio) {
            Log.e(TAG, "invalid video aspect ratio");
            // Fallback picks the lowest allowed bit. Example: mask 6 (binary 0110) with no preset
            // gives 0, and 1 << numberOfTrailingZeros(6) = 1 << 1 = 2.
            videoRatio = 1 << Integer.numberOfTrailingZeros(ratioMask);
        }


        // After this, defaultAspectRatio is always exactly one bit contained in
        // aspectRatioBitmask.
        drabelorParams.aspectRatioBitmask = ratioMask;
        drabelorParams.defaultAspectRatio = videoRatio;
        drabelorParams.recordTemplateIds = uri.getQueryParameter("record_template_ids");
        // Record templates count as off whenever record_template_ids is null or empty.
        drabelorParams.recordTemplateOff = TextUtils.isEmpty(drabelorParams.recordTemplateIds);
        // A malformed number only prints a stack trace, so recordTemplateOpenMethod keeps -1 and
        // parsing continues.
        try {
            String recordTemplateOpenMethod = uri.getQueryParameter("record_template_open_method");
            if (!TextUtils.isEmpty(recordTemplateOpenMethod)) {
                drabelorParams.recordTemplateOpenMethod = Integer.parseInt(recordTemplateOpenMethod);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same pattern: a non-integer min_import_duration leaves minDuration at 2.
        try {
            String duration = uri.getQueryParameter("min_import_duration");
            if (!TextUtils.isEmpty(duration)) {
                drabelorParams.minDuration = Integer.parseInt(duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //最小录制时长
        drabelorParams.minRecordDuration = ExportSettings.parseInt(uri, KEY_MIN_RECORD_DURATION, drabelorParams.minRecordDuration);
        // The single-argument parseBool form is used for share saving, so its default comes from
        // ExportSettings.
        drabelorParams.shareSave = ExportSettings.parseBool(uri, KEY_SHARE_SAVE_ON);
        drabelorParams.autoRotate = ExportSettings.parseBool(uri, KEY_RECORD_AUTO_ROTATE, false);
        drabelorParams.activityId = uri.getQueryParameter(KEY_ACTIVITY_ID);
        drabelorParams.mediaType = uri.getQueryParameter("media_type");
        drabelorParams.canSkip = ExportSettings.parseBool2(uri, "canskip", false);
        drabelorParams.guideVisible = ExportSettings.parseBool2(uri, "guidevisible", true);
        drabelorParams.hideItemEntry = ExportSettings.parseBool(uri, "hide_item_entry", false);
        drabelorParams.hideLocationEntry = ExportSettings.parseBool(uri, "location_entry", false);
        drabelorParams.photoMax = ExportSettings.parseInt(uri, "photo_max", 6);
        drabelorParams.photoMin = ExportSettings.parseInt(uri, "photo_min", 0);
        drabelorParams.mMusicFromType = ExportSettings.parseInt(uri, "music_from_type", 4);
        drabelorParams.uniSence = uri.getQueryParameter("uni_sence");
        drabelorParams.umiMissionId = uri.getQueryParameter(UMI_MISSION_ID_LOAD);
        // Without umi_pub_session a random UUID is generated, so two objects built from the same
        // Uri get different mission ids.
        if (TextUtils.isEmpty(drabelorParams.umiMissionId)) {
            drabelorParams.umiMissionId = UUID.randomUUID().toString();
        }
        drabelorParams.productChooserUrl = uri.getQueryParameter("productChooserUrl");

        drabelorParams.videoMax = ExportSettings.parseInt(uri, "video_max", 1);
        drabelorParams.textMax = ExportSettings.parseInt(uri, "text_max", 1000);
        drabelorParams.textTips = uri.getQueryParameter("text_tips");
        drabelorParams.mediaCheck = uri.getQueryParameter("media_check");
        drabelorParams.sellerId = uri.getQueryParameter("sellerId");
        drabelorParams.itemIds = uri.getQueryParameter("item_ids");
        drabelorParams.itemId = uri.getQueryParameter("item_id");
        drabelorParams.maxItemCount = uri.getQueryParameter("item_max");
        drabelorParams.enableImageFilter = ExportSettings.parseBool(uri, "image_filter_enable", false);

        drabelorParams.enableImageSticker = ExportSettings.parseBool(uri, "image_sticker_enable", true);

        drabelorParams.enableImageEdit = ExportSettings.parseBool(uri, "image_edit_enable", true);
        drabelorParams.enableImageCut = ExportSettings.parseBool(uri, "image_cut_enable", true);
        drabelorParams.enableImageDraw = ExportSettings.parseBool(uri, "image_graffiti_enable", true);
        drabelorParams.enableImageMasonic = ExportSettings.parseBool(uri, "image_mosaic_enable", true);
        drabelorParams.enableTimeLine = ExportSettings.parseBool(uri, "timeline_enable", true);

        drabelorParams.enableCustomCover = ExportSettings.parseBool(uri, "enable_cover_custom", false);
        drabelorParams.recordMaxLimited = ExportSettings.parseBool(uri, "record_max_limited", false);
        drabelorParams.enableCutTouch = ExportSettings.parseBool(uri, "clip_touch_enable", true);

        drabelorParams.elements = uri.getQueryParameter("elements");
        //是否开启图片编辑入口中的裁剪比例
        drabelorParams.enableCutRatio = ExportSettings.parseBool(uri, "image_ratio_enable", false);
        //是否开启图片编辑入口进入预裁剪页面
        drabelorParams.enablePreCut = ExportSettings.parseBool(uri, "image_precut_enable", false);
        //是否同步上传视频封面
        drabelorParams.syncUploadVideoCover = ExportSettings.parseBool(uri, KEY_SYNC_UPLOAD_VIDEO_COVER, false);

        drabelorParams.onionFittingScene = uri.getQueryParameter("ugc_scene");
        drabelorParams.onionSelectedPoseIds = uri.getQueryParameter("selected_pose_ids");
        drabelorParams.onionPoseTemplateCloseMethod = uri.getQueryParameter("pose_template_close_method");

        drabelorParams.mDegradationCamera1 = ExportSettings.parseBool(uri, KEY_DEGRADATION_CAMERA1, false);

        //作品存草稿的草稿箱id
        drabelorParams.draftId = uri.getQueryParameter("draftId");

        drabelorParams.includeSerializable = ExportSettings.parseBool(uri, "included_serializable", true);

        drabelorParams.maxImageSize = ExportSettings.parseLong(uri, "image_max_size", 8388608);

        drabelorParams.scene = Uri.decode(uri.getQueryParameter("scene"));
        // Without an explicit scene, the decoded biz_scene and return_page are joined with no
        // separator; for example biz_scene=a and return_page=b give "ab".
        if (TextUtils.isEmpty(drabelorParams.scene))
            drabelorParams.scene = drabelorParams.bizScene + Uri.decode(uri.getQueryParameter("return_page"));
        drabelorParams.editorOff = ExportSettings.parseBool(uri, "preview_editor_off", false);

        drabelorParams.recordFlashOff = ExportSettings.parseBool(uri, "record_flash_off", false);
        drabelorParams.recordTimerOff = ExportSettings.parseBool(uri, "record_timer_off", false);
        drabelorParams.recordCamRotateOff = ExportSettings.parseBool(uri, "record_camrotate_off", false);

        // 图片
        drabelorParams.picRatioOff = ExportSettings.parseBool(uri, "pic_ratio_off", false);
        // Picture ratios repeat the video ratio steps with pic_shot_ratio and preset_pic_aspect,
        // but isSetRatio is not changed by this block.
        int ratioPicMask = parseAspectRatioBitmask(uri, "pic_shot_ratio");
        ratioPicMask &= VIDEO_RATIO_ALL_BITMASK;
        if (0 == ratioPicMask) {
            Log.e(TAG, "invalid aspect ratio bitmask");
            // Same value as VIDEO_RATIO_ALL_BITMASK, so an empty picture mask allows all four
            // ratios.
            ratioPicMask = VIDEO_RATIO_DEFAULT_BITMASK_QN;
        }
        int ratioPicShift, videoRatioPic;
        ratioPicShift = ExportSettings.parseInt(uri, "preset_pic_aspect", -1);
        if (ratioPicShift >= 0) {
            videoRatioPic = RatioScopes.getRealScope(ratioPicShift);
        } else {
            videoRatioPic = 0;
        }
        videoRatioPic &= ratioPicMask;
        // Same single-bit rule as for video: a missing or excluded preset falls back to the lowest
        // allowed picture ratio bit.
        if (1 != Integer.bitCount(videoRatioPic) || 0 == videoRatioPic) {
            Log.e(TAG, "invalid video aspect ratio");
            videoRatioPic = 1 << Integer.numberOfTrailingZeros(ratioPicMask);
        }
        drabelorParams.picAspectRatioBitmask = ratioPicMask;
        drabelorParams.picDefaultAspectRatio = videoRatioPic;
        //图片拍摄闪光灯开关
        drabelorParams.picFlashOff = ExportSettings.parseBool(uri, "pic_flash_off", false);
        //图片拍摄摄像头切换开关
        drabelorParams.picCamRotateOff = ExportSettings.parseBool(uri, "pic_camrotate_off", false);

        // Stored as 1 for back camera and 0 otherwise, matching defaultLensFacing.
        drabelorParams.picDefaultLensFacing = ExportSettings.parseBool(uri, "pic_back_camera") ? 1 : 0;
        //sticker模板图片id
        drabelorParams.productTemplateId = ExportSettings.parseLong(uri, "m_template_id", -1L);

        //高清输出
        drabelorParams.highResPhoto = ExportSettings.parseBool(uri, "high_res_photo", false);
        //摄像头分辨率
        drabelorParams.cameraVideoSize = ExportSettings.parseSize(uri, "camera_video_size", new int[]{0, 0});
        // Both camera sizes use {0, 0} as the fallback array.
        drabelorParams.cameraPictureSize = ExportSettings.parseSize(uri, "camera_picture_size", new int[]{0, 0});

        //视频机型设置
        drabelorParams.videoPreset = uri.getQueryParameter("video_preset");

        drabelorParams.extensionScene = Uri.decode(uri.getQueryParameter("tpb_extension_scene"));

        drabelorParams.picPasterPanelHeight = ExportSettings.parseInt(uri, PIC_PASTER_PANEL_HEIGHT, 0);
        drabelorParams.bizLine = uri.getQueryParameter("biz_line");
        drabelorParams.mUsingMusicName = Uri.decode(uri.getQueryParameter("using_music_name"));
        drabelorParams.mMaterialType = ExportSettings.parseInt(uri, "material_type", -1);
        drabelorParams.mMaterialUrl = Uri.decode(uri.getQueryParameter("material_url"));
        drabelorParams.mMaterialName = Uri.decode(uri.getQueryParameter("material_name"));

        // mMaxImportVideoSize and mMaxImportVideoDuration are separate fields from
        // maxImportVideoDuration, which initMaxImportVideoDuration fills next.
        drabelorParams.mMaxImportVideoSize = ExportSettings.parseInt(uri, "max_import_video_size", 104857600);
        drabelorParams.mMaxImportVideoDuration = ExportSettings.parseInt(uri, "max_import_video_duration", DrabelorConfig.getAlbumVideoMaxDuration());
        drabelorParams.isAlbumDirect = ExportSettings.parseBool(uri, "enable_album_direct", false);
        drabelorParams.isNewUI = ExportSettings.parseBool(uri, "use_message_ui", false);

        // Must run after extraParams and bizScene are assigned, because the helper reads
        // max_duration from extraParams and config values keyed by bizScene.
        initMaxImportVideoDuration(drabelorParams, uri);
        drabelorParams.finishButtonText = uri.getQueryParameter("finish_button_text");
        // When show_video_pick is absent, the config answer for this bizScene decides whether
        // album import is shown.
        drabelorParams.enableImport = ExportSettings.parseBool(uri, KEY_SHOW_VIDEO_PICK, DrabelorConfig.isOpenAlbumImportEntry(drabelorParams.bizScene));
        // Stored separately from the max_duration extra read by getMaxDurationS;
        // obtainMaxRecordTime uses this field only as its fallback.
        drabelorParams.maxRecordVideoDuration = getRecordMaxDuration(uri);
        return drabelorParams;
    }

    /**
     * Remote config can turn recording music off for a bizLine and bizScene pair even when the Uri
     * left it on.
     */
    public boolean isRecordMusicOff() {
        return DrabelorConfig.isCloseMusic(bizLine,bizScene) || recordMusicOff;
    }


    @Deprecated
    public String get(String key) {
        // Returns null both when the key is absent and when extraParams was never set.
        return extraParams != null ? extraParams.get(key) : null;
    }

    /**
     * Takes the first positive value among max_duration and record_max_duration, then 60. Example:
     * max_duration=0 and record_max_duration=30 gives 30; neither given gives 60.
     */
    private static int getRecordMaxDuration(Uri uri) {
        int max_duration = ExportSettings.parseInt(uri, "max_duration", 0);
        if (max_duration <= 0) {
            max_duration = ExportSettings.parseInt(uri, "record_max_duration", 0);
        }
        if (max_duration <= 0) {
            max_duration = 60;
        }
        return max_duration;
    }

    /**
     * Splits a mask into its set bits from low to high. Example: mask 5 gives [1, 4]; mask 15
     * gives [1, 2, 4, 8].
     */
    public static ArrayList<Integer> getRatioSupported(int bitMask) {
        final ArrayList<Integer> items = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            int bit = 1 << i;
            if ((bit & bitMask) > 0) {
                items.add(bit);
            }
        }
        return items;
    }

    /**
     * The fallback is maxRecordVideoDuration, or 60 when that is 0 or less. A parsed value of 0 or
     * less becomes 60 unless duration_limit_off is "1"; text that is not a number also gives 60.
     */
    private int obtainMaxRecordTime(String str) {
        int max = maxRecordVideoDuration <= 0 ? 60 : maxRecordVideoDuration;
        if (!TextUtils.isEmpty(str)) {
            try {
                max = Integer.parseInt(str);
                boolean isNotClose = !TextUtils.equals("1", get("duration_limit_off"));
                if (isNotClose && max <= 0) {
                    max = 60;
                }
            } catch (Exception e) {
                max = 60;
            }
        }
        return max;
    }

    /**
     * Empties the existing map in place instead of replacing it, so any clone sharing this map
     * also loses its entries.
     */
    public void clearExtraParam() {
        if (null != this.extraParams) {
            this.extraParams.clear();
        }
    }

    /**
     * Clears the bit only when the key is explicitly false, since a missing key parses as the true
     * default.
     */
    private static int clearBitIfNot(int featurSet, int feature, Uri uri, String key) {
        if (!ExportSettings.parseBool(uri, key, true)) {
            featurSet &= ~feature;
        }

        return featurSet;
    }

    /**
     * Clears the bit only when the key is explicitly true, since a missing key parses as the false
     * default.
     */
    private static int clearBitIf(int featurSet, int feature, Uri uri, String key) {
        if (ExportSettings.parseBool(uri, key, false)) {
            featurSet &= ~feature;
        }

        return featurSet;
    }

    /**
     * Order of sources: max_import_duration if present; otherwise, depending on a config switch,
     * either a chain of fallbacks or a direct parse of the max_duration extra.
     */
    private static void initMaxImportVideoDuration(DrabelorParams params, Uri uri) {
        if (params == null || uri == null) {
            return;
        }
        // Any non-empty max_import_duration wins outright; if it is not a number,
        // ExportSettings.parseInt returns its default of 60.
        if (!TextUtils.isEmpty(uri.getQueryParameter("max_import_duration"))) {
            params.maxImportVideoDuration = ExportSettings.parseInt(uri, "max_import_duration", 60);
        } else {
            try {
                // With the switch on, the chain is max_import_video_duration, then the
                // max_duration extra, then 60, each step used only if the previous one left 0 or
                // less.
                if (DrabelorConfig.isOpenVideoDurationLimitBugfix()) {
                    if (!TextUtils.isEmpty(uri.getQueryParameter("max_import_video_duration"))) {
                        params.maxImportVideoDuration = ExportSettings.parseInt(uri, "max_import_video_duration", DrabelorConfig.getAlbumImportVideoMaxDuration(params.bizScene));
                    }
                    if (params.maxImportVideoDuration <= 0) {
                        params.maxImportVideoDuration = MiscUtils.getInt(params.extraParams.get("max_duration"), DrabelorConfig.getAlbumImportVideoMaxDuration(params.bizScene));
                    }
                    if (params.maxImportVideoDuration <= 0) {
                        params.maxImportVideoDuration = 60;
                    }
                } else {
                    // With the switch off, a missing or non-numeric max_duration throws, and the
                    // catch below replaces it with the configured album limit for bizScene.
                    params.maxImportVideoDuration = Integer.parseInt(params.extraParams.get("max_duration"));
                }
            } catch (Exception e) {
                // Any exception in either branch ends here, so maxImportVideoDuration is always
                // assigned once this method passes the null checks.
                Log.e(TAG, "get video duration error " + e.getMessage());
                params.maxImportVideoDuration = DrabelorConfig.getAlbumImportVideoMaxDuration(params.bizScene);
            }
        }
    }

    /**
     * 是否显示视频商品标签
     *
     * @return true - 达人、商家或商家达人且标签未关闭
     */
    public boolean hasPublishVideoTags(@Nullable String bizType) {
        // The tag switch wins over user type: with videoTagOff set, even seller or daren types get
        // false.
        if (videoTagOff) {
            return false;
        }
        return USER_TYPE_NAME_DAREN.equals(bizType) ||
                USER_TYPE_NAME_SELLER.equals(bizType) ||
                USER_TYPE_NAME_SELLER_DAREN.equals(bizType);
    }

    public boolean isShareSave() {
        return shareSave;
    }


    public boolean hasRecordFilterEntry() {
        return hasFeatureBit(FEATURE_RECORD_UI_FILTER_ENTRY);
    }

    public boolean hasFaceDetector() {
        return hasFeatureBit(FEATURE_FACE_DETECTOR);
    }

    /**
     * get the theme passed from app
     */
    public static int getTheme(Intent intent, int defaultTheme) {
        // Reads the theme from an Intent extra rather than the Uri; a null intent throws
        // NullPointerException here.
        return intent.getIntExtra("drabelor_theme", defaultTheme);
    }

    public boolean hasFaceBeautifier() {
        return hasFeatureBit(FEATURE_FACE_BEAUTIFIER);
    }

    /**
     * Passing a mask of several bits returns true if any one of them is set, not all.
     */
    public boolean hasFeatureBit(int feature) {
        return 0 < (feature & featureSet);
    }

    /**
     * Expects internal ratio bits, the same encoding that parseAspectRatioBitmask returns.
     */
    public boolean hasAspectRatio(int ratio) {
        return (ratio & aspectRatioBitmask) != 0;
    }

    public boolean hasAspectPicRatio(int ratio) {
        return (ratio & picAspectRatioBitmask) != 0;
    }

    /**
     * 手动设定输出视频的质量
     */
    public int getPublishVideoQuality() {
        // Returns 0 both for a missing quality value and for one that is not an integer, so
        // callers cannot tell those cases apart.
        final String value = this.get("quality");
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    public boolean isVideoEffectOff() {
        // Effects are off when the editor is off or when the special_effect_off extra is exactly
        // "1".
        return isEditorOff() || TextUtils.equals("1", get("special_effect_off"));
    }

    /**
     * put key => value string
     */
    public void put(String key, String value) {
        // Empty or null keys are ignored silently; a null value is still stored, which the HashMap
        // created here accepts.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (null == extraParams) {
            extraParams = (new HashMap<String, String>());
        }

        extraParams.put(key, value);

    }

    //检查是否为固定音乐录制模式
    public boolean isMusicEditorMode() {
        return "music".equals(this.editorMode);
    }

    //检查是否为固裁减模式
    public boolean isCutEditorMode() {
        return "clip".equals(this.editorMode);
    }

    //检查是否为固定滤镜模式
    public boolean isFilterEditorMode() {
        return "filter".equals(this.editorMode);
    }

    public boolean isPreviewEditorMode() {
        return "preview".equals(this.editorMode);
    }

    /**
     * Only the EDIT return page changes: in filter or music editor mode it becomes EDIT_NO_MERGE;
     * every other combination is left as is.
     */
    public void fixReturnPage() {
        if (ReturnType.EDIT == returnPage && (isFilterEditorMode() || isMusicEditorMode())) {
            returnPage = ReturnType.EDIT_NO_MERGE;
        }
    }

    /**
     * 检查当前页面是否为返回页面
     */
    public boolean isReturnPage(Activity activity) {
        if (returnPage == null) {
            return false;
        }
        // Substring match on the fully qualified class name, so any activity whose name contains
        // returnPage.className counts as the return page.
        return activity.getClass().getName().contains(returnPage.className);
    }

    public long getImageStickerTemplateId() {
        // -1 is the unset marker; in that case 4001 is returned instead of the marker.
        if (productTemplateId == -1L) {
            return 4001;
        }
        return productTemplateId;
    }

    public long getProductTemplateId() {
        // Hides the stored id behind a config switch: with new materials off, -1 is returned even
        // when m_template_id was supplied.
        return DrabelorConfig.useNewMaterial() ? productTemplateId : -1L;
    }

    public boolean isPublishBizType() {
        // Returns true for every instance regardless of any field.
        return true;
    }

    /**
     * Goes straight to editing for the qnItem scene or when the return page is EDIT.
     */
    public boolean isDirectToEdit() {
        return isQianniuDetailBizType() || returnPage == ReturnType.EDIT;
    }

    public boolean isWeitaoBizType() {
        if (bizType == null) {
            return false;
        }
        // Exact list match first, then a prefix test; for example "weitao_live" passes the prefix
        // test, while "qnWeitao" only passes the list.
        if (Arrays.asList(BIZ_SCENE_LIST_WEITAO).contains(bizType)) {
            return true;
        }
        if (bizType.startsWith("weitao_")) {
            return true;
        }
        return false;
    }

    public boolean isUseAlimedia() {
        // A null bizScene returns false because List.contains compares with equals and the list
        // has no null entry.
        return Arrays.asList(BIZ_SCENE_LIST_ALIMEDIA).contains(bizScene);
    }

    public boolean isOnionBizType() {
        // Covers the two list scenes plus the fitting room scene.
        return "tbonion".equals(bizScene) || isOnionFittingRoomBizScene() || "tbonion_rate".equals(bizScene);
    }

    public boolean isUniPublishBizType() {

        if (bizScene == null) {
            return false;
        }
        // Prefix test only, so "unipublish_" alone also counts.
        if (bizScene.startsWith("unipublish_")) {
            return true;
        }
        return false;
    }

    public boolean isQnaTopic() {
        // A QnA topic needs a non-empty id, a non-empty title and topicType 6; missing any one
        // gives false.
        return !TextUtils.isEmpty(topicId)
                && !TextUtils.isEmpty(topicTitle)
                && topicType == TOPIC_TYPE_QNA;
    }

    public boolean isAsyncMerge() {
        return isAsyncMerge;
    }

    public static boolean isSeller(String bizType) {
        if (TextUtils.isEmpty(bizType)) {
            return false;
        }

        // bizType is checked for emptiness first because a switch on a null String throws
        // NullPointerException.
        switch (bizType) {
            case USER_TYPE_NAME_SELLER_DAREN:
            case USER_TYPE_NAME_SELLER:
                return true;
        }

        return false;

    }

    public boolean isUserTypeNormal() {
        return userType == USER_TYPE_NORMAL;
    }

    //直播topic话题
    public boolean isTopicMock() {
        // Title is not required here, unlike isQnaTopic.
        return !TextUtils.isEmpty(topicId) && topicType == TOPIC_TYPE_NORMAL;
    }

    public boolean isOnionFittingRoomBizScene() {
        return "tbonion_fitting_room".equals(bizScene);
    }

    public boolean isPoseActive() {
        // Poses are active for the fitting room scene alone, or for the onion_zone type in either
        // tbonion scene once pose ids were supplied.
        return ("onion_zone".equals(bizType)
                && ("tbonion".equals(bizScene) || "tbonion_rate".equals(bizScene))
                && !TextUtils.isEmpty(onionSelectedPoseIds)) || isOnionFittingRoomBizScene();
    }


    public boolean closePoseTemplateFirstly() {
        boolean isCloseFirst = false;
        // Only the exact text "1" selects closing the pose template first; null or any other text
        // gives false.
        if ("1".equals(onionPoseTemplateCloseMethod)) {
            isCloseFirst = true;
        }

        return isCloseFirst;
    }

    /**
     * just basic type onion
     */
    public boolean isOnionOrRate() {
        return "onion_zone".equals(this.bizType) || "rateVideo".equals(this.bizType);
    }

    public boolean useSuppliedPosterImage() {
        // Answer depends wholly on RecordConstants.isSocialScene for the current bizScene.
        return RecordConstants.isSocialScene(bizScene);
    }


    public boolean toOtherBundle() {
        if (null == uniSence) {
            return false;
        }

        // uniSence is checked for null first because a switch on a null String throws; only
        // "puzzle" leads to the other bundle.
        switch (uniSence) {
            case "puzzle":
                return true;
        }

        return false;
    }

    /**
     * Filled in from from item_id by ExportSettings.parseTextArray, so one parameter such as
     * 11111,22222 can give several ids.
     */
    public String[] topicGoodsID;

    /**
     * Converts the bit layout used in the Uri to the internal ratio bits: Uri bit 0 maps to 2, bit
     * 1 to 4, bit 2 to 1 and bit 3 to 8. Example: a parsed value of 5 (bits 0 and 2) gives 2 | 1 =
     * 3.
     */
    public static int parseAspectRatioBitmask(Uri uri, String parameter) {
        int videoRatio;
        int ratioMask;
        ratioMask = ExportSettings.parseInt(uri, parameter, 2, 0);
        // 将参数中的比例位映射为内部比例位
        videoRatio = 0;
        // Higher Uri bits have no mapping and are dropped, so the result is always within 15.
        if ((ratioMask & 1) > 0) {
            videoRatio |= 2;
        }
        if ((ratioMask & (1 << 1)) > 0) {
            videoRatio |= 4;
        }
        if ((ratioMask & (1 << 2)) > 0) {
            videoRatio |= 1;
        }
        if ((ratioMask & (1 << 3)) > 0) {
            videoRatio |= 8;
        }
        return videoRatio;
    }

    @NonNull
    public static String getScene(@NonNull Uri uri) {
        // Unlike from, this reads the parameters without Uri.decode, so the result may differ from
        // the scene field when values contain escapes.
        String scene = uri.getQueryParameter("scene");
        if (!TextUtils.isEmpty(scene)) {
            return scene;
        }
        return uri.getQueryParameter("biz_scene") + uri.getQueryParameter("return_page");
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies field references, so extraParams, trackParams, ugcExtraMap and the
        // arrays are shared between original and copy.
        return super.clone();
    }

    private static int parseDesiredVideoWidth(Uri uri, String bizScene) {
        // A missing parameter parses as -1, which the range check below treats like any other
        // out-of-range value.
        int width = ExportSettings.parseInt(uri, KEY_PRIV_DESIRED_VIDEO_WIDTH, -1);
        // 未指定或超出范围时使用默认宽度
        boolean defualtVideoWidth = false;
        // Valid widths are 0 through 1280 inclusive; 0 itself is accepted and returned unchanged.
        if (width < 0 || width > 1280) {
            defualtVideoWidth = true;
        }
        if (defualtVideoWidth) {
            // 1920 needs both the device and the bizScene to be enabled in config; otherwise 1280
            // is used.
            if (DrabelorConfig.isSupport1080Model() && DrabelorConfig.isSupport1080BizScene(bizScene)) {
                width = 1920;
            } else {
                width = 1280;
            }
        }
        return width;
    }

    public boolean isOpenDraftAutoSave() {
        return openDraftAutoSave;
    }

    public void setOpenDraftAutoSave(boolean openDraftAutoSave) {
        this.openDraftAutoSave = openDraftAutoSave;
    }

    public boolean isSubtitleOff() {
        // Subtitles are off when the editor is off or the subtitle_effect_off extra is exactly
        // "1".
        return isEditorOff() || TextUtils.equals("1", get("subtitle_effect_off"));
    }

    public boolean isEditMusicOff() {
        // Any of three sources turns edit music off: the config rule for bizLine and bizScene, the
        // editor switch, or forbid_music_entry set to "1".
        return DrabelorConfig.isCloseMusic(bizLine,bizScene) || isEditorOff() || TextUtils.equals("1", get("forbid_music_entry"));
    }

    public boolean shouldPostToContentPlatform() {
        // Decided only by contentBizCode being non-empty.
        return !TextUtils.isEmpty(contentBizCode);
    }

    public boolean isAsyncCamera2(){
        // Read from OrangeConfig on every call, defaulting to "false"; anything
        // Boolean.parseBoolean does not read as true gives false.
        String config = OrangeConfig.getInstance().getConfig("drabelor", KEY_ASYNC_CAMERA2, "false");
        return Boolean.parseBoolean(config);
    }

    public boolean isDegradationCamera1(){
        String config = OrangeConfig.getInstance().getConfig("drabelor", KEY_DEGRADATION_CAMERA1, "false");
        // Either the Uri flag or the remote switch is enough to fall back to the first camera API.
        return mDegradationCamera1 || Boolean.parseBoolean(config);
    }

    /**
     * Not assigned by from, so it stays false unless a caller sets it.
     */
    public boolean recordFilterOff;

    @Nullable
    public Map<String, String> getParameters() {
        // Parses the stored uri text again on each call, so it returns a fresh map rather than
        // extraParams, and returns null only when no Uri was recorded.
        if (uri == null) {
            return null;
        }
        return ExportSettings.getParameters(android.net.Uri.parse(uri));
    }

}
