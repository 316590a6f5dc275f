package com.taobao.android.miniimage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.Remote;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.network.RVTransportService;
import com.alibaba.ariver.kernel.common.network.download.RVDownloadRequest;
import com.alibaba.ariver.kernel.common.network.http.RVHttpRequest;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.windmill.WMLServiceManager;
import com.taobao.windmill.module.base.Status;
import com.taobao.windmill.service.IWMLImageService;
import com.taobao.windmill.service.IWMLLogService;

import bridge.ImageCallback;
import localid.LocalIdManager;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TalrenorImageExtension implements BridgeExtension {
    public static class PerReceiver extends BroadcastReceiver {
        public PermissionCallback callback;

        public PerReceiver(PermissionCallback permissionCallback) {
            this.callback = permissionCallback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                boolean z = false;
                if (intent.getIntExtra("requestCode", 0) == 32) {
                    int[] intArrayExtra = intent.getIntArrayExtra("grantResults");
                    String[] stringArrayExtra = intent.getStringArrayExtra("permissions");
                    int i = 0;
                    // Stops at the first denied permission; all granted means success
                    while (true) {
                        if (intArrayExtra == null || i >= intArrayExtra.length) {
                            z = true;
                            break;
                        } else if (intArrayExtra[i] != 0) {
                            this.callback.onPermissionsDenied(stringArrayExtra[i]);
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (z) {
                        this.callback.onPermissionsGranted();
                    }
                }
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            } catch (Throwable th) {
                Log.e("Bridge", Log.getStackTraceString(th));
            }
        }
    }

    public static boolean isExternalStorageMounted() {
        return "mounted".equals(Environment.getExternalStorageState());
    }

    @ActionFilter
    @Remote
    public void chooseImage(@BindingApiContext ApiContext apiContext, @BindingParam("sourceType") final String[] strArr, @BindingParam("sizeType") String[] strArr2, @BindingParam("count") int i, @BindingParam(booleanDefault = true, value = "isClipped") boolean z, @BindingRequest JSONObject jSONObject, @BindingCallback BridgeCallback bridgeCallback) {
        boolean z2;
        Log.e("ImageBridge", "chooseImage in");
        if (i == 0) {
            i = 1;
        }
        if (i < 1) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.newError(1, "the value of count is smaller than one"));
            return;
        }
        Pair<Boolean, Boolean> parseSourceTypes = parseSourceTypes(strArr);
        if (jSONObject != null) {
            try {
                if (jSONObject.has("cameraFilter") && TextUtils.equals(jSONObject.getString("cameraFilter"), Boolean.TRUE.toString())) {
                    z2 = true;
                    Pair<Integer, Integer> parseCropRatio = parseCropRatio(jSONObject);
                    ImageUtils.openImageChooser(new ImageCallback(bridgeCallback, apiContext.getActivity(), apiContext.getAppContext()), ((Boolean) parseSourceTypes.first).booleanValue(), ((Boolean) parseSourceTypes.second).booleanValue(), z2, z, ((Integer) parseCropRatio.first).intValue(), ((Integer) parseCropRatio.second).intValue(), i);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        z2 = false;
        Pair<Integer, Integer> parseCropRatio2 = parseCropRatio(jSONObject);
        ImageUtils.openImageChooser(new ImageCallback(bridgeCallback, apiContext.getActivity(), apiContext.getAppContext()), ((Boolean) parseSourceTypes.first).booleanValue(), ((Boolean) parseSourceTypes.second).booleanValue(), z2, z, ((Integer) parseCropRatio2.first).intValue(), ((Integer) parseCropRatio2.second).intValue(), i);
    }

    @ActionFilter
    public void compressImage(@BindingApiContext ApiContext apiContext, @BindingParam("apFilePaths") String[] strArr, @BindingParam("compressLevel") int i, @BindingRequest JSONObject jSONObject, @BindingCallback BridgeCallback bridgeCallback) {
        Log.e("ImageBridge", "compressImage");
        ImageCallback imageCallback = new ImageCallback(bridgeCallback, apiContext.getActivity(), apiContext.getAppContext());
        HashMap hashMap = new HashMap();
        if (i < 0 || i > 4) {
            hashMap.put("msg", "compress level is smaller than 0 or bigger than 4");
            imageCallback.failed(Status.PARAM_ERR, hashMap);
            return;
        }
        int qualityByLevel = ImageUtils.getQualityByLevel(i, imageCallback.getContext());
        JSONArray jSONArray = new JSONArray();
        File filesDir = imageCallback.getContext().getFilesDir();
        for (int i2 = 0; i2 < strArr.length; i2++) {
            String decodeToPath = LocalIdManager.get().decodeToPath(strArr[i2]);
            Bitmap.CompressFormat compressFormat = ImageUtils.getCompressFormat(decodeToPath, imageCallback);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(decodeToPath, options);
            options.inSampleSize = calculateInSampleSize(options, 720, 1080);
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inJustDecodeBounds = false;
            String saveBitmap = ImageUtils.saveBitmap(imageCallback, qualityByLevel, filesDir, BitmapFactory.decodeFile(decodeToPath, options), compressFormat, true);
            String encodeToLocalId = LocalIdManager.get().encodeToLocalId(saveBitmap);
            if (!TextUtils.isEmpty(encodeToLocalId)) {
                jSONArray.add(encodeToLocalId);
            }
        }
        hashMap.put("apFilePaths", jSONArray);
        imageCallback.success(hashMap);
    }

    @ActionFilter
    public void getImageInfo(@BindingApiContext ApiContext apiContext, @BindingParam String str, @BindingRequest JSONObject jSONObject, @BindingCallback BridgeCallback bridgeCallback) {
        Log.e("ImageBridge", "getImageInfo");
        final ImageCallback imageCallback = new ImageCallback(bridgeCallback, apiContext.getActivity());
        if (TextUtils.isEmpty(str)) {
            HashMap hashMap = new HashMap();
            hashMap.put("msg", "src is empty");
            imageCallback.failed(Status.PARAM_ERR, hashMap);
        } else {
            if (!str.startsWith("https://") && !str.startsWith("http://")) {
                str = LocalIdManager.get().decodeToPath(str);
            }
            IWMLImageService iWMLImageService = (IWMLImageService) WMLServiceManager.getService(IWMLImageService.class);
            if (iWMLImageService == null) {
                Log.e("ImageBridge", "Image service shouldn't be null");
                return;
            }
            final String imagePath = str;
            iWMLImageService.loadImage(str, null, new IWMLImageService.ImageListener() {
                @Override
                public void onImageFail(String str) {
                    TalrenorImageExtension.this.reportLoadFailure(imageCallback);
                }

                @Override
                public void onImageReady(String str, Drawable drawable) {
                    TalrenorImageExtension.this.outputImageInfo(drawable, imagePath, imageCallback);
                }
            });
        }
    }

    @ActionFilter
    @AutoCallback
    @ThreadType(ExecutorType.UI)
    public BridgeResponse hideLoading(@BindingNode(Page.class) Page page) {
        return BridgeResponse.SUCCESS;
    }

    @ActionFilter
    public void imageViewer(@BindingApiContext ApiContext apiContext, @BindingParam("images") String[] strArr, @BindingParam("init") int i, @BindingRequest JSONObject jSONObject, @BindingCallback BridgeCallback bridgeCallback) {
        Log.e("ImageBridge", "previewImage");
        ImageCallback imageCallback = new ImageCallback(bridgeCallback, apiContext.getActivity(), apiContext.getAppContext());
        if (i < 0) {
            HashMap hashMap = new HashMap();
            hashMap.put("msg", "the value of current is smaller than 0");
            imageCallback.failed(Status.PARAM_ERR, hashMap);
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (String str : strArr) {
            MediaImage mediaImage = new MediaImage();
            mediaImage.setPath(str);
            arrayList.add(mediaImage);
        }
        ImageUtils.previewImages(imageCallback, JSON.parseArray(JSON.toJSONString(strArr)), i);
    }

    @Override
    public void onFinalized() {
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public Permission permit() {
        return null;
    }

    @ActionFilter
    public void saveImage(@BindingApiContext ApiContext apiContext, @BindingParam("src") String str, @BindingRequest JSONObject jSONObject, @BindingCallback BridgeCallback bridgeCallback) {
        saveImageToPhotosAlbum(apiContext, str, jSONObject, bridgeCallback);
    }

    @ActionFilter
    public void saveImageToPhotosAlbum(@BindingApiContext ApiContext apiContext, @BindingParam("filePath") final String str, @BindingRequest JSONObject jSONObject, @BindingCallback BridgeCallback bridgeCallback) {
        Log.e("ImageBridge", "saveImage");
        final Activity activity = apiContext.getActivity();
        final ImageCallback imageCallback = new ImageCallback(bridgeCallback, activity, apiContext.getAppContext());
        requestStoragePermission(activity, new PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                if (!TextUtils.isEmpty(str)) {
                    try {
                        RVHttpRequest request = RVHttpRequest.newBuilder().url(str).build();
                        new RVDownloadRequest().setDownloadUrl(str);
                        InputStream resStream = ((RVTransportService) RVProxy.get(RVTransportService.class)).httpRequest(request).getResStream();
                        byte[] bArr = IOUtils.readToByte(resStream);
                        if (Build.VERSION.SDK_INT >= 29) {
                            TalrenorImageExtension.saveBitmapToAlbum(activity, BitmapFactory.decodeStream(new ByteArrayInputStream(bArr)), imageCallback);
                            return;
                        } else if (TalrenorImageExtension.isExternalStorageMounted()) {
                            if (imageCallback.getContext() != null) {
                                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), String.valueOf(System.currentTimeMillis()));
                                if (!file.exists() && !file.mkdir()) {
                                    MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
                                    com.alibaba.fastjson.JSONObject jSONObject = new com.alibaba.fastjson.JSONObject();
                                    jSONObject.put("error", (Object) 15);
                                    jSONObject.put("msg", (Object) "No permission to write during image.saveImage");
                                    imageCallback.failed(Status.NO_PERMISSION, jSONObject);
                                } else {
                                    TalrenorImageExtension.this.writeImageFile(bArr, file, imageCallback);
                                }
                            } else {
                                com.alibaba.fastjson.JSONObject jSONObject2 = new com.alibaba.fastjson.JSONObject();
                                jSONObject2.put("error", (Object) 17);
                                jSONObject2.put("msg", (Object) "Http response is null or Android Context is null");
                                imageCallback.failed(Status.EXCEPTION, jSONObject2);
                            }
                        } else {
                            com.alibaba.fastjson.JSONObject jSONObject3 = new com.alibaba.fastjson.JSONObject();
                            jSONObject3.put("error", (Object) 15);
                            jSONObject3.put("msg", (Object) "No permission to write during image.saveImage");
                            imageCallback.failed(Status.NO_PERMISSION, jSONObject3);
                        }
                    } catch (Throwable th) {
                        th.toString();
                        com.alibaba.fastjson.JSONObject jSONObject5 = new com.alibaba.fastjson.JSONObject();
                        jSONObject5.put("error", (Object) 17);
                        jSONObject5.put("msg", (Object) Log.getStackTraceString(th));
                        imageCallback.failed(Status.EXCEPTION, jSONObject5);
                    }
                } else {
                    com.alibaba.fastjson.JSONObject jSONObject4 = new com.alibaba.fastjson.JSONObject();
                    jSONObject4.put("error", (Object) 2);
                    jSONObject4.put("msg", (Object) "url is empty");
                    imageCallback.failed(Status.PARAM_ERR, jSONObject4);
                }
            }

            @Override
            public void onPermissionsDenied(String str) {
                Log.e("ImageBridge", "Permission denied");
                HashMap hashMap = new HashMap();
                hashMap.put("error", 13);
                hashMap.put("errorMessage", "Permission denied");
                imageCallback.failed(hashMap);
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static final int ERROR_CODE_FAIL_SAVE_PICTURE = 17;
    public static final int ERROR_CODE_INVAILD_URL = 2;
    public static final int ERROR_CODE_NO_PERMISSION = 13;
    public static final int ERROR_CODE_NO_PERMISSION_OPEN_ALBUM = 15;
    public static final String ERROR_STRING = "error";
    public static final int ERROR_CODE_USER_CANCEL_OPERATION = 11;

    /**
     * Writes the bitmap as a pending MediaStore entry under Pictures/miniApp and publishes it when done.
     */
    @SuppressLint("NewApi")
    public static boolean saveBitmapToAlbum(Context context, Bitmap bitmap, ImageCallback imageCallback) {
        ContentResolver contentResolver = context.getContentResolver();
        String str = Environment.DIRECTORY_PICTURES + File.separator + "miniApp";
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", String.valueOf(System.currentTimeMillis()));
        contentValues.put("mime_type", "image/jpeg");
        contentValues.put("is_pending", 1);
        contentValues.put("relative_path", str);
        Uri insert = contentResolver.insert(MediaStore.Images.Media.getContentUri("external_primary"), contentValues);
        if (insert == null) {
            com.alibaba.fastjson.JSONObject jSONObject = new com.alibaba.fastjson.JSONObject();
            jSONObject.put("error", (Object) 17);
            jSONObject.put("msg", (Object) "android Q: save image error for uri is null");
            imageCallback.failed(Status.FAILED, jSONObject);
            new AndroidRuntimeException("android Q: save image error for uri is null").printStackTrace();
            return false;
        }
        FileOutputStream fileOutputStream = null;
        ParcelFileDescriptor openFileDescriptor = null;
        try {
            openFileDescriptor = contentResolver.openFileDescriptor(insert, "w", null);
            fileOutputStream = new FileOutputStream(openFileDescriptor.getFileDescriptor());
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                com.alibaba.fastjson.JSONObject jSONObject2 = new com.alibaba.fastjson.JSONObject();
                jSONObject2.put("error", (Object) 17);
                jSONObject2.put("msg", (Object) "android Q: save image failed");
                imageCallback.failed(Status.FAILED, jSONObject2);
                new AndroidRuntimeException("android Q: save image failed").printStackTrace();
                contentResolver.delete(insert, null, null);
                return false;
            }
            contentValues.clear();
            contentValues.put("is_pending", 0);
            contentResolver.update(insert, contentValues, null, null);
            imageCallback.success(new HashMap());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            contentResolver.delete(insert, null, null);
            return false;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
                if (openFileDescriptor != null) {
                    openFileDescriptor.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    public final void writeImageFile(byte[] bArr, File file, ImageCallback imageCallback) {
        File file2 = new File(file, System.currentTimeMillis() + getImageSuffix(bArr));
        try {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file2));
            try {
                bufferedOutputStream.write(bArr);
                bufferedOutputStream.flush();
                insertPicToAlbum(imageCallback, file2);
                imageCallback.success(new HashMap());
            } finally {
                bufferedOutputStream.close();
            }
        } catch (IOException e) {
            com.alibaba.fastjson.JSONObject jSONObject = new com.alibaba.fastjson.JSONObject();
            jSONObject.put("error", (Object) 17);
            jSONObject.put("msg", (Object) Log.getStackTraceString(e));
            imageCallback.failed(Status.EXCEPTION, jSONObject);
        }
    }

    public final void requestStoragePermission(Activity activity, PermissionCallback permissionCallback, String... strArr) {
        ArrayList arrayList = new ArrayList();
        for (String str : strArr) {
            if (ContextCompat.checkSelfPermission(activity, str) != 0) {
                arrayList.add(str);
            }
        }
        if (arrayList.size() == 0) {
            if (permissionCallback != null) {
                permissionCallback.onPermissionsGranted();
            }
            return;
        }
        try {
            ActivityCompat.requestPermissions(activity, (String[]) arrayList.toArray(new String[arrayList.size()]), 32);
            LocalBroadcastManager.getInstance(activity).registerReceiver(new PerReceiver(permissionCallback), new IntentFilter("actionRequestPermissionsResult"));
        } catch (Throwable th) {
            Log.e("Bridge", Log.getStackTraceString(th));
        }
    }

    public final int calculateInSampleSize(BitmapFactory.Options options, int i, int i2) {
        int i3 = options.outHeight;
        int i4 = options.outWidth;
        if (i3 <= i2 && i4 <= i2) {
            return 1;
        }
        int round = Math.round(((float) i3) / ((float) i2));
        int round2 = Math.round(((float) i4) / ((float) i));
        return round < round2 ? round : round2;
    }

    public static Pair<Boolean, Boolean> parseSourceTypes(String[] strArr) {
        boolean z2 = true;
        boolean z3;
        if (strArr != null && strArr.length != 0) {
            z2 = false;
            z3 = false;
            for (int i = 0; i < strArr.length; i++) {
                String str = strArr[i];
                if (!TextUtils.isEmpty(str)) {
                    if (str.equals("camera")) {
                        z2 = true;
                    } else if (str.equals("album")) {
                        z3 = true;
                    }
                }
            }
        } else {
            z3 = true;
        }
        return new Pair<>(Boolean.valueOf(z2), Boolean.valueOf(z3));
    }

    @Nullable
    public static Pair<Integer, Integer> parseCropRatio(JSONObject jSONObject) {
        int i2 = 1;
        int i3 = 1;
        if (jSONObject != null) {
            try {
                JSONObject jSONObject2 = jSONObject.getJSONObject("oneSelectionCrop");
                String string;
                if (jSONObject2 != null && (string = jSONObject2.getString("ratio")) != null) {
                    // ratio is written as "width:height"
                    int indexOf = string.indexOf(58);
                    try {
                        int first = Integer.parseInt(string.substring(0, indexOf));
                        int second = Integer.parseInt(string.substring(indexOf + 1, string.length()));
                        i2 = first;
                        i3 = second;
                    } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                        IWMLLogService iWMLLogService = (IWMLLogService) WMLServiceManager.getService(IWMLLogService.class);
                        if (iWMLLogService != null) {
                            iWMLLogService.loge("ImageBridge", Log.getStackTraceString(e));
                        }
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        return new Pair<>(Integer.valueOf(i2), Integer.valueOf(i3));
    }

    public final void reportLoadFailure(ImageCallback imageCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("msg", "Get image info: load image failed");
        imageCallback.failed(Status.EXCEPTION, hashMap);
    }

    public final void outputImageInfo(Drawable drawable, String str, ImageCallback imageCallback) {
        HashMap hashMap = new HashMap();
        if (drawable != null) {
            Bitmap.CompressFormat compressFormat = ImageUtils.getCompressFormat(str, imageCallback);
            if (compressFormat != null) {
                Bitmap drawableToBitmap = ImageUtils.drawableToBitmap(drawable);
                if (drawableToBitmap != null) {
                    try {
                        String saveBitmap = ImageUtils.saveBitmap(imageCallback, 100, imageCallback.getContext().getFilesDir(), drawableToBitmap, compressFormat, false);
                        if (!TextUtils.isEmpty(saveBitmap)) {
                            String encodeToLocalId = LocalIdManager.get().encodeToLocalId(saveBitmap);
                            if (!TextUtils.isEmpty(encodeToLocalId)) {
                                hashMap.put("width", Integer.valueOf(drawable.getIntrinsicWidth()));
                                hashMap.put("height", Integer.valueOf(drawable.getIntrinsicHeight()));
                                hashMap.put("path", encodeToLocalId);
                                imageCallback.success(hashMap);
                                return;
                            }
                        }
                    } finally {
                        drawableToBitmap.recycle();
                    }
                }
            }
            hashMap.put("msg", "Output path of image.getImageInfo is empty");
            imageCallback.failed(hashMap);
            return;
        }
        hashMap.put("msg", "Bitmap is empty due to drawable == null");
        imageCallback.failed(Status.EXCEPTION, hashMap);
    }

    public final String getImageSuffix(byte[] bArr) {
        try {
            if (!(bArr == null || bArr.length == 0)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
                String str = options.outMimeType;
                if (!TextUtils.isEmpty(str)) {
                    // strip the "image/" prefix of the mime type
                    String substring = str.substring(6);
                    if (substring.equals("jpeg")) {
                        return ".jpg";
                    }
                    return "." + substring;
                }
            }
        } catch (Exception unused) {
        }
        return "";
    }

    public final void insertPicToAlbum(ImageCallback imageCallback, File file) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", file.getAbsolutePath());
            contentValues.put("mime_type", "image/jpeg");
            imageCallback.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            imageCallback.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        } catch (Exception e) {
            Log.e("ImageBridge", "insertPicToAlbum fail:", e);
        }
    }

    public static interface PermissionCallback {
        void onPermissionsDenied(String str);

        void onPermissionsGranted();
    }
}
