package com.taobao.android.miniimage;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.pissarro.external.Image;
import com.taobao.windmill.module.base.Status;
import com.taobao.windmill.rt.file.WMLFileManager;

import callcontext.WmlCallContext;
import imagepicker.ImageCallback;
import localid.LocalIdManager;

import java.io.Serializable;
import java.util.List;

/**
 * Reports the picker's outcome through the call context. A cancel becomes a USER_CANCELED failure
 * and a completion becomes a success.
 */
class ImageChooseCallback implements ImageCallback, Serializable {

    private WmlCallContext mContext;

    public ImageChooseCallback(WmlCallContext context) {
        this.mContext = context;
    }

    @Override
    public  void onCancel() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", 11);
        mContext.failed(Status.USER_CANCELED, jsonObject);
    }

    @Override
    public  void onComplete(List<Image> images) {
        JSONObject result = new JSONObject();
        JSONArray relativePaths = new JSONArray();
        for (Image image : images){
            // In Talrenor mode each path is encoded as a local id, and otherwise it is made relative
            // by the file manager. The output keeps the picker's order, and an empty list still
            // succeeds with an empty array.
            relativePaths.add(mContext.isTalrenorMode() ? LocalIdManager.get().encodeToLocalId(image.getPath()) :
                    WMLFileManager.getInstance().getRelativePath(image.getPath()));
        }
        result.put("apFilePaths", relativePaths);
        mContext.success(result);
    }
}
