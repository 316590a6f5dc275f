/*
 * Static helpers for a mini-app image flow driven by a WmlCallContext. They pick a compression
 * format and quality, render drawables to bitmaps, write bitmaps to uniquely named files, open a
 * picker configured from the caller's options, and start a preview screen. getCompressFormat and
 * saveBitmap report a failure through the context's failed call and then return null, so a caller
 * should check for null and not report a second time.
 */
package com.taobao.android.miniimage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.miniimage.ui.SimpleImagePreviewActivity;
import com.taobao.android.pissarro.external.AspectRatio;
import com.taobao.android.pissarro.external.Config;
import com.taobao.android.tao.pissarro.WrapperPissarroService;
import com.taobao.windmill.module.base.Status;

import callcontext.WmlCallContext;
import imagepicker.PhotoPicker;
import com.taobao.runtimepermission.PermissionUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ImageUtils {

    /**
     * Draws the drawable at its intrinsic size onto a new bitmap. ARGB_8888 is used unless the
     * drawable reports itself OPAQUE, in which case the smaller RGB_565 is used. A drawable with
     * no intrinsic size reports -1, which makes createBitmap throw. That exception, like any
     * other, is logged and becomes a null result.
     */
    @Nullable
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        try {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        } catch (Exception e) {
            Log.e("ImageUtils", "drawableToBitmap e:", e);
            return null;
        }
        return bitmap;
    }

    /**
     * Returns 90 only when the active network is Wi-Fi and is connected or connecting. Mobile
     * data, no active network or a missing connectivity service all give 75.
     */
    public static int getImageQualityByNetwork(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting()  && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 90;
            }
        }
        return 75;
    }

    /**
     * The format is chosen only from the path's lowercase suffix, so "a.JPG" or a path with no
     * extension does not match. In that case the call fails with PARAM_ERR and returns null, and
     * saveBitmap then skips writing.
     */
    @Nullable
    public static Bitmap.CompressFormat getCompressFormat(String sourcePath, WmlCallContext mContext) {
        Bitmap.CompressFormat format = null;
        if (sourcePath.endsWith(".jpg") || sourcePath.endsWith(".jpeg")) {
            format = Bitmap.CompressFormat.JPEG;
        } else if (sourcePath.endsWith(".png")) {
            format = Bitmap.CompressFormat.PNG;
        } else if (sourcePath.endsWith(".webp")) {
            format = Bitmap.CompressFormat.WEBP;
        } else {
            Map<String, Object> result = new HashMap<>();
            result.put("msg", "image type is none of jpeg/jpg/web/png .");
            mContext.failed(Status.PARAM_ERR, result);
        }
        return format;
    }

    /**
     * Multiple selection is on for any count other than 1. With useCamera, the CAMERA permission
     * is requested first, and the picker is opened only from the granted callback: camera plus
     * album if useAlbum is set, otherwise camera alone. A denial fails with NO_PERMISSION and an
     * empty object. Without the camera, only the album can open, and setting neither flag fails
     * with PARAM_ERR. Picked images come back through ImageChooseCallback.
     */
    public static void openImageChooser(final WmlCallContext context, boolean useCamera, final boolean useAlbum, boolean enableFilter, boolean crop, int cropWidth, int cropHeight, int count) {
        final PhotoPicker photoPicker = new WrapperPissarroService(context.getContext());

        // The aspect ratio is always set from cropWidth and cropHeight, but cropping itself is
        // switched on only by setEnableClip(crop).
        final Config config = new Config.Builder()
                // 单选 or 多选
                .setMultiple(count != 1)
                .setDefinitionMode(2)
                // 开启滤镜
                .setEnableFilter(enableFilter)
                // 设置裁剪宽高比
                .setAspectRatio(new AspectRatio(cropWidth, cropHeight))
                // 关闭贴图
                .setEnableSticker(false)
                // 关闭涂鸦
                .setEnableGraffiti(false)
                // 关闭马赛克
                .setEnableMosaic(false)
                // 开启裁剪
                .setEnableClip(crop)
                .setMaxSelectCount(count)
                .build();

        if (useCamera) {
            PermissionUtil.buildPermissionTask(context.getContext(), new String[]{Manifest.permission.CAMERA})
                    .setTaskOnPermissionGranted(new Runnable() {
                        @Override
                        public void run() {
                            if (useAlbum) {
                                photoPicker.openCameraOrAlbum(config, new ImageChooseCallback(context));
                            } else {
                                photoPicker.openCamera(config, new ImageChooseCallback(context));
                            }
                        }
                    })
                    .setTaskOnPermissionDenied(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject errorResult = new JSONObject();
                            context.failed(Status.NO_PERMISSION, errorResult);
                        }
                    }).execute();
        } else {
            if (useAlbum) {
                photoPicker.openAlbum(config, new ImageChooseCallback(context));
            } else {
                Map<String, Object> result = new HashMap<>();
                result.put("msg", "sourceType is wrong, neither of camera or album is detected");
                context.failed(Status.PARAM_ERR, result);
            }
        }
    }

    /**
     * Packs the index and paths into JSON, URL-encodes it as the imgData query value and passes
     * the URI to SimpleImagePreviewActivity as intent data. Success, with an empty map, is
     * reported right after the activity is started, not when the preview closes.
     */
    public static void previewImages(WmlCallContext mContext, JSONArray imgPaths, int index) {
        JSONObject imgData = new JSONObject();
        imgData.put("imgIndex", index);
        imgData.put("imgPath", imgPaths);
        String url = "http://h5.m.mall.example/rate/imagepreview.htm?imgData=" + Uri.encode(imgData.toJSONString());
        Intent intent = new Intent(mContext.getContext(), SimpleImagePreviewActivity.class);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        mContext.getContext().startActivity(intent);
        mContext.success(new HashMap());
    }

    /**
     * Writes the bitmap to a file named by a random UUID, with no extension, inside targetDirFile,
     * and returns its absolute path. A null format does nothing: it returns null without calling
     * failed and does not recycle the bitmap. With a non-null format, done=true recycles the
     * source in every outcome, including failure, so the caller must not reuse it afterwards.
     */
    @Nullable
    public static String saveBitmap(WmlCallContext mContext, int quality, File targetDirFile, Bitmap source, Bitmap.CompressFormat format, boolean done) {
        String targetPath = null;
        if (format != null) {
            try {
                File targetFile = new File(targetDirFile, UUID.randomUUID().toString());
                OutputStream os = new BufferedOutputStream(new FileOutputStream(targetFile));
                try {
                    source.compress(format, quality, os);
                    targetPath = targetFile.getAbsolutePath();
                } finally {
                    // Closing in finally releases the file handle even when compress throws. An
                    // IOException from the close itself reaches the outer catch.
                    os.close();
                }
            } catch (IOException | RuntimeException e) {
                Map<String, Object> result = new HashMap<>();
                result.put("msg", Log.getStackTraceString(e));
                mContext.failed(Status.EXCEPTION, result);
            } finally {
                if (done) {
                    source.recycle();
                }
            }
        }
        return targetPath;
    }

    /**
     * Levels 0 to 3 map to 50, 75, 90 and 100. Any other value, for example -1, falls back to the
     * network rule: 90 on Wi-Fi, otherwise 75.
     */
    public static int getQualityByLevel(int imageQuality, Context context) {
        int baseImgQuality;
        switch (imageQuality) {
            case 0:
                baseImgQuality = 50;
                break;
            case 1:
                baseImgQuality = 75;
                break;
            case 2:
                baseImgQuality = 90;
                break;
            case 3:
                baseImgQuality = 100;
                break;
            default:
                baseImgQuality = getImageQualityByNetwork(context);
                break;
        }
        return baseImgQuality;
    }

}
