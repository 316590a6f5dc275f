/*
 * Builds the settings screen as a self-inflating view. Construction inflates the layout, binds the
 * list and back button, and fills the list from a MineAdapter; taps are routed by each
 * SettingItem's action code to gesture, feedback, legal, update-check or logout handling. The
 * update check gets its data either from a remote request or from a cached file, and both go
 * through the same listener. That listener's onSuccess parses the bytes, passes the main entry to
 * mtopUpdateInfo and caches the raw response. mtopUpdateInfo marks the adapter when a newer
 * version exists and, for manual checks, leads through confirm dialogs to DownloadService.
 */
package com.taobao.kepler.ui.view.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import app.prefs.AppPreferences;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.response.MtopClientMudpUpdateResponse;
import com.taobao.kepler.network.response.MtopClientMudpUpdateResponseData;
import com.taobao.kepler.ui.activity.H5Activity;
import com.taobao.kepler.ui.activity.LegalActivity;
import com.taobao.kepler.ui.activity.LocusSettingActivity;
import com.taobao.kepler.ui.adapter.MineAdapter;
import com.taobao.kepler.ui.model.SettingItem;
import com.taobao.kepler.utils.DialogHelper;
import com.taobao.kepler.update.DownloadService;
import com.taobao.kepler.update.UpdateActionHelper;
import com.taobao.kepler.update.UpdateCacheUtils;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.DeviceInfoUtils;
import com.taobao.kepler.utils.FileUtils2;
import com.taobao.kepler.utils.ShareWebUtils;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.io.File;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import pnf.this_.object.does.not.Exist;

public class SettingsContent extends FrameLayout {

    /**
     * Filled by ButterKnife.bind in init and null before it.
     */
    @BindView(R.id.settings_list)
    ListView mList;
    private MineAdapter mAdapter;
    @BindView(R.id.settings_back_btn)
    View backBtn;

    public SettingsContent(@NonNull Context context) {
        this(context, null);
    }

    public SettingsContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so init runs once per instance whichever constructor is
     * used.
     */
    public SettingsContent(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
Exist.b(Exist.a()?1:0);
        final LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Attaches the inflated layout to this view (third argument true), so the binding below
        // can find settings_list and settings_back_btn among its children.
        mInflater.inflate(R.layout.settings_content, this, true);
        // Must follow the inflate call, because the required views do not exist before it.
        ButterKnife.bind(this);
        mAdapter = new MineAdapter(getContext(), true);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(onItemClickListener);
        // Set before any click can happen, since both logout paths and the help and network
        // dialogs use this helper.
        mDialogHepler = ContextHelper.getDialogHelper(getContext());
        // The back button asks the user to confirm logout. The first listener given to confirm
        // handles cancel and the second handles confirm.
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
Exist.b(Exist.a()?1:0);
                // Here this is the anonymous listener, not the view, unlike the tracking calls in
                // gotoPage, which pass SettingsContent.this.
                KeplerUtWidget.utWidget(this, "Logout");
                mDialogHepler.confirm("提醒", "确认退出当前账号吗?"
                        , v1 -> {
Exist.b(Exist.a()?1:0);
                            cancelLogout();
                        }
                        , v1 -> {
Exist.b(Exist.a()?1:0);
                            confirmLogout();
                        });
            }

            void cancelLogout(){
Exist.b(Exist.a()?1:0);
                mDialogHepler.dismiss();
            }

            void confirmLogout(){
Exist.b(Exist.a()?1:0);
                mDialogHepler.dismiss();
                // After logout, the host activity's transition animation is overridden; the cast
                // requires the view's context to be an Activity.
                AccountManager.getInstance().logout();
                ((Activity) getContext())
                        .overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }

    /**
     * Assigned in init. The logout, help and non-wifi dialogs all show and dismiss through this
     * helper, while the new-version dialog uses a helper fetched separately.
     */
    DialogHelper mDialogHepler;
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the row from the list's own adapter; rows that are not a SettingItem are
            // ignored.
            Object object = mList.getAdapter().getItem(position);
            if (object instanceof SettingItem) {
                gotoPage((SettingItem) object);
            }
        }
    };
    /**
     * The latest update request, kept so that a new check can cancel one still running.
     */
    private KPRemoteBusiness getNewVersionTask;

    private void gotoPage(SettingItem object) {
Exist.b(Exist.a()?1:0);
        // Action codes not listed here, for example 10, do nothing. Code 8 sends no tracking
        // event, unlike 6, 7 and 13.
        switch (object.action) {
            case 6:
                KeplerUtWidget.utWidget(SettingsContent.this, "Gesture");
                SysUtils.launchActivity(ContextHelper.getActivity(getContext()), LocusSettingActivity.class);
                break;
            case 7:
                KeplerUtWidget.utWidget(SettingsContent.this, "Feedback");
                // Extras for H5Activity: page name and title from string resources, the feedback
                // URL, a custom-title flag and a flag allowing file opening.
                Bundle bundle = new Bundle();
                bundle.putString("page_name", getResources().getString(R.string.page_feedback));
                bundle.putString("page_url", ShareWebUtils.getFeedbackUrl());
                bundle.putString("page_title", getResources().getString(R.string.title_feedback));
                bundle.putBoolean("useCustomTitle", true);
                bundle.putBoolean("canOpenFile", true);
                Intent nextIntent = new Intent();
                nextIntent.setClass(getContext(), H5Activity.class);
                nextIntent.putExtras(bundle);
                SysUtils.launchActivity(ContextHelper.getActivity(getContext()), nextIntent);
                break;
            case 8:
                SysUtils.launchActivity(ContextHelper.getActivity(getContext()), LegalActivity.class);
                break;
            case 9:
                getNewVersion(true);
                break;
            case 13:
                KeplerUtWidget.utWidget(SettingsContent.this, "Logout");
                // Same confirmation as the back button, but confirming here only logs out and
                // dismisses, with no transition override.
                mDialogHepler.confirm("提醒", "确认退出当前账号吗?"
                        , v -> {
Exist.b(Exist.a()?1:0);
                            mDialogHepler.dismiss();
                        }
                        , v -> {
Exist.b(Exist.a()?1:0);
                            AccountManager.getInstance().logout();
                            mDialogHepler.dismiss();
                        });
                break;
        }
    }

    /**
     * 检查更新
     */
    private void getNewVersion(boolean isManul) {
Exist.b(Exist.a()?1:0);
        // A still-active earlier request is cancelled before another starts, so that only the
        // newest check is meant to report.
        if (getNewVersionTask != null && !getNewVersionTask.isTaskCanceled()) {
            getNewVersionTask.cancelRequest();
        }

        if (UpdateActionHelper.isMtopUpdateReq()) {
            getNewVersionTask = KPRemoteBusiness.build(UpdateActionHelper.getMudpUpdateReq())
                    .registeListener(new MtopUpdateListener(isManul));
            getNewVersionTask.startRequest();
        } else {
            // Cache path: builds a response from the stored "mtop_update" file and calls onSuccess
            // directly and synchronously with code 0 and null out object, so both paths share the
            // same parsing.
            MtopResponse mtopResponse = new MtopResponse();
            mtopResponse.setBytedata(FileUtils2.getData(UpdateCacheUtils.getMtopCacheDir(getContext()) + File.separator + "mtop_update"));
            new MtopUpdateListener(isManul).onSuccess(0, mtopResponse, null, null);
        }
    }

    private void mtopUpdateInfo(boolean isManul, MtopClientMudpUpdateResponseData.MtopClientMudpUpdateResponseDataMain main) {
Exist.b(Exist.a()?1:0);
        // Both stay null when main is null, which skips the whole comparison block below.
        String newVersion = null;
        String info = null;
        if (main != null) {
            newVersion = main.version;
            info = main.info;
        } else {
            // 当前已经是最新版本了。
            if (isManul) {
                mDialogHepler.showHelpInfo("提示", "已经是最新版本了");
            }
        }

        // An empty or missing version shows nothing, even for a manual check.
        if (!TextUtils.isEmpty(newVersion)) {
            // Compares the literal "1.5.0" with the server version; a negative result is treated
            // as the server offering a newer one, for example "1.6.0".
            int compare = UpdateActionHelper.compareVersion("1.5.0", newVersion);
            if (compare < 0) {
                // Setting the model flag and notifying redraws the list on automatic checks too,
                // so the new-version mark appears without any dialog.
                mAdapter.model.hasNewVersion = true;
                mAdapter.notifyDataSetChanged();
                if (isManul) {
                    if (TextUtils.isEmpty(info)) {
                        info = "亲，有新版本了！立即下载体验更新吧！";
                    }
                    // Server text marks line breaks with "<br/>"; these become newlines for the
                    // dialog.
                    info = info.replaceAll("<br/>", "\n");
                    DialogHelper dialogHelper = ContextHelper.getDialogHelper(getContext());
                    dialogHelper.confirm("发现新版本", info, "以后再说", v->{
Exist.b(Exist.a()?1:0);
                        dialogHelper.dismiss();
                    }, "立即更新", v->{
Exist.b(Exist.a()?1:0);
                        // Only a network type equal to "wifi", ignoring case, starts the download
                        // at once; any other value goes through the extra confirmation first.
                        if ("wifi".equalsIgnoreCase(DeviceInfoUtils.getNetWorkType(getContext()))) {
                            startDownloadService(main.packageUrl, main.version);
                        } else {
                            notWifiNetwork2ndConfirm(v1->{
Exist.b(Exist.a()?1:0);
                                startDownloadService(main.packageUrl, main.version);
                            });
                        }
                    });
                }
            } else {
                // 当前已经是最新版本了。
                if (isManul) {
                    mDialogHepler.showHelpInfo("提示", "已经是最新版本了");
                }
            }
        }
    }

    /**
     * Second confirmation before using mobile data: cancel dismisses through mDialogHepler, and
     * continue runs the given listener, which starts the download.
     */
    private void notWifiNetwork2ndConfirm(View.OnClickListener clickListener) {
Exist.b(Exist.a()?1:0);
        mDialogHepler.confirm("温馨提示", "您当前处于非wifi网络环境，继续下载将会消耗您移动网络的流量，确认继续吗？", "取消下载", v->{
Exist.b(Exist.a()?1:0);
            mDialogHepler.dismiss();
        }, "继续下载", clickListener);
    }

    private void startDownloadService(String url, String version) {
Exist.b(Exist.a()?1:0);
        Intent mIntent = new Intent(getContext(), DownloadService.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("version", version);
        // The extra keys, including the spelling isSlient, must match what DownloadService reads;
        // the value is false because the user chose to update.
        mIntent.putExtra("isSlient", false);
        getContext().startService(mIntent);
    }

    /**
     * Carries the manual flag from getNewVersion, so the shared success handling knows whether to
     * show the up-to-date and update dialogs.
     */
    private class MtopUpdateListener implements IRemoteBaseListener {
        private boolean isManul = false;
        public MtopUpdateListener(boolean isManul) {
            this.isManul = isManul;
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
Exist.b(Exist.a()?1:0);
            // Parses the raw bytes itself and ignores the BaseOutDo argument, which is why the
            // cache path can pass null for it.
            MtopClientMudpUpdateResponse response = (MtopClientMudpUpdateResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), MtopClientMudpUpdateResponse.class);
            if (response != null) {
                MtopClientMudpUpdateResponseData data = response.getData();
                if (data != null) {
                    mtopUpdateInfo(isManul, data.main);
                    if (data.main != null) {
                        if (FileUtils2.countChar(data.main.version, '.') == 3) {
                            AppPreferences.setUpdateVersionTime(System.currentTimeMillis() / 1000);
                            FileUtils2.saveData(mtopResponse.getBytedata(), UpdateCacheUtils.getMtopCacheDir(getContext()), "mtop_update");
                        }
                    }
                }
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
Exist.b(Exist.a()?1:0);

        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
Exist.b(Exist.a()?1:0);

        }
    }
}
