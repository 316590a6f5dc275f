/*
 * Shares content to a messaging app through WWApi as one share plugin. share() checks its input,
 * creates the API client once per instance with the subclass's app id, and then routes to
 * shareTextMessage or shareMediaMessage. Each of those builds a message, wraps it in a
 * MediaMessage whose id is the current time in milliseconds, and sends it through the shared mAPI.
 * Both public send methods dereference mAPI, so share() must have run first.
 */
package com.alibaba.android.shareframework.plugin.wangxin;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.ISharePlugin;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.alibaba.android.shareframework.util.ImageScaleUtil;

import app.share2.BaseRequest2;
import app.share2.WWApi;
import app.share2.MediaMessage;
import app.share2.WWApiFactory;
import app.share2.ImageMessage;
import app.share2.LinkMessage;
import app.share2.TextMessage;

import java.io.File;

public abstract class WangxinSharePlugin implements ISharePlugin {
	public static final String NAME = "旺信";
	public static final int THUMB_SIZE_LIMIT = 600;
	private WWApi mAPI;
	public static final String PLUGIN_KEY = "wangxin_plugin";

	/**
	 * Subclasses supply the app id; share() returns false when it is null or empty, before any API
	 * client is created.
	 */
	public abstract String getAppId();

	protected SharePluginInfo mPluginInfo;

	@Override
	public SharePluginInfo getSharePluginInfo(final IQueryShareEntryService queryService) {
		// Built once and cached, so every call returns the same object; queryService is never
		// consulted.
		if (mPluginInfo == null) {
			mPluginInfo = new SharePluginInfo();
			mPluginInfo.mPluginKey = PLUGIN_KEY;
			mPluginInfo.mName = NAME;
			mPluginInfo.mIconResource = R.drawable.wangxin_share_icon;
		}
		return mPluginInfo;
	}

	@Override
	public boolean needPrepare(final ShareInfo shareInfo, final Context context) {
		return false;
	}

	@Override
	public int prepare(final ShareInfo shareInfo, final Context context) {
		return 1;
	}

	@Override
	public boolean share(final ShareInfo shareInfo, final Context context, final IShareCallback shareCallback) {
		// These failures return false without touching shareCallback, which this class never
		// invokes.
		if (shareInfo == null || TextUtils.isEmpty(getAppId())) {
			return false;
		}
		if (mAPI == null) {
			mAPI = WWApiFactory.createWWAPI(context, getAppId(), true);
		}
		try {
			// A text message is sent when there is no image, or when there is an image but no
			// link; only an image plus a non-empty mUrl yields an image message. For example, a
			// bitmap with an empty mUrl still sends text.
			if (TextUtils.isEmpty(shareInfo.mImageUrl) && shareInfo.mImageBitmap == null) {
				shareTextMessage(shareInfo.mContent, shareInfo.mUrl);
			} else if (!TextUtils.isEmpty(shareInfo.mUrl)) {
				shareMediaMessage(shareInfo);
			} else {
				shareTextMessage(shareInfo.mContent, shareInfo.mUrl);
			}
			// True only means sendReq returned without throwing; any exception from building or
			// sending is printed and turned into false.
			return true;
		} catch (final Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public void shareMediaMessage(final ShareInfo shareInfo) {
		final ImageMessage imageMessage = new ImageMessage();
		final Bitmap bitmap = shareInfo.mImageBitmap;
		// A supplied bitmap wins over the path. Otherwise an existing file is decoded to fit
		// within 600 by 600, and the raw path is used if decoding returns null or the file is
		// absent.
		if (bitmap != null) {
			imageMessage.setImageBitmap(bitmap);
		} else if (!TextUtils.isEmpty(shareInfo.mImageUrl)) {
			final File file = new File(shareInfo.mImageUrl);
			if (file.exists()) {
				final Bitmap realBitmap = ImageScaleUtil.decodeFile(shareInfo.mImageUrl, THUMB_SIZE_LIMIT, THUMB_SIZE_LIMIT, ImageScaleUtil.ScalingLogic.FIT);
				if (realBitmap != null) {
					imageMessage.setImageBitmap(realBitmap);
				} else {
					imageMessage.setImagePath(shareInfo.mImageUrl);
				}
			} else {
				imageMessage.setImagePath(shareInfo.mImageUrl);
			}
		}
		imageMessage.setLink(shareInfo.mUrl);
		imageMessage.setText(shareInfo.mContent);
		final BaseRequest2 req = new MediaMessage(imageMessage);
		req.setId(String.valueOf(System.currentTimeMillis()));
		mAPI.sendReq(req);
	}

	public void shareTextMessage(final String text, final String url) {
		final BaseRequest2 req;
		// A url that is blank after trimming, such as "  ", counts as absent, so plain text is
		// sent.
		if (url != null && url.trim().length() > 0) {
			final LinkMessage linkMessage = new LinkMessage();
			linkMessage.setText(text);
			linkMessage.setLink(url);
			req = new MediaMessage(linkMessage);
		} else {
			final TextMessage textMessage = new TextMessage();
			textMessage.setText(text);
			req = new MediaMessage(textMessage);
		}
		req.setId(String.valueOf(System.currentTimeMillis()));
		mAPI.sendReq(req);
	}
}
