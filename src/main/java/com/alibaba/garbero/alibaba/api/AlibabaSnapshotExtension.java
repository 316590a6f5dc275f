/*
 * Captures the current page as a bitmap, saves it through BitmapSaver, and answers a bridge call
 * with either a success flag, the saved file's location or a base64 copy of the image. The caller
 * picks the capture range, output format, quality, optional size bounds and reply data. The save
 * always runs before the reply is built, so every success reply means a file was written. Each
 * outcome goes through the one callback, either as a JSON object or as a BridgeResponse error.
 */
package com.alibaba.garbero.alibaba.api;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;

import snapshot.BitmapSaver;

public class AlibabaSnapshotExtension implements BridgeExtension {
    @ActionFilter
    public void snapshot(@BindingParam(value = "range", stringDefault = "screen") String range,
                         @BindingParam(value = "saveToGallery", booleanDefault = true) boolean saveToGallery,
                         @BindingParam(value = "dataType", stringDefault = "none") String dataType,
                         @BindingParam(value = "imageFormat", stringDefault = "jpg") String imageFormat,
                         @BindingParam(value = "quality", intDefault = 75) int quality,
                         @BindingParam(value = "maxWidth") int maxWidth,
                         @BindingParam(value = "maxHeight") int maxHeight,
                         @BindingNode(Page.class) Page page,
                         @BindingCallback BridgeCallback callback) {
        // This check is case-sensitive, unlike the "screen" check below, and it rejects the call
        // before anything is captured.
        if (range.equals("document")) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        Render render = page.getRender();
        JSONObject jo = new JSONObject();
        // capture type 2 for the whole screen, 0 otherwise
        Bitmap toSnap = "screen".equalsIgnoreCase(range) ? render.getCapture(2) : render
                .getCapture(0);
        // A failed capture is sent as a normal JSON reply with success false, not as a bridge
        // error, and nothing is saved.
        if (toSnap == null) {
            jo.put("success", false);
            jo.put("msg", "截屏失败");
            callback.sendJSONResponse(jo);
        } else {
            try {
                // The last argument is true only when both bounds are positive. For example,
                // maxWidth 800 with maxHeight 0 passes false.
                String fileUrl = BitmapSaver.saveBitmap(toSnap, page.getPageContext().getActivity(), saveToGallery, quality, maxWidth, maxHeight, imageFormat, maxWidth > 0 && maxHeight > 0);
                // A null or empty location counts as a failed save and gets error code 11.
                if (TextUtils.isEmpty(fileUrl)) {
                    callback.sendBridgeResponse(BridgeResponse.newError(11, "图片文件保存失败"));
                } else {
                    if ("none".equalsIgnoreCase(dataType)) { //不返回图片数据
                        jo.put("success", true);
                    } else if ("dataURL".equalsIgnoreCase(dataType)) { //返回图片的base64编码
                        // This encodes the captured bitmap again rather than reading the saved
                        // file, so the size bounds do not apply here. Only "jpg" in any letter
                        // case gives JPEG; "jpeg" or "png" give PNG. The base64 text is put under
                        // the same "fileUrl" key.
                        String res = compressToBase64(toSnap, "jpg".equalsIgnoreCase(imageFormat) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, quality);
                        jo.put("success", true);
                        jo.put("fileUrl", res);
                    } else {
                        jo.put("success", true);
                        jo.put("fileUrl", fileUrl);
                    }
                    callback.sendJSONResponse(jo);
                }
            } catch (Exception e) {
                RVLogger.e("AlibabaSnapshotExtension", "snapshot.saveBitmap exception:", e);
                callback.sendBridgeResponse(BridgeResponse.newError(11, "图片文件保存失败"));
            }
        }
    }

    /**
     * Compresses fully into memory before encoding. PNG ignores quality. Base64.DEFAULT wraps the
     * output with line breaks, so long images give multi-line text.
     */
    public final String compressToBase64(Bitmap bmp, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream boas = new ByteArrayOutputStream();
        bmp.compress(format, quality, boas);
        return new String(Base64.encode(boas.toByteArray(), Base64.DEFAULT));
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        return null;
    }

}
