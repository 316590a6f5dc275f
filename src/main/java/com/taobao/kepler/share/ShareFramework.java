/*
 * Wraps a ShareFrameworkService, registering the copy-link plugin plus each chat or social plugin
 * whose support check passes on this device. share() trims long content and opens a reusable
 * ShareMenuDialog whose grid lists the current plugin infos through mListAdapter. Tapping a cell
 * goes through OnShareItemClickListener to shareNoDefaultUi, which adjusts the image fields for
 * the chosen plugin and dispatches by plugin key. The dispatch callbacks show and dismiss a
 * progress dialog on the UI thread. mList is shared by the adapter and the click listener, so both
 * index the same snapshot.
 */
package com.taobao.kepler.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.resources.DrawableIds;
import app.resources2.LayoutIds;
import app.resources.ViewIds;

import com.alibaba.android.shareframework.IShareFramework;
import com.alibaba.android.shareframework.ShareFrameworkService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.taobao.kepler.share.plugins.KPCopySharePlugin;
import com.taobao.kepler.share.plugins.KPDingTalkSharePlugin;
import com.taobao.kepler.share.plugins.KPWangxinSharePlugin;
import com.taobao.kepler.share.plugins.KPWeChatSharePlugin;
import com.taobao.kepler.share.plugins.KPWeChatTimelineSharePlugin;
import com.taobao.kepler.share.plugins.KPWeiboPlugin;
import com.taobao.kepler.share.widgets.ShareMenuDialog;

import java.util.List;

/**
 *
 * 封装一层独立的分享框架
 * 注册各个分享渠道插件
 *
 */
public class ShareFramework {

    /**
     * Created in init and holding every registered plugin; both share paths dispatch through it.
     */
    private IShareFramework mShareFramework;

    /**
     * Snapshot of plugin infos taken each time the menu opens; the adapter and the click listener
     * both index it by grid position.
     */
    private List<SharePluginInfo> mList;
    /**
     * Set by onSharePrepare and cleared by the start and fail callbacks, always from the UI
     * thread.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Built lazily on the first share() and reused by later calls on this instance.
     */
    private ShareMenuDialog mDialog;
    private final Activity mActivity;

    private ShareFramework(Activity activity) {
        mActivity = activity;
        // mActivity must be assigned before init runs, because the support checks read mActivity
        // rather than the parameter.
        init(activity);
    }

    /**
     * The copy plugin is registered unconditionally; every other plugin is added only if its check
     * passes. Calling init again replaces the service with a fresh one, dropping earlier
     * registrations.
     */
    public void init(Activity activity) {
        //然后初始化 IShareFramework，并且注册支持的插件
        mShareFramework = new ShareFrameworkService();
        mShareFramework.registerSharePlugin(new KPCopySharePlugin());
        KPWangxinSharePlugin wangxinPlugin = new KPWangxinSharePlugin();
        if (wangxinPlugin.isSuppert(mActivity)) {
            mShareFramework.registerSharePlugin(new KPWangxinSharePlugin());
        }
        KPDingTalkSharePlugin dingTalkSharePlugin = new KPDingTalkSharePlugin();
        if(dingTalkSharePlugin.isSupport(mActivity)) {
            mShareFramework.registerSharePlugin(dingTalkSharePlugin);
        }
        // This plugin takes the activity at construction; its isSuppert refuses x86-ABI devices.
        KPWeiboPlugin plugin = new KPWeiboPlugin(activity);
        if (plugin.isSuppert(mActivity)){
            try{ // 微博插件注册时可能因找不到 native 方法而抛出 UnsatisfiedLinkError，此时跳过该插件
                mShareFramework.registerSharePlugin(plugin);
            }catch (UnsatisfiedLinkError t){

            }
        }
        KPWeChatSharePlugin KPWeChatSharePlugin = new KPWeChatSharePlugin();
        if (KPWeChatSharePlugin.isSupport(mActivity)) {
            mShareFramework.registerSharePlugin(KPWeChatSharePlugin);
        }
        KPWeChatTimelineSharePlugin KPWeChatTimelineSharePlugin = new KPWeChatTimelineSharePlugin();
        if (KPWeChatTimelineSharePlugin.isSupport(mActivity)) {
            mShareFramework.registerSharePlugin(KPWeChatTimelineSharePlugin);
        }
    }

    public void share(final ShareInfo shareInfo) {
        // 内容过长时截断
        if (shareInfo.mContent != null && shareInfo.mContent.length() >= 512) {
            // For example, 600 characters become the first 505 plus "...", 508 in all, while 511
            // characters are left as is; the caller's object is changed in place.
            shareInfo.mContent = shareInfo.mContent.substring(0, 505) + "...";
        }
        // On a finishing activity no menu is shown and the call does nothing.
        if (!mActivity.isFinishing()) {
            if (mDialog == null) {
                mDialog = new ShareMenuDialog(mActivity);
            }

            // A second call while the menu is up returns here, so the grid stays bound to the
            // first call's shareInfo.
            if (mDialog.isShowing()) {
                return;
            }

            mDialog.show();

            // The plugin list is refreshed before the adapter is attached, so getCount sees the
            // new size.
            mShareFramework.updatePluginInfos(mActivity);
            mList = mShareFramework.getPluginInfos();

            GridView shareGrid = (GridView) mDialog.findViewById(ViewIds.share_menu_grid);
            ImageView ivClose = (ImageView) mDialog.findViewById(ViewIds.iv_close);
            shareGrid.setAdapter(mListAdapter);
            // A new listener per call binds this call's shareInfo to the grid taps.
            shareGrid.setOnItemClickListener(
                    new OnShareItemClickListener(shareInfo));

            Button shareCancel = (Button) mDialog.findViewById(ViewIds.share_cancel);

            // Cancel and close only dismiss; the dialog object is kept for the next share().
            shareCancel.setOnClickListener(v -> mDialog.dismiss());
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }
    }

    /**
     * Adjusts image data for the chosen plugin, then dispatches the share by plugin key. WeChat
     * and Moments are matched by their display names, so renaming those plugins changes which
     * branch runs.
     */
    public void shareNoDefaultUi(SharePluginInfo info, ShareInfo shareInfo) {
        // MessageType.DEFAULT is never assigned, so it is 0.
        if (shareInfo.mMessageType == MessageType.DEFAULT) {
            if (!info.mName.equals("微信") && !info.mName.equals("朋友圈")) {
                // With an image URL the bitmap is cleared so the plugin works from the URL;
                // otherwise the app icon is decoded as the image.
                if (!TextUtils.isEmpty(shareInfo.mImageUrl)) {
                    shareInfo.mImageBitmap = null;
                } else {
                    shareInfo.mImageBitmap = BitmapFactory.decodeResource(mActivity.getResources(), DrawableIds.icon);
                }
            } else {
                if (shareInfo.mMessageType == MessageType.DEFAULT) {
                    // For a default WeChat or Moments share, a fresh KShareInfo carries only the
                    // fields set here, with the app icon as thumbnail; the caller's object is left
                    // untouched.
                    ShareInfo shareInfo2 = new KShareInfo();
                    shareInfo2.mTitle = shareInfo.mTitle;
                    shareInfo2.mContent = shareInfo.mContent;
                    shareInfo2.mThumbResId = DrawableIds.icon;
                    shareInfo2.mImageBitmap = shareInfo.mImageBitmap;
                    shareInfo2.mUrl = shareInfo.mUrl;
                    // The tracking key and value are carried over only when the original is a
                    // KShareInfo, so the plugins' share() can report them.
                    if (KShareInfo.toShareInfo(shareInfo) != null) {
                        KShareInfo.toShareInfo(shareInfo2).key = KShareInfo.toShareInfo(shareInfo).key;
                        KShareInfo.toShareInfo(shareInfo2).value = KShareInfo.toShareInfo(shareInfo).value;
                    }
                    shareInfo = shareInfo2;
                }
            }
        } else {
            // For non-default types only WeChat and Moments get the image rule; other plugins
            // receive shareInfo unchanged.
            if (info.mName.equals("微信") || info.mName.equals("朋友圈")) {
                if (!TextUtils.isEmpty(shareInfo.mImageUrl)) {
                    shareInfo.mImageBitmap = null;
                } else {
                    shareInfo.mImageBitmap = BitmapFactory.decodeResource(mActivity.getResources(), DrawableIds.icon);
                }
            }
        }
        mShareFramework.share(info.mPluginKey, shareInfo, mActivity, new IShareCallback() {
            @Override
            public void onSharePrepare() {
                // Indeterminate and non-cancelable, with an empty title.
                mActivity.runOnUiThread(() -> mProgressDialog = ProgressDialog.show(mActivity, "", "正在准备数据", true, false));
            }

            @Override
            public void onShareStart() {
                mActivity.runOnUiThread(() -> {
                    // The null check covers plugins that never trigger the prepare step.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }
                });
            }

            @Override
            public void onShareFail(int errorCode) {
                mActivity.runOnUiThread(() -> {
                    // Failure dismisses the dialog whether or not it is still showing.
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }
                });
            }

            @Override
            public void onShareFinish() {

            }
        });
    }

    /**
     * Holder-pattern adapter: each inflated cell keeps its views in an ItemViewSet tag, and
     * recycled cells reuse that tag.
     */
    private final ListAdapter mListAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Zero rows until share() first fills mList.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int i) {
            // Items and ids are never used; the click listener reads mList directly.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(mActivity).inflate(LayoutIds.share_item_layout, null);
                ItemViewSet viewSet = new ItemViewSet();
                viewSet.nameTv = (TextView) view.findViewById(ViewIds.plugin_name);
                viewSet.iconIv = (ImageView) view.findViewById(ViewIds.plugin_image);
                view.setTag(viewSet);
            }

            ItemViewSet itemViewSet = (ItemViewSet) view.getTag();
            SharePluginInfo info = mList.get(i);
            if (info != null) {
                itemViewSet.iconIv.setImageResource(info.mIconResource);
                itemViewSet.nameTv.setText(info.mName);
            }
            return view;
        }
    };

    public class OnShareItemClickListener implements AdapterView.OnItemClickListener {

        private final ShareInfo mShareInfo;

        public OnShareItemClickListener(ShareInfo info) {
            mShareInfo = info;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            // Indexes the same mList snapshot the adapter rendered.
            SharePluginInfo info = mList.get(i);
            shareNoDefaultUi(info, mShareInfo);

            // Dismissed after the share has been dispatched.
            mDialog.dismiss();
        }
    }

    public static class ItemViewSet {
        ImageView iconIv;
        TextView nameTv;

        private ItemViewSet() {}
    }


    /**
     * Plain mutable static ints compared with ==; DEFAULT is 0 because it has no initializer.
     */
    public static class MessageType {
        public static int DEFAULT;
        public static int URL = 1;
        public static int TEXT = 2;
        public static int IMAGE = 3;
    }

    /**
     * Each call builds a new instance and reruns plugin registration; nothing is cached.
     */
    public static ShareFramework getFramework(Activity activity) {
        return new ShareFramework(activity);
    }


    /**
     * Delegates without calling updatePluginInfos; share() is what refreshes the list.
     */
    public List<SharePluginInfo> getPluginInfos() {
        return mShareFramework.getPluginInfos();
    }
}
