/*
 * Static helpers for the record screen: cropping a captured bitmap to an aspect-ratio type,
 * checking a camera frame against a preferred ratio type, choosing camera picture and preview
 * sizes, checking a recorded file, detecting active filter or beauty effects, and sending local
 * broadcasts. The ratio types 1, 2, 4 and 8 mean the same shapes in cropBitmap and
 * isRatioMismatch. The methods share no state, and each one can be called on its own.
 */
package com.taobao.taopai.business.record.fragment;

import app.media.FrameBuffer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.mediaeditor.EffectEditor;

import camera.CameraCapabilities;
import camera.CameraParameters;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

import app.common.DrabelorConfig;
import util.ReadReporter;

import camera.AutoFocusController;

import app.util3.RecordConstants;
import app.util3.MediaFileUtils;

public class SocialRecordVideoHelper {

    public static final String BROADCAST_ACTION_OPEN_CAMERA_ERROR = "CameraController.BROADCAST_ACTION_OPEN_CAMERA_ERROR";
    public static final String TYPE_OPEN_CAMERA_ERROR_TYPE = "CameraController.TYPE_OPEN_CAMERA_ERROR_TYPE";

    public static final String BROADCAST_ACTION_RECORD_PERMISSION_CHANGE = "RECORD_PERMISSION_CHANGE";

    /**
     * rect.right (topHeight) is the crop width, and the height follows ratioType. With a width of
     * 1080: type 4 gives 607, type 8 gives 1440, type 2 gives 1080, and type 1 uses bottomHeight.
     * The origin bitmap is recycled unless it is itself returned, so callers must only use the result.
     */
    public static Bitmap cropBitmap(int topHeight, int bottomHeight, int ratioType, Bitmap origin) {
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;

        rect.right = topHeight;
        switch (ratioType) {
            case 4:
                rect.bottom = (int) (rect.right * 9.0f / 16.0f);
                break;
            case 2:
                rect.bottom = rect.right;
                break;
            case 8:
                rect.bottom = (int) (rect.right * 4.0f / 3.0f);
                break;
            case 1:
                rect.bottom = bottomHeight;
        }
        // The computed height is capped at the source height; for example width 1080 with type 8
        // asks for 1440, but a 1200-pixel-high bitmap caps it at 1200.
        int h = origin.getHeight();
        if (rect.bottom > h) {
            rect.bottom = h;
        }
        Bitmap target = Bitmap.createBitmap(origin, 0, 0,
                rect.right, rect.bottom, null, false);

        // Bitmap.createBitmap can hand back the source itself when the region covers it whole, and
        // recycling it then would break the returned bitmap.
        if (target != origin) {
            origin.recycle();
        }
        return target;
    }

    public static boolean isRatioMismatch(FrameBuffer<?> buffer, int prefRatioType) {
        int width;
        int height;
        // For orientation values 5 through 8, width and height are swapped before the ratio is
        // compared.
        if (buffer.getOrientation() == 5
                || buffer.getOrientation() == 6
                || buffer.getOrientation() == 7
                || buffer.getOrientation() == 8) {
            width = buffer.getHeight();
            height = buffer.getWidth();
        } else {
            width = buffer.getWidth();
            height = buffer.getHeight();
        }
        float frameRatio;

        // Read as width over height, these values match the crop shapes in cropBitmap: type 1 is
        // 9:16, 2 square, 4 16:9 and 8 3:4; any other type compares against 0.
        switch (prefRatioType) {
            case 1:
                frameRatio = 0.5625f;
                break;
            case 2:
                frameRatio = 1;
                break;
            case 4:
                frameRatio = 1.7777778f;
                break;
            case 8:
                frameRatio = 0.75f;
                break;
            default:
                frameRatio = 0;
                break;
        }
        return !ReadReporter.isSameRatio(new int[]{width, height}, frameRatio);
    }

    public static void sendOpenCameraError(Context context, Exception e) {
        Intent intent = new Intent(BROADCAST_ACTION_OPEN_CAMERA_ERROR);
        String message = e.getMessage();
        // Type 1 only when the message mentions "permission"; a null or empty message gives 0.
        int type = TextUtils.isEmpty(message) ? 0 : (message.contains("permission") ? 1 : 0);
        intent.putExtra(TYPE_OPEN_CAMERA_ERROR_TYPE, type);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void configureCaptureSizes(AutoFocusController mAutoFocusController, DrabelorParams mParams) {
        try {
            // Nothing is configured without a controller or when high-quality photos are off for
            // the scene; any exception below is logged and not rethrown.
            if (mAutoFocusController != null && DrabelorConfig.isEnableHQTakePhoto(mParams.bizScene)) {
                CameraParameters streamConfiguration = mAutoFocusController.getActiveStreamConfiguration();
                if (streamConfiguration == null) {
                    return;
                }
                CameraCapabilities capabilities = (CameraCapabilities) mAutoFocusController.getActiveCameraCharacteristicSet().getObject(5);
                int[][] previewSizes = capabilities.getOutputSizes(SurfaceTexture.class);

                //拿到待选的图片的尺寸列表
                List<int[]> pictureSizes = new ArrayList<>();
                // High-resolution JPEG sizes come first in the candidate list, followed by the
                // regular JPEG output sizes; either source may be null and is then skipped.
                int[][] outputSizes = capabilities.getHighResolutionOutputSize(ImageFormat.JPEG);
                if (outputSizes != null) {
                    for (int[] size : outputSizes) {
                        pictureSizes.add(new int[]{size[0], size[1]});
                    }
                }
                outputSizes = capabilities.getOutputSizes(ImageFormat.JPEG);
                if (outputSizes != null) {
                    for (int[] size : outputSizes) {
                        pictureSizes.add(new int[]{size[0], size[1]});
                    }
                }
                int[][] pictureSizeArray = pictureSizes.toArray(new int[pictureSizes.size()][2]);

                float expectRatio = 0;
                // A requested size counts as unset only when both dimensions are non-positive, and
                // then the default picture size is used instead.
                int[] cps = isDefaultPictureSize(mParams)
                        ? RecordConstants.DEFAULT_CAMERA_PICTURE_SIZE : mParams.cameraPictureSize;

                // For example a requested 1920x1080 gives an expected ratio of about 1.778.
                expectRatio = 1.0f * cps[0] / cps[1];

                int[] pictureSize = ReadReporter.guardedGetClosestSizeByRatio(pictureSizeArray, cps, expectRatio);
                streamConfiguration.setPictureSize(pictureSize);
                streamConfiguration.setRecordingHint(false);


                //------------------------------预览尺寸----------------------------------
                expectRatio = 1.0f * pictureSize[0] / pictureSize[1];
                int[] cvs = isDefaultVideoSize(mParams)
                        ? RecordConstants.DEFAULT_CAMERA_VIDEO_SIZE : mParams.cameraVideoSize;
                int[] videoSize = ReadReporter.guardedGetClosestSizeByRatio(previewSizes, cvs, expectRatio);
                streamConfiguration.setPreviewSize(videoSize);
                // Picture size, recording hint and preview size take effect together through this
                // commit.
                streamConfiguration.commit();
            }
        } catch (Exception e) {
            Logger.e("SocialRecordVideoHelper", "", e);
        }
    }

    public static boolean isDefaultPictureSize(DrabelorParams mParams) {
        // Both dimensions must be non-positive; {0, 1080} does not count as default.
        return mParams.cameraPictureSize[0] <= 0 && mParams.cameraPictureSize[1] <= 0;

    }

    public static boolean isDefaultVideoSize(DrabelorParams mParams) {
        return mParams.cameraVideoSize[0] <= 0 && mParams.cameraVideoSize[1] <= 0;
    }

    public static boolean ensureVideoReady(String videoPath, String tempPath) {
        // An empty path fails at once; a rename from the temp path is tried only when the target
        // file is not readable.
        return !TextUtils.isEmpty(videoPath) &&
                (MediaFileUtils.videoIsReadable(videoPath) || MediaFileUtils.renameVideoFile(tempPath, videoPath));
    }

    public static boolean isUseFilterOrBeauty(MediaEditorSession mediaEditorSession) {
        EffectEditor effectEditor = mediaEditorSession.getEffectEditor();
        List<EffectEditor.EffectItem> filterList = effectEditor.getEffects("type_filter");
        // Any filter item with a non-empty resource directory counts as a filter in use.
        if (filterList != null && filterList.size() > 0) {
            for (EffectEditor.EffectItem effectItem : filterList) {
                if (!TextUtils.isEmpty(((FilterRes1) effectItem.data).dirPath)) {
                    return true;
                }
            }
        }

        List<EffectEditor.EffectItem> beautyList = effectEditor.getEffects("type_beauty");
        if (beautyList != null && beautyList.size() > 0) {
            // Only the first beauty item is checked; it counts when whitening, smoothing or teeth
            // whitening is above zero.
            BeautyData beautyData = ((BeautyData) beautyList.get(0).data);
            return beautyData.getSkinWhitening() > 0
                    || beautyData.getSmoothSkin() > 0
                    || beautyData.getTeethWhitening() > 0;
        }
        return false;
    }

    public static void sendRecordPermissionChange(Context context) {
        Intent intent = new Intent(BROADCAST_ACTION_RECORD_PERMISSION_CHANGE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
