/*
 * Serves image actions for a mini-app page: choosing, compressing, inspecting, previewing and
 * saving images, with each result sent back through an ImageCallback that wraps the bridge
 * callback. Incoming local ids are turned into file paths by LocalIdManager, and newly written
 * files are turned back into local ids for the reply. Saving first calls requestStoragePermission.
 * That method either calls the PermissionCallback at once or asks the system with request code 32
 * and registers a PerReceiver, which reads the result broadcast and then unregisters itself. On
 * Android Q and later a downloaded image goes into MediaStore through saveBitmapToAlbum; on older
 * versions it is written into a new timestamp-named folder under the public Pictures directory and
 * then registered with the media store.
 */
package com.taobao.android.miniimage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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
    /**
     * Receives the local broadcast that carries a permission result and forwards the outcome to
     * the PermissionCallback it was built with. requestStoragePermission creates one receiver per
     * request.
     */
    public static class PerReceiver extends BroadcastReceiver {
        /**
         * Gets either onPermissionsDenied with the first denied permission name, or
         * onPermissionsGranted when nothing was denied.
         */
        public PermissionCallback callback;

        public PerReceiver(PermissionCallback permissionCallback) {
            this.callback = permissionCallback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                boolean allGranted = false;
                // Only results tagged with 32, the code requestStoragePermission passes to
                // ActivityCompat, are evaluated. A broadcast with any other code calls no callback
                // method but still unregisters the receiver below.
                if (intent.getIntExtra("requestCode", 0) == 32) {
                    int[] intArrayExtra = intent.getIntArrayExtra("grantResults");
                    String[] stringArrayExtra = intent.getStringArrayExtra("permissions");
                    int i = 0;
                    // Stops at the first denied permission; all granted means success
                    while (true) {
                        // Reaching the end of the array means no entry was denied. A null
                        // grantResults array also counts as all granted. Example: grantResults
                        // [GRANTED, DENIED] with permissions [A, B] calls onPermissionsDenied("B")
                        // only.
                        if (intArrayExtra == null || i >= intArrayExtra.length) {
                            allGranted = true;
                            break;
                        } else if (intArrayExtra[i] != PackageManager.PERMISSION_GRANTED) {
                            this.callback.onPermissionsDenied(stringArrayExtra[i]);
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (allGranted) {
                        this.callback.onPermissionsGranted();
                    }
                }
                // The receiver removes itself after the first broadcast it sees, so a later result
                // never reaches this callback. If a callback throws first, the catch below only
                // logs it and this line is skipped.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            } catch (Throwable th) {
                Log.e("Bridge", Log.getStackTraceString(th));
            }
        }
    }

    /**
     * Compares the storage state with MEDIA_MOUNTED. The pre-Q save path uses this to decide
     * between writing the file and reporting error 15.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @ActionFilter
    @Remote
    public void chooseImage(@BindingApiContext ApiContext apiContext, @BindingParam("sourceType") final String[] sourceTypes, @BindingParam("sizeType") String[] sizeTypes, @BindingParam("count") int count, @BindingParam(booleanDefault = true, value = "isClipped") boolean isClipped, @BindingRequest JSONObject jSONObject, @BindingCallback BridgeCallback bridgeCallback) {
        boolean cameraFilter;
        Log.e("ImageBridge", "chooseImage in");
        // A count of 0 is treated as a request for one image. Any other value below 1 is rejected
        // with bridge error 1.
        if (count == 0) {
            count = 1;
        }
        if (count < 1) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.newError(1, "the value of count is smaller than one"));
            return;
        }
        // first is whether the camera is offered, second is whether the album is offered (see
        // parseSourceTypes).
        Pair<Boolean, Boolean> parseSourceTypes = parseSourceTypes(sourceTypes);
        if (jSONObject != null) {
            try {
                // The camera filter is enabled only when the request has a cameraFilter entry
                // whose string value equals "true". A JSONException here is printed, and the code
                // falls through to the non-filter call below.
                if (jSONObject.has("cameraFilter") && TextUtils.equals(jSONObject.getString("cameraFilter"), Boolean.TRUE.toString())) {
                    cameraFilter = true;
                    Pair<Integer, Integer> parseCropRatio = parseCropRatio(jSONObject);
                    ImageUtils.openImageChooser(new ImageCallback(bridgeCallback, apiContext.getActivity(), apiContext.getAppContext()), parseSourceTypes.first.booleanValue(), parseSourceTypes.second.booleanValue(), cameraFilter, isClipped, parseCropRatio.first.intValue(), parseCropRatio.second.intValue(), count);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached when there is no request object, no cameraFilter entry, a value other than
        // "true", or a JSON error. The chooser then opens with the same arguments but with the
        // filter off.
        cameraFilter = false;
        Pair<Integer, Integer> parseCropRatio2 = parseCropRatio(jSONObject);
        ImageUtils.openImageChooser(new ImageCallback(bridgeCallback, apiContext.getActivity(), apiContext.getAppContext()), parseSourceTypes.first.booleanValue(), parseSourceTypes.second.booleanValue(), cameraFilter, isClipped, parseCropRatio2.first.intValue(), parseCropRatio2.second.intValue(), count);
    }

    @ActionFilter
    public void compressImage(@BindingApiContext ApiContext apiContext, @BindingParam("apFilePaths") String[] apFilePaths, @BindingParam("compressLevel") int compressLevel, @BindingRequest JSONObject jSONObject, @BindingCallback BridgeCallback bridgeCallback) {
        Log.e("ImageBridge", "compressImage");
        ImageCallback imageCallback = new ImageCallback(bridgeCallback, apiContext.getActivity(), apiContext.getAppContext());
        HashMap hashMap = new HashMap();
        // Only levels 0 to 4 inclusive are accepted. Anything else fails with PARAM_ERR before any
        // file is read.
        if (compressLevel < 0 || compressLevel > 4) {
            hashMap.put("msg", "compress level is smaller than 0 or bigger than 4");
            imageCallback.failed(Status.PARAM_ERR, hashMap);
            return;
        }
        int qualityByLevel = ImageUtils.getQualityByLevel(compressLevel, imageCallback.getContext());
        JSONArray jSONArray = new JSONArray();
        File filesDir = imageCallback.getContext().getFilesDir();
        for (int i = 0; i < apFilePaths.length; i++) {
            // Each entry is taken as a local id and turned into a real file path. The output
            // format is then chosen from that path by ImageUtils.getCompressFormat.
            String decodeToPath = LocalIdManager.get().decodeToPath(apFilePaths[i]);
            Bitmap.CompressFormat compressFormat = ImageUtils.getCompressFormat(decodeToPath, imageCallback);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills options.outWidth and outHeight without allocating
            // pixels, so calculateInSampleSize can pick a factor before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(decodeToPath, options);
            // The sample size is computed against a 720 by 1080 target.
            options.inSampleSize = calculateInSampleSize(options, 720, 1080);
            // RGB_565 uses two bytes per pixel instead of four, at the cost of the alpha channel.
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
    public void getImageInfo(@BindingApiContext ApiContext apiContext, @BindingParam String src, @BindingRequest JSONObject jSONObject, @BindingCallback BridgeCallback bridgeCallback) {
        Log.e("ImageBridge", "getImageInfo");
        final ImageCallback imageCallback = new ImageCallback(bridgeCallback, apiContext.getActivity());
        if (TextUtils.isEmpty(src)) {
            HashMap hashMap = new HashMap();
            hashMap.put("msg", "src is empty");
            imageCallback.failed(Status.PARAM_ERR, hashMap);
        } else {
            if (!src.startsWith("https://") && !src.startsWith("http://")) {
                src = LocalIdManager.get().decodeToPath(src);
            }
            IWMLImageService iWMLImageService = (IWMLImageService) WMLServiceManager.getService(IWMLImageService.class);
            if (iWMLImageService == null) {
                Log.e("ImageBridge", "Image service shouldn't be null");
                // Without an image service the method returns here after logging, and the callback
                // is not called.
                return;
            }
            // src is reassigned above, so it is copied into a final variable that the anonymous
            // listener can capture.
            final String imagePath = src;
            iWMLImageService.loadImage(src, null, new IWMLImageService.ImageListener() {
                @Override
                public void onImageFail(String url) {
                    TalrenorImageExtension.this.reportLoadFailure(imageCallback);
                }

                @Override
                public void onImageReady(String url, Drawable drawable) {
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
    public void imageViewer(@BindingApiContext ApiContext apiContext, @BindingParam("images") String[] images, @BindingParam("init") int init, @BindingRequest JSONObject jSONObject, @BindingCallback BridgeCallback bridgeCallback) {
        Log.e("ImageBridge", "previewImage");
        ImageCallback imageCallback = new ImageCallback(bridgeCallback, apiContext.getActivity(), apiContext.getAppContext());
        if (init < 0) {
            HashMap hashMap = new HashMap();
            hashMap.put("msg", "the value of current is smaller than 0");
            imageCallback.failed(Status.PARAM_ERR, hashMap);
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (String image : images) {
            MediaImage mediaImage = new MediaImage();
            mediaImage.setPath(image);
            arrayList.add(mediaImage);
        }
        // The String array is serialized with fastjson and parsed back, turning it into a
        // JSONArray for previewImages.
        ImageUtils.previewImages(imageCallback, JSON.parseArray(JSON.toJSONString(images)), init);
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
    public void saveImage(@BindingApiContext ApiContext apiContext, @BindingParam("src") String src, @BindingRequest JSONObject jSONObject, @BindingCallback BridgeCallback bridgeCallback) {
        saveImageToPhotosAlbum(apiContext, src, jSONObject, bridgeCallback);
    }

    @ActionFilter
    public void saveImageToPhotosAlbum(@BindingApiContext ApiContext apiContext, @BindingParam("filePath") final String filePath, @BindingRequest JSONObject jSONObject, @BindingCallback BridgeCallback bridgeCallback) {
        Log.e("ImageBridge", "saveImage");
        final Activity activity = apiContext.getActivity();
        final ImageCallback imageCallback = new ImageCallback(bridgeCallback, activity, apiContext.getAppContext());
        requestStoragePermission(activity, new PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                // An empty filePath is reported as error 2 with PARAM_ERR, and no request is made.
                if (!TextUtils.isEmpty(filePath)) {
                    try {
                        RVHttpRequest request = RVHttpRequest.newBuilder().url(filePath).build();
                        new RVDownloadRequest().setDownloadUrl(filePath);
                        // The request goes through the RVTransportService from RVProxy. The whole
                        // response body is read into memory, because both save paths below need
                        // the complete bytes.
                        InputStream resStream = ((RVTransportService) RVProxy.get(RVTransportService.class)).httpRequest(request).getResStream();
                        byte[] imageBytes = IOUtils.readToByte(resStream);
                        // On Q and later the bytes are decoded to a Bitmap, and saveBitmapToAlbum
                        // re-encodes them as JPEG at quality 100. The original file format is not
                        // kept on this path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            TalrenorImageExtension.saveBitmapToAlbum(activity, BitmapFactory.decodeStream(new ByteArrayInputStream(imageBytes)), imageCallback);
                            return;
                        } else if (TalrenorImageExtension.isExternalStorageMounted()) {
                            // Without a context the save cannot go on, so error 17 is reported
                            // with EXCEPTION.
                            if (imageCallback.getContext() != null) {
                                // A new folder named by the current time in milliseconds is made
                                // under the public Pictures directory. writeImageFile then places
                                // the image inside it.
                                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), String.valueOf(System.currentTimeMillis()));
                                // If the folder neither exists nor can be created, the result is
                                // error 15 with NO_PERMISSION.
                                if (!file.exists() && !file.mkdir()) {
                                    MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
                                    com.alibaba.fastjson.JSONObject jSONObject = new com.alibaba.fastjson.JSONObject();
                                    jSONObject.put("error", ERROR_CODE_NO_PERMISSION_OPEN_ALBUM);
                                    jSONObject.put("msg", "No permission to write during image.saveImage");
                                    imageCallback.failed(Status.NO_PERMISSION, jSONObject);
                                } else {
                                    TalrenorImageExtension.this.writeImageFile(imageBytes, file, imageCallback);
                                }
                            } else {
                                com.alibaba.fastjson.JSONObject jSONObject2 = new com.alibaba.fastjson.JSONObject();
                                jSONObject2.put("error", ERROR_CODE_FAIL_SAVE_PICTURE);
                                jSONObject2.put("msg", "Http response is null or Android Context is null");
                                imageCallback.failed(Status.EXCEPTION, jSONObject2);
                            }
                        } else {
                            // Reached when external storage is not mounted on a pre-Q device.
                            com.alibaba.fastjson.JSONObject jSONObject3 = new com.alibaba.fastjson.JSONObject();
                            jSONObject3.put("error", ERROR_CODE_NO_PERMISSION_OPEN_ALBUM);
                            jSONObject3.put("msg", "No permission to write during image.saveImage");
                            imageCallback.failed(Status.NO_PERMISSION, jSONObject3);
                        }
                    } catch (Throwable th) {
                        // Any throwable from the download, decode or save becomes error 17, with
                        // the stack trace as the message.
                        th.toString();
                        com.alibaba.fastjson.JSONObject jSONObject5 = new com.alibaba.fastjson.JSONObject();
                        jSONObject5.put("error", ERROR_CODE_FAIL_SAVE_PICTURE);
                        jSONObject5.put("msg", Log.getStackTraceString(th));
                        imageCallback.failed(Status.EXCEPTION, jSONObject5);
                    }
                } else {
                    com.alibaba.fastjson.JSONObject jSONObject4 = new com.alibaba.fastjson.JSONObject();
                    jSONObject4.put("error", ERROR_CODE_INVAILD_URL);
                    jSONObject4.put("msg", "url is empty");
                    imageCallback.failed(Status.PARAM_ERR, jSONObject4);
                }
            }

            @Override
            public void onPermissionsDenied(String permission) {
                // Denial is reported as error 13 through failed without a status, with the text
                // under "errorMessage" rather than "msg".
                Log.e("ImageBridge", "Permission denied");
                HashMap hashMap = new HashMap();
                hashMap.put("error", ERROR_CODE_NO_PERMISSION);
                hashMap.put("errorMessage", "Permission denied");
                imageCallback.failed(hashMap);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * These codes go into the "error" field of failure payloads. 17 covers failed writes, 2 an
     * empty URL, 13 a denied permission and 15 storage that cannot be written.
     */
    public static final int ERROR_CODE_FAIL_SAVE_PICTURE = 17;
    public static final int ERROR_CODE_INVAILD_URL = 2;
    public static final int ERROR_CODE_NO_PERMISSION = 13;
    public static final int ERROR_CODE_NO_PERMISSION_OPEN_ALBUM = 15;
    /**
     * The same key that the failure payloads in this class spell out as a literal.
     */
    public static final String ERROR_STRING = "error";
    public static final int ERROR_CODE_USER_CANCEL_OPERATION = 11;

    /**
     * Writes the bitmap as a pending MediaStore entry under Pictures/miniApp and publishes it when done.
     */
    @SuppressLint("NewApi")
    public static boolean saveBitmapToAlbum(Context context, Bitmap bitmap, ImageCallback imageCallback) {
        ContentResolver contentResolver = context.getContentResolver();
        String relativePath = Environment.DIRECTORY_PICTURES + File.separator + "miniApp";
        ContentValues contentValues = new ContentValues();
        // The display name is the current time in milliseconds, with no extension. The MIME type
        // column tells MediaStore the content is JPEG.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, String.valueOf(System.currentTimeMillis()));
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // While IS_PENDING is 1 the entry stays hidden from other apps, so a half-written image is
        // never seen. It is cleared to 0 after a successful compress.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        // The row is created on the primary external volume. A null Uri means MediaStore refused
        // the insert, which is reported as error 17 with FAILED.
        Uri insert = contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);
        if (insert == null) {
            com.alibaba.fastjson.JSONObject jSONObject = new com.alibaba.fastjson.JSONObject();
            jSONObject.put("error", ERROR_CODE_FAIL_SAVE_PICTURE);
            jSONObject.put("msg", "android Q: save image error for uri is null");
            imageCallback.failed(Status.FAILED, jSONObject);
            new AndroidRuntimeException("android Q: save image error for uri is null").printStackTrace();
            return false;
        }
        FileOutputStream fileOutputStream = null;
        ParcelFileDescriptor openFileDescriptor = null;
        try {
            // Opens the new row for writing. The bitmap is compressed straight into this
            // descriptor.
            openFileDescriptor = contentResolver.openFileDescriptor(insert, "w", null);
            fileOutputStream = new FileOutputStream(openFileDescriptor.getFileDescriptor());
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                com.alibaba.fastjson.JSONObject jSONObject2 = new com.alibaba.fastjson.JSONObject();
                jSONObject2.put("error", ERROR_CODE_FAIL_SAVE_PICTURE);
                jSONObject2.put("msg", "android Q: save image failed");
                imageCallback.failed(Status.FAILED, jSONObject2);
                new AndroidRuntimeException("android Q: save image failed").printStackTrace();
                // A failed compress deletes the pending row so no empty entry is left in the
                // album.
                contentResolver.delete(insert, null, null);
                return false;
            }
            // Clearing the values first makes the update change only IS_PENDING and leave the
            // other columns as inserted.
            contentValues.clear();
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            contentResolver.update(insert, contentValues, null, null);
            imageCallback.success(new HashMap());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // On an I/O error the pending row is also deleted and false is returned.
            contentResolver.delete(insert, null, null);
            return false;
        } finally {
            // The stream is flushed and closed before the descriptor it wraps. Errors while
            // closing are only printed.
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

    /**
     * The file name is the current time in milliseconds plus the suffix from getImageSuffix, for
     * example "<millis>.png" for PNG bytes. Success is reported only after the bytes are flushed
     * and insertPicToAlbum has run. Any IOException while opening or writing becomes error 17.
     */
    public final void writeImageFile(byte[] imageBytes, File dir, ImageCallback imageCallback) {
        File imageFile = new File(dir, System.currentTimeMillis() + getImageSuffix(imageBytes));
        try {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(imageFile));
            try {
                bufferedOutputStream.write(imageBytes);
                bufferedOutputStream.flush();
                // insertPicToAlbum catches its own errors, so a failed album registration still
                // ends in success here.
                insertPicToAlbum(imageCallback, imageFile);
                imageCallback.success(new HashMap());
            } finally {
                // The stream is closed in finally on both the success and the exception path. An
                // IOException from close also goes to the error 17 branch.
                bufferedOutputStream.close();
            }
        } catch (IOException e) {
            com.alibaba.fastjson.JSONObject jSONObject = new com.alibaba.fastjson.JSONObject();
            jSONObject.put("error", ERROR_CODE_FAIL_SAVE_PICTURE);
            jSONObject.put("msg", Log.getStackTraceString(e));
            imageCallback.failed(Status.EXCEPTION, jSONObject);
        }
    }

    /**
     * Only permissions not yet granted are requested. When all are already held,
     * onPermissionsGranted runs synchronously on the calling thread, and a null callback is
     * allowed.
     */
    public final void requestStoragePermission(Activity activity, PermissionCallback permissionCallback, String... permissions) {
        ArrayList arrayList = new ArrayList();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(permission);
            }
        }
        if (arrayList.size() == 0) {
            if (permissionCallback != null) {
                permissionCallback.onPermissionsGranted();
            }
            return;
        }
        try {
            // Request code 32 is the value PerReceiver checks. The result must come back as an
            // "actionRequestPermissionsResult" local broadcast carrying requestCode, permissions
            // and grantResults extras.
            ActivityCompat.requestPermissions(activity, (String[]) arrayList.toArray(new String[arrayList.size()]), 32);
            LocalBroadcastManager.getInstance(activity).registerReceiver(new PerReceiver(permissionCallback), new IntentFilter("actionRequestPermissionsResult"));
        } catch (Throwable th) {
            // If the request or the registration throws, the failure is only logged, and the
            // callback gets neither method.
            Log.e("Bridge", Log.getStackTraceString(th));
        }
    }

    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Reads the bounds from a decode with inJustDecodeBounds set. The result is the smaller of
        // the rounded height and width ratios, so the image is reduced by the milder of the two
        // factors.
        int height = options.outHeight;
        int width = options.outWidth;
        if (height <= reqHeight && width <= reqHeight) {
            return 1;
        }
        // Example with width 2000, height 4000 and a 720 by 1080 target: the height ratio is
        // round(3.70) = 4 and the width ratio is round(2.78) = 3, so 3 is returned. BitmapFactory
        // treats a result of 0 or 1 as no downsampling.
        int heightRatio = Math.round(((float) height) / ((float) reqHeight));
        int widthRatio = Math.round(((float) width) / ((float) reqWidth));
        return heightRatio < widthRatio ? heightRatio : widthRatio;
    }

    /**
     * A null or empty array enables both camera and album. Otherwise only the listed values enable
     * a source, and empty or unknown strings are ignored. For example, ["album"] gives (false,
     * true) and ["video"] gives (false, false).
     */
    public static Pair<Boolean, Boolean> parseSourceTypes(String[] sourceTypes) {
        boolean useCamera = true;
        boolean useAlbum;
        if (sourceTypes != null && sourceTypes.length != 0) {
            useCamera = false;
            useAlbum = false;
            for (int i = 0; i < sourceTypes.length; i++) {
                String sourceType = sourceTypes[i];
                if (!TextUtils.isEmpty(sourceType)) {
                    if (sourceType.equals("camera")) {
                        useCamera = true;
                    } else if (sourceType.equals("album")) {
                        useAlbum = true;
                    }
                }
            }
        } else {
            useAlbum = true;
        }
        return new Pair<>(Boolean.valueOf(useCamera), Boolean.valueOf(useAlbum));
    }

    @Nullable
    public static Pair<Integer, Integer> parseCropRatio(JSONObject jSONObject) {
        int ratioWidth = 1;
        int ratioHeight = 1;
        if (jSONObject != null) {
            try {
                // org.json getJSONObject and getString throw JSONException for a missing key. The
                // catch below then prints it and the pair stays 1:1.
                JSONObject jSONObject2 = jSONObject.getJSONObject("oneSelectionCrop");
                String string;
                if (jSONObject2 != null && (string = jSONObject2.getString("ratio")) != null) {
                    // ratio is written as "width:height"
                    int indexOf = string.indexOf(58);
                    try {
                        // When the separator is missing, indexOf returns -1 and substring throws.
                        // That exception and a non-numeric part are both logged through the log
                        // service, if one exists, and the defaults are kept.
                        int first = Integer.parseInt(string.substring(0, indexOf));
                        int second = Integer.parseInt(string.substring(indexOf + 1, string.length()));
                        ratioWidth = first;
                        ratioHeight = second;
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
        return new Pair<>(Integer.valueOf(ratioWidth), Integer.valueOf(ratioHeight));
    }

    public final void reportLoadFailure(ImageCallback imageCallback) {
        // Reports an image load failure from getImageInfo with EXCEPTION status.
        HashMap hashMap = new HashMap();
        hashMap.put("msg", "Get image info: load image failed");
        imageCallback.failed(Status.EXCEPTION, hashMap);
    }

    public final void outputImageInfo(Drawable drawable, String imagePath, ImageCallback imageCallback) {
        // Turns the drawable into a bitmap and saves it at quality 100 in the format derived from
        // imagePath. On success it replies with the drawable's intrinsic width and height and the
        // local id of the saved file.
        HashMap hashMap = new HashMap();
        if (drawable != null) {
            Bitmap.CompressFormat compressFormat = ImageUtils.getCompressFormat(imagePath, imageCallback);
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
                        // The bitmap is recycled whether or not saving worked. saveBitmap has
                        // already written it out, and the bitmap is not used after this method.
                        drawableToBitmap.recycle();
                    }
                }
            }
            // Reached when the format, the bitmap, the saved path or the local id is missing. It
            // fails without a status, unlike the null drawable case below, which uses EXCEPTION.
            hashMap.put("msg", "Output path of image.getImageInfo is empty");
            imageCallback.failed(hashMap);
            return;
        }
        hashMap.put("msg", "Bitmap is empty due to drawable == null");
        imageCallback.failed(Status.EXCEPTION, hashMap);
    }

    public final String getImageSuffix(byte[] imageBytes) {
        // Decodes only the bounds to read outMimeType, so no pixels are allocated. Example:
        // "image/png" gives ".png", and "image/jpeg" is shortened to ".jpg".
        try {
            if (!(imageBytes == null || imageBytes.length == 0)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
                String mimeType = options.outMimeType;
                if (!TextUtils.isEmpty(mimeType)) {
                    // strip the "image/" prefix of the mime type
                    String substring = mimeType.substring(6);
                    if (substring.equals("jpeg")) {
                        return ".jpg";
                    }
                    return "." + substring;
                }
            }
        } catch (Exception unused) {
        }
        // Null or empty bytes, data BitmapFactory cannot identify, or any exception give an empty
        // suffix, so the file is written with no extension.
        return "";
    }

    public final void insertPicToAlbum(ImageCallback imageCallback, File file) {
        // Registers the written file in MediaStore by its absolute path, with a fixed image/jpeg
        // type whatever the actual format. It then broadcasts a media scanner request for the
        // file. Any exception is only logged, so the caller goes on as if the call worked.
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            imageCallback.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            imageCallback.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        } catch (Exception e) {
            Log.e("ImageBridge", "insertPicToAlbum fail:", e);
        }
    }

    /**
     * For the result of one request, PerReceiver calls onPermissionsDenied with the first denied
     * permission or onPermissionsGranted, never both. requestStoragePermission calls
     * onPermissionsGranted directly when nothing needs asking.
     */
    public static interface PermissionCallback {
        void onPermissionsDenied(String permission);

        void onPermissionsGranted();
    }
}
