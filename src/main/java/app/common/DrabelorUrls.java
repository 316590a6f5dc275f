/*
 * Holds the page addresses the app opens for its recording, editing, preview, cropping, music,
 * publishing and template screens as public static strings. The fields are not final, so other
 * code can reassign any of them at runtime, and every later reader sees the new value.
 * getImageEditPage returns the current old image-editing page address.
 */
package app.common;

import android.content.Context;

public class DrabelorUrls {
    public static String LAUNCHER_PAGE_URL = "http://h5.app.example/drabelor/tpdefault.html";// 启动页面的url

    /**
     * The recording-page fields that share the same trailing comment still hold distinct pages, so
     * they can be told apart only by field name.
     */
    public static String VIDEO_RECORD_PAGE_URL = "http://h5.app.example/drabelor/record.html";//视频录制的url
    public static String SOCIAL_VIDEO_RECORD_PAGE_URL = "http://h5.app.example/drabelor/socialrecord.html";//视频录制的url
    public static String SOCIAL_VIDEO_RECORD_REFACTOR_PAGE_URL = "http://h5.app.example/drabelor/socialrecord_refactor.html";//视频录制的url
    public static String SOCIAL_VIDEO_PREVIEW_PAGE_REFACTOR_URL = "http://h5.app.example/drabelor/social_preview_refactor.html";
    public static String SOCIAL_VIDEO_RECORD_PAGE_URL_V1 = "http://h5.app.example/drabelor/socialrecordv1.html";//视频录制的url

    public static String VIDEO_TP_RECORD_PAGE_URL = "http://h5.app.example/drabelor/tprecord.html";//录制
    public static String VIDEO_PREVIEW_AND_EDIT_URL = "http://h5.app.example/drabelor/social_preview.html";//视频预览的url

    public static String VIDEO_CLIP_PAGE_URL = "http://h5.app.example/drabelor/clip.html";   //视频裁剪 url

    public static String EDIT_PAGE_URL = "http://h5.app.example/drabelor/videoedit.html";   //视频编辑 url
    public static String IMAGE_EDIT_OLD_PAGE_URL = "http://h5.app.example/drabelor/imageedit.html";   //图片编辑旧 H5 页面
    /**
     * Address of the newer image-editing page; nothing in this class returns it.
     */
    public static String IMAGE_EDIT_NEW_PAGE_URL = "http://h5.app.example/drabelor/new_imageedit.html";   //图片编辑新 H5 页面

    /**
     * Set once from IMAGE_EDIT_OLD_PAGE_URL when the class initializes; reassigning
     * IMAGE_EDIT_OLD_PAGE_URL afterwards does not change this field, which has to be reassigned on
     * its own.
     */
    public static String IMAGE_EDIT_PAGE_URL = IMAGE_EDIT_OLD_PAGE_URL;  //图片编辑url
    public static String IMAGE_PREVIEW_PAGE_URL = "http://h5.app.example/drabelor/image_preview.html";  //图片预览H5页面
    public static String IMAGE_CLIP_PAGE_URL = "http://h5.app.example/drabelor/imageClip.html"; //图片裁剪

    public static String CROP_PAGE_URL = "http://h5.app.example/drabelor/crop.html";   //视频裁剪 url

    public static String LIVE_PREVIEW_PAGE_URL = "http://h5.app.example/drabelor/live_preview.html";   //实况预览页面url

    public static String MEDIA_PREVIEW_PAGE_URL = "http://h5.app.example/drabelor/media_preview.html";   //媒体预览页面url

    public static String IMAGE_SELECT_PAGE_URL = "http://h5.app.example/drabelor/image_select.html";   //选择页面url
    public static String IMAGE_GALLERY_PAGE_URL = "http://h5.app.example/drabelor/image_gallery.html";   // image multi-select page

    public static String MERGE_VIDEO_PAGE_URL = "http://h5.app.example/drabelor/merge_video.html";   //拼接页面url

    public static String PUBLISH_PAGE_URL = "http://h5.app.example/drabelor/publish.html";   //发布页面url

    public static String SHARE_VIDEO_COVER_PAGE_URL = "http://h5.app.example/drabelor/share_video_cover.html";   //封面选取页面url

    public static String TEST_OUTPUT_URL = "http://h5.app.example/drabelor/test_output.html";

    public static String PICK_VIDEO_PAGE_URL = "http://h5.app.example/drabelor/select.html";

    public static String SELECT_MUSIC_PAGE_URL = "http://h5.app.example/drabelor/music.html";//选择背景音乐页面的url

    public static String OTHER_MUSIC_PAGE_URL = "http://h5.app.example/drabelor/other_music.html";

    public static String SELECT_MUSIC_URL = "http://h5.app.example/drabelor/select_music.html";//选择背景音乐页面的url

    public static String SUB_MUSIC_PAGE_URL = "http://h5.app.example/drabelor/select_sub_music.html";//截取音乐页面的url

    public static String POST_PHOTO_PAGE_URL = "http://h5.app.example/drabelor/pose-photo-edit.html";

    public static String TEMPLATE_LOCAL = "http://h5.app.example/ugc_vision/qn/talrolia.html";
    /**
     * Holds the same address as TEMPLATE_LOCAL, but the two fields can be reassigned separately.
     */
    public static String TEMPLATE_LOCAL_SINGLE = "http://h5.app.example/ugc_vision/qn/talrolia.html";
    public static String TEMPLATE_EDIT = "http://h5.app.example/ugc_vision/qn/template_editor.html";

    public static String DEGRADE_VIDEO_EDIT_URL = "http://h5.app.example/drabelor/degradevideoedit.html";
    public static String DEGRADE_IMAGE_EDIT_URL = "http://h5.app.example/drabelor/degradeimageedit.html";

    public static String DEGRADE_RECORD_VIDEO_URL = "http://h5.app.example/drabelor/degraderecord.html";

    public static String UNIPUBLISH_PUZZLE = "http://h5.app.example/unipublish/puzzle.html";

    public static String UNIPUBLISH_WEEX_GOODS = "https://h5.app.example/umi/goods_tag_select.html";

    public static String RELATED_GOODS = "https://h5.app.example/ugc_vision/qn/related_goods.html";

    public static String FLAT_RECORD = "https://h5.app.example/umi/flat_record.html";

    public static String FLAT_ALBUM = "https://h5.app.example/umi/album.html";

    /**
     * Returns whatever IMAGE_EDIT_OLD_PAGE_URL holds at call time, not IMAGE_EDIT_PAGE_URL or
     * IMAGE_EDIT_NEW_PAGE_URL, for any bizSource and context passed in.
     */
    public static String getImageEditPage(String bizSource, Context context) {
        return IMAGE_EDIT_OLD_PAGE_URL;
    }
}
