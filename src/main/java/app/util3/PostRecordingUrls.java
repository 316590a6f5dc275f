/*
 * Chooses which page URL follows recording, from the business scene string and the requested
 * ReturnType, and offers a file-extension check for image URIs.
 */
package app.util3;

import android.text.TextUtils;

import com.taobao.drabelor.business.common.ReturnType;

import app.common.DrabelorConfig;
import app.common.DrabelorUrls;

/**
 * Description:
 * PostRecording意为录制后操作
 */
public class PostRecordingUrls {


    /**
     * The order of checks matters. The scenes qnWeitao, qnMaterial and qnShopAlbum go to the
     * publish page and qnItem goes to the edit page, before the old-record check runs. Within
     * old-record scenes, an EDIT return type beats the social-scene rule. Everything else,
     * including an empty scene, gets the preview-and-edit page.
     */
    public static String getPostRecordingPageUrl(String bizScene, ReturnType returnType) {
        if (!TextUtils.isEmpty(bizScene) && (bizScene.equals("qnWeitao") || bizScene.equals("qnMaterial") || bizScene.equals("qnShopAlbum"))) {
            return DrabelorUrls.PUBLISH_PAGE_URL;
        } else if (!TextUtils.isEmpty(bizScene) && bizScene.equals("qnItem")) {
            return DrabelorUrls.EDIT_PAGE_URL;
        } else if (!TextUtils.isEmpty(bizScene) && DrabelorConfig.useOldRecord(bizScene)) {
            if (isDirectToEdit(returnType)) {
                return DrabelorUrls.EDIT_PAGE_URL;
            } else if (RecordConstants.isSocialScene(bizScene)) {
                return DrabelorUrls.VIDEO_PREVIEW_AND_EDIT_URL;
            }
            return DrabelorUrls.PUBLISH_PAGE_URL;
        }else {
            return DrabelorUrls.VIDEO_PREVIEW_AND_EDIT_URL;
        }
    }

    public static boolean isImageUri(String mediaUri) {
        // Matching is case-sensitive and looks only at the string ending, so photo.JPG or a URI
        // followed by a query string is not treated as an image.
        return !TextUtils.isEmpty(mediaUri) && (mediaUri.endsWith(".png") || mediaUri.endsWith(".jpg") || mediaUri.endsWith(".gif") || mediaUri.endsWith(".bmp") || mediaUri.endsWith(".jpeg") || mediaUri.endsWith(".webp"));
    }

    public static String getPostEditActivityUrl(String bizScene) {
        if (RecordConstants.isSocialScene(bizScene)) {
            return DrabelorUrls.VIDEO_PREVIEW_AND_EDIT_URL;
        } else {
            return DrabelorUrls.PUBLISH_PAGE_URL;
        }
    }

    public static boolean isDirectToEdit(ReturnType returnType) {
        return returnType == ReturnType.EDIT;
    }
}
