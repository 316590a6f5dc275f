/*
 * Uploads the selected media and hands the outcome back to the calling page. handleResult queues
 * one export task per bean, records a matching Image entry and shows a cancelable progress dialog.
 * The ExportListener callbacks then update progress, fill in file ids, URLs and sizes, and call
 * checkFinishReturn, which acts once pendingTasks is empty. Callbacks identify a task by its media
 * path, which is the pendingTasks key and each Image's original path. The context is cast to
 * Activity throughout, so it must be one.
 */
package drabelor.picker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.tao.log.TLog;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.android.pissarro.external.Image;
import com.taobao.taopai.business.StringIds;
import com.taobao.drabelor.business.ut.UtTracker2;
import com.taobao.taopai2.album.TpProgressDialog;
import com.taobao.taopai2.album.bean.MediaBean;

import app.export.ExportListener;
import app.export.ExportManager;

import app.controller.Controller;
import app.controller.ControllerHolder;

import app.common.ToastUtil;

import video.model.VideoInfo2;

import uploader.ExportResult;

import app.util.NumberParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 资源上传管理器
 */

public class MediaUploadManager implements ExportListener {
    public ExportManager taskManager;

    public int totalCount;
    public int successCount = 0;
    public DrabelorParams params;
    public Context context;

    /**
     * One entry per selected bean, in selection order with a matching index; serialized as the
     * result JSON, including entries whose upload failed.
     */
    public List<Image> images = new ArrayList<>();
    /**
     * Path to bean for tasks not yet reported as succeeded or failed; an empty map is what ends
     * the upload.
     */
    public Map pendingTasks = new HashMap<String, MediaBean>();
    public TpProgressDialog progressDialog = null;
    /**
     * Paths that already reported success or failure; as a set, a repeated callback for the same
     * path is counted once.
     */
    public Set<String> finishedPaths = new HashSet<>();
    public int lastProgress = 0;
    public boolean uploading = false;
    public String mediaType = "";

    public MediaUploadManager(Context context, DrabelorParams params) {
        this.context = context;
        this.params = params;
        taskManager = new ExportManager(params.bizLine, params.bizScene);
    }

    public void handleResult(List<MediaBean> selectMedias, boolean needWatermark) {
        // A null or empty selection returns before uploading is set, so no dialog is shown.
        if (selectMedias == null || selectMedias.isEmpty()) {
            return;
        }
        TLog.loge("Drabelor", "MediaUpload", "start upload " + selectMedias.size());
        uploading = true;
        totalCount = selectMedias.size();
        int index = 0;
        // 只要有一张图片就按图片处理
        boolean isVideo = true;
        for (MediaBean bean : selectMedias) {
            Image image = new Image();
            image.setIndex(index);
            image.setWidth((int) bean.getWidth());
            image.setHeight((int) bean.getHeight());
            image.setOriginalPath(bean.getPath());
            image.setPath(bean.getPath());
            image.setCoverPath(bean.getCoverPath());
            if (bean.isVideo()) {
                image.setType("video");
                image.setDuration((int) bean.getDuration());
                // 默认上限 100M
                int maxSize = params.mMaxImportVideoSize > 0 ? params.mMaxImportVideoSize : 104857600;
                // Videos use the configured size limit or the default; this manager is the
                // listener for both task kinds.
                taskManager.addVideoTask(context, needWatermark, "", bean.getCoverPath(), bean.getPath(), maxSize, params.imgBizCode, params.bizCode, "", this);
            } else {
                image.setType("image");
                taskManager.addImageTask(context, needWatermark, bean.getPath(), (int) params.maxImageSize, params.imgBizCode, this);
                isVideo = false;
            }
            images.add(image);
            // Keyed by path, so two selected beans with the same path share one entry.
            pendingTasks.put(bean.getPath(), bean);
            index += 1;
        }
        this.mediaType = isVideo ? "video" : "photo";

        progressDialog = new TpProgressDialog(context,
                isVideo ? context.getString(StringIds.drabelor_video_uploading) :
                        context.getString(StringIds.drabelor_image_uploading));
        // Dismissing the dialog while uploading is still true cancels every pending task. Code
        // that ends the upload clears the flag first so that its own dismiss does not cancel.
        progressDialog.setCancelable(true);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (uploading) {
                    cancelAllTasks();
                    uploading = false;
                }
            }
        });
        progressDialog.show();
    }


    public final void dismissDialog() {
        try {
            // Dismisses only when the activity is still alive and the dialog is showing; any
            // exception, including a failed cast, is logged and ignored.
            if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e("MediaUpload", "dismiss dialog exception = " + e.getMessage());
        }
    }

    public void cancel() {
        // The flag is cleared before dismissing so that the dismiss listener does not cancel a
        // second time.
        uploading = false;
        dismissDialog();
        cancelAllTasks();
    }

    @Override
    public void onExportCancel(String id) {

    }

    @Override
    public void onExportFail(String id, int errorCode, String errorMsg, String errorDetail) {
        // A failed path still counts as finished, so later progress values include it in the
        // completed share.
        finishedPaths.add(id);
        pendingTasks.remove(id);
        TLog.loge("Drabelor", "MediaUpload", "onExportFail errorCode = " + errorCode+" errorMsg = "+errorMsg+", errorDetail = "+errorDetail);
        checkFinishReturn(false, errorCode, errorDetail);
    }

    @Override
    public void onExportProgress(String id, int progress) {
        int extraProgress = 0;
        // Example with four items, one finished and the current one at 50: 100 * 1 / 4 = 25, plus
        // round(50 / 4 = 12.5) = 13, gives 38. When every path has finished, the base share is
        // zero.
        if (finishedPaths.size() != totalCount) {
            extraProgress = 100 * finishedPaths.size() / totalCount;
        }

        int updateProgress = extraProgress + Math.round(1.0f * progress / totalCount);
        // Values not above the last shown one are logged instead of shown, so the dialog only
        // moves forward.
        if (lastProgress < updateProgress) {
            lastProgress = updateProgress;
            progressDialog.updateProgress(updateProgress);
        } else {
            Log.e("MediaUpload", "onExportProgress error : " + updateProgress + " item progress = " + progress + " count = " + finishedPaths.size());
        }
    }

    @Override
    public void onExportSucceed(String id, ExportResult exportResult, VideoInfo2 videoInfo) {
        TLog.loge("Drabelor", "MediaUpload", "onExportSucceed " + id);
        pendingTasks.remove(id);
        finishedPaths.add(id);
        // Only the first Image whose original path equals the id is updated, and successCount
        // grows only when one matches.
        for (Image image : images) {
            if (TextUtils.equals(image.getOriginalPath(), id)) {
                // Video info, when present, takes priority over the export result; reported sizes
                // replace the local ones only when both width and height are positive.
                if (videoInfo != null) {
                    image.setFileId(videoInfo.videoFileId);
                    image.setCdnURL(videoInfo.videoUrl);
                    image.setCoverUrl(videoInfo.posterImageUrl);
                    if (videoInfo.width > 0 && videoInfo.height > 0) {
                        image.setWidth(videoInfo.width);
                        image.setHeight(videoInfo.height);
                    }
                } else if (exportResult != null) {
                    // 图片
                    if (exportResult.getBizResult() != null) {
                        try {
                            JSONObject bizResult = JSON.parseObject(exportResult.getBizResult());
                            image.setFileId(bizResult.getString("mediaCloudFileId"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (exportResult.getResult() != null) {
                        // Width and height are read from the result map as strings and parsed with
                        // a default of zero, which leaves the local size in place.
                        int width = NumberParser.getInt((String) exportResult.getResult().get("width"), 0);
                        int height = NumberParser.getInt((String) exportResult.getResult().get("height"), 0);
                        if (width > 0 && height > 0) {
                            image.setWidth(width);
                            image.setHeight(height);
                        }
                    }
                    image.setCdnURL(exportResult.getFileUrl());
                }
                successCount++;
                break;
            }
        }
        // The code passed on success goes only into the tracking parameters and differs from the
        // network one, so a success never takes the toast-only branch.
        checkFinishReturn(true, -99999, "");
    }

    public boolean isUploading() {
        return uploading;
    }

    public void checkFinishReturn(boolean success, int errorCode, String errorMsg) {
        // This local map shadows the params field inside this method; every call is tracked, but
        // the rest runs only after the last pending task reports.
        Map<String, String> params = new HashMap<>();
        params.put("errorCode", String.valueOf(errorCode));
        params.put("errorMsg", errorMsg);
        params.put("result", success ? "success" : "fail");
        UtTracker2.click("DrabelorSDK", params, "media_upload_result" );
        if (pendingTasks.size() == 0) {
            uploading = false;
            dismissDialog();
            // 网络错误只提示，不关闭页面
            if (errorCode == -9993) {
                ToastUtil.toastShow(context, context.getString(StringIds.drabelor_net_error));
                TLog.loge("Drabelor", "TpLog", "media upload net error");
            } else {
                Intent resultIntent = new Intent();
                // Any earlier success is enough to return the full image list, even when this last
                // task failed; error details are returned only when nothing succeeded.
                if (success || successCount > 0) {
                    String json = JSON.toJSONString(images);
                    resultIntent.putExtra("IMAGE_PATH", json);
                    resultIntent.putExtra("elements", json);
                    resultIntent.putExtra("type", mediaType);
                    TLog.loge("Drabelor", "TpLog", "media upload success,  " + json);
                } else {
                    // 全部失败
                    resultIntent.putExtra("errorMsg", errorMsg);
                    resultIntent.putExtra("errorCode", errorCode);
                    TLog.loge("Drabelor", "TpLog", "media upload fail, code = " + errorCode + ", msg = " + errorMsg);
                }

                Controller controller = ControllerHolder.getInstance((Activity) context);
                if (controller != null) {
                    controller.popAll(resultIntent);
                }
                ((Activity) context).finish();
            }
        }
    }

    public final void cancelAllTasks() {
        // Asks the export manager to cancel each pending path without removing it; entries leave
        // the map only through the success and failure callbacks.
        Iterator<String> keys = pendingTasks.keySet().iterator();
        while (keys.hasNext()) {
            taskManager.cancelTask(keys.next());
        }
    }
}
