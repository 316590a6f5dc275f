/*
 * Settings screen made of a list backed by ZzMineAdapter, a logout button and an update check. Row
 * taps are routed by SettingBlock.action: 8 opens the legal terms in the H5 page route, 9 checks
 * for a new version. The update info comes from the network or, when
 * UpdateActionHelper.isMtopUpdateReq is false, from a cached response on disk. handleResponse
 * parses it and lets mtopUpdateInfo compare versions, flag the adapter and offer a download. A
 * response with a well-formed version is cached and its check time saved. On a non-wifi network a
 * second confirmation is shown before DownloadService starts. The logout, update and wifi dialogs
 * all go through mDialogHelper.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taobao.kepler.R;
import com.taobao.kepler.account.AccountManager;
import app.prefs.AppPreferences;
import com.taobao.kepler.network.response.MtopClientMudpUpdateResponse;
import com.taobao.kepler.network.response.MtopClientMudpUpdateResponseData;
import com.taobao.kepler.rx.RxRequest;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.ui.model.SettingBlock;
import com.taobao.kepler.update.DownloadService;
import com.taobao.kepler.update.UpdateActionHelper;
import com.taobao.kepler.usertrack.KeplerZzUtWidget;
import com.taobao.kepler.utils.AppUtil;
import com.taobao.kepler.update.UpdateCacheUtils;
import com.taobao.kepler.utils.DialogHelper;
import com.taobao.kepler.utils.FileUtils2;
import com.taobao.kepler.utils.DeviceInfoUtils;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.ui.adapter.ZzMineAdapter;

import java.io.File;

import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

public class ZzSettingsActivity extends BaseActivity {
    private ZzMineAdapter mAdapter;

    @BindView(ZzResources.IdResources.settings_list)
    ListView mList;

    @BindView(ZzResources.IdResources.settings_back_btn)
    View backBtn;
    /**
     * Shared by all dialogs on this screen; it is created in init, so it exists before any click
     * can reach it.
     */
    DialogHelper mDialogHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ZzResources.LayoutIds.zz_activity_settings);
        ButterKnife.bind(this);
        init();
    }
    private void init() {
        mAdapter = new ZzMineAdapter(this, true);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(onItemClickListener);
        mDialogHelper = new DialogHelper(this);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the Logout tracking event before the confirmation is shown.
                KeplerZzUtWidget.utWidget(this,"Logout");
                // The first callback only closes the dialog; the second closes it and then logs
                // out.
                mDialogHelper.confirm("提醒", getString(ZzResources.StringIds.confirm_logout), button -> dismissDialog(), button -> dismissAndLogout());
            }

            void dismissDialog() {
                mDialogHelper.dismiss();
            }

            void dismissAndLogout() {
                mDialogHelper.dismiss();
                AccountManager.getInstance().logout();
                ZzSettingsActivity.this.overridePendingTransition(ZzResources.AnimIds.push_left_in, ZzResources.AnimIds.push_left_out);
            }

        });
    }
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only SettingBlock rows react; other row types are ignored.
            Object item = mList.getAdapter().getItem(position);
            if (item instanceof SettingBlock) {
                gotoPage((SettingBlock) item);
            }
        }
    };

    private void gotoPage(SettingBlock item) {
        // Only actions 8 and 9 do anything; any other value falls through the switch without
        // effect.
        switch (item.action) {
            case 8:
                gotoLegal();
                break;

            case 9:
                // true marks a user-requested check, so an up-to-date result is still reported in
                // a dialog.
                getNewVersion(true);
                break;
        }
    }

    private void gotoLegal() {
        ARouter.getInstance()
                .build("/common/h5")
                .withString("page_url", "http://legal.example/terms/service-agreement.html")
                .withString("page_title", getResources().getString(ZzResources.StringIds.title_legal))
                .navigation();
    }

    private void getNewVersion(final boolean showDialog) {
        if (UpdateActionHelper.isMtopUpdateReq()) {
            // onError and onCompleted are empty, so a failed network check shows nothing to the
            // user.
            RxRequest.getClientMudpUpdateRequest().subscribe(
                    new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {
                            MtopResponse response = (MtopResponse) o;
                            handleResponse(response, showDialog);
                        }
                    }
            );
            return;
        } else {
            handleResponse(getResponseFromDisk(), showDialog);
        }
    }

    /**
     * Wraps the bytes of the cached file "mtop_update" in a new MtopResponse, so this method never
     * returns null even when the cache holds no data.
     */
    private MtopResponse getResponseFromDisk() {
        MtopResponse response = new MtopResponse();
        response.setBytedata(
                FileUtils2.getData(
                        UpdateCacheUtils.getMtopCacheDir(this)
                                + File.separator + "mtop_update"
                )
        );
        return response;
    }

    private void handleResponse(MtopResponse response, boolean showDialog) {
        if (response == null) {
            return;
        }
        // Parses the raw bytes as JSON; a missing result or missing data block ends the check with
        // nothing shown.
        MtopClientMudpUpdateResponse result = (MtopClientMudpUpdateResponse) MtopConvert.jsonToOutputDO(response.getBytedata(), MtopClientMudpUpdateResponse.class);
        if (result == null || result.getData() == null) {
            return;
        }
        MtopClientMudpUpdateResponseData data = result.getData();
        // Runs before the version-format check below, so the screen is updated even for a response
        // that is then rejected for caching.
        mtopUpdateInfo(showDialog, data.main);
        if (data.main == null) {
            return;
        }
        if (FileUtils2.countChar(data.main.version, '.') != 3) {
            //错误的版本号我们的系统不承认
            return;
        }

        //请求成功了才设置时间间隔
        AppPreferences.setUpdateVersionTime(System.currentTimeMillis() / 1000);
        // The raw bytes are kept so a later check that skips the network can read them back
        // through getResponseFromDisk.
        FileUtils2.saveData(
                response.getBytedata(),
                UpdateCacheUtils.getMtopCacheDir(this),
                "mtop_update"
        );
    }

    private void mtopUpdateInfo(boolean showDialog, final MtopClientMudpUpdateResponseData.MtopClientMudpUpdateResponseDataMain main) {
        if (main == null) {
            // No main block means no newer package; the "already latest" dialog appears only for a
            // user-requested check.
            if (showDialog) {
                mDialogHelper.showHelpInfo("提示", "已经是最新版本了");
            }
            return;
        }

        // An empty version string ends the check silently, even when the user asked for it.
        if (TextUtils.isEmpty(main.version)) {
            return;
        }
        int comparison = UpdateActionHelper.compareVersion(AppUtil.trimAppVersion(), main.version);
        // A result of zero or more means the installed version is the same or newer; for example,
        // equal versions give 0 and lead to the "already latest" message.
        if (comparison >= 0) {
            if (showDialog) {
                mDialogHelper.showHelpInfo("提示", "已经是最新版本了");
            }
            return;
        }

        // The new-version flag is set even for a check that shows no dialog, so the list can
        // reflect it.
        mAdapter.model.hasNewVersion = true;
        mAdapter.notifyDataSetChanged();

        if (!showDialog) {
            return;
        }

        // Falls back to a default prompt when the server sends no text, and turns each <br/> into
        // a line break for the dialog.
        String info = TextUtils.isEmpty(main.info) ? "亲，有新版本了！立即下载体验更新吧！" : main.info;
        mDialogHelper.confirm("发现新版本",
                info.replaceAll("<br/>", "\n"),
                "以后再说", this::dismissUpdateDialog,
                "立即更新", v -> onUpdateConfirmClick(main, v));

    }


    void dismissUpdateDialog(View v) {
        mDialogHelper.dismiss();
    }

    void onUpdateConfirmClick(MtopClientMudpUpdateResponseData.MtopClientMudpUpdateResponseDataMain main, View v) {
        // The network type is compared without regard to case; on wifi the download starts at
        // once, otherwise a second confirmation comes first.
        if ("wifi".equalsIgnoreCase(DeviceInfoUtils.getNetWorkType(this))) {
            startDownloadService(main.packageUrl, main.version);
        } else {
            // The lambda captures main, so confirming the warning downloads the same package and
            // version that were offered.
            notWifiNetwork2ndConfirm(view -> startDownloadFromDialog(main, view));
        }

    }

    void startDownloadFromDialog(MtopClientMudpUpdateResponseData.MtopClientMudpUpdateResponseDataMain main, View v) {
        startDownloadService(main.packageUrl, main.version);
    }

    private void startDownloadService(String url, String version) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("version", version);
        // The isSlient extra is sent as false for this user-started download.
        intent.putExtra("isSlient", false);
        startService(intent);
    }

    private void notWifiNetwork2ndConfirm(View.OnClickListener okListener) {
        mDialogHelper.confirm("温馨提示",
                "您当前处于非wifi网络环境，继续下载将会消耗您移动网络的流量，确认继续吗？",
                "取消下载", this::dismissWifiWarningDialog,
                "继续下载", okListener);
    }

    void dismissWifiWarningDialog(View v) {
        mDialogHelper.dismiss();
    }
}
