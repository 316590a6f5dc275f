/*
 * Abstract DingTalk share plugin whose subclasses supply the app id. share() picks a web-page,
 * image or text message from the ShareInfo fields, wraps it in a DDMediaMessage inside a
 * SendMessageToDD.Req, and sends it through an IDDShareApi built for that call. The send helpers
 * depend on share() having set iddShareApi first. getSharePluginInfo supplies the icon, key and
 * name shown in the share menu.
 */
package com.taobao.kepler.share.plugins;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.resources.DrawableIds;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.ISharePlugin;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

import java.io.File;

public abstract class DingTalkSharePlugin implements ISharePlugin {
    /**
     * Holds the same string that getSharePluginInfo writes as the plugin key.
     */
    public static String PLUGIN_KEY = "dingtalk_plugin";

    /**
     * Reassigned on every share(); the send helpers read it, so they only work after share() sets
     * it.
     */
    private IDDShareApi iddShareApi;
    protected String mAppId;

    public DingTalkSharePlugin() {
        // getAppId runs from this constructor, before any subclass field initializers, so
        // overrides must not depend on subclass fields.
        mAppId = getAppId();
    }

    public abstract String getAppId();

    @Override
    public int prepare(ShareInfo shareInfo, Context context) {
        return 1;
    }

    @Override
    public boolean needPrepare(ShareInfo shareInfo, Context context) {
        return false;
    }

    @Override
    public boolean share(ShareInfo shareInfo, Context context, IShareCallback shareCallback) {
        // A new API object is built on each share from mAppId.
        iddShareApi = DDShareApiFactory.createDDShareApi(context, mAppId, true); //通过 createDDShareApi 创建一个 IDDShareApi 接口
        boolean ret = false;
        try {
            // The order decides the type. With url, content and title all present, a web page is
            // sent. If the title is null but a bitmap exists, an image is sent. With only content,
            // text is sent. If none applies, the result stays false.
            if (shareInfo.mUrl != null && shareInfo.mContent != null && shareInfo.mTitle != null) {
                ret = sendWebPageMessage(context, shareInfo);
            }
            else if (!TextUtils.isEmpty(shareInfo.mImageUrl) || shareInfo.mImageBitmap != null) {
                ret = sendImageMessage(context, shareInfo);
            }
            else if (shareInfo.mContent != null) {
                ret = sendTextMessage(context, shareInfo);
            }

        } catch (Exception e) {
            // Any exception leaves ret false; this method never invokes shareCallback.
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public SharePluginInfo getSharePluginInfo(IQueryShareEntryService service) {
        // The key set below matches PLUGIN_KEY.
        SharePluginInfo info = new SharePluginInfo();
        info.mIconResource = DrawableIds.share_dingtalk;
        info.mPluginKey = "dingtalk_plugin";
        info.mName = "钉钉";
        return info;
    }

    private boolean sendImageMessage(Context context, ShareInfo shareInfo) {
        //初始化图片
        DDImageMessage imageObject = null;
        // An in-memory bitmap takes priority over any image URL.
        if (shareInfo.mImageBitmap != null) {
            imageObject = new DDImageMessage(shareInfo.mImageBitmap);
        }
        if (imageObject == null) {
            // A URL starting with "/" is treated as a local path and used only if the file exists.
            if (shareInfo.mImageUrl != null && shareInfo.mImageUrl.startsWith("/")) {
                String imagePath = shareInfo.mImageUrl;
                File file = new File(imagePath);
                if (file.exists()) {
                    imageObject = new DDImageMessage();
                    imageObject.mImagePath = imagePath;
                }
            }
        }
        // Otherwise the URL is passed as a remote image, including a "/" path whose file is
        // missing.
        if (imageObject == null && shareInfo.mImageUrl != null) {
            imageObject = new DDImageMessage();
            imageObject.mImageUrl = shareInfo.mImageUrl;
        }
        if (imageObject != null) {
            DDMediaMessage mediaMessage = new DDMediaMessage();
            mediaMessage.mMediaObject = imageObject;

            SendMessageToDD.Req req = new SendMessageToDD.Req();
            req.mMediaMessage = mediaMessage;
            // Success is reported once the request is sent; sendReq's result is not checked.
            iddShareApi.sendReq(req);
            return true;
        }
        return false;
    }

    private boolean sendTextMessage(Context context, ShareInfo shareInfo) {
        //初始化文本
        DDTextMessage textObject = new DDTextMessage();
        textObject.mText = shareInfo.mContent;

        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = textObject;

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;

        iddShareApi.sendReq(req);
        return true;
    }

    private boolean sendWebPageMessage(Context context, ShareInfo shareInfo) {
        //初始化分享链接
        DDWebpageMessage webpageMessage = new DDWebpageMessage();
        webpageMessage.mUrl = shareInfo.mUrl;

        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = webpageMessage;
        mediaMessage.mTitle = shareInfo.mTitle;
        mediaMessage.mContent = shareInfo.mContent;
        if (shareInfo.mThumbBmp != null) {
            mediaMessage.setThumbImage(shareInfo.mThumbBmp);
        }
        // The resource thumbnail is applied after any bitmap thumbnail, so when both are set the
        // resource is applied last.
        if(shareInfo.mThumbResId > 0){
            mediaMessage.setThumbImage(BitmapFactory.decodeResource(context.getResources(), shareInfo.mThumbResId));
        }

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;
        iddShareApi.sendReq(req);

        return true;
    }
}
