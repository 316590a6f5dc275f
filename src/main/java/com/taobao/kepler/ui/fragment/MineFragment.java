/*
 * Builds the "mine" settings screen from a list backed by MineAdapter, a MineToolbar and a
 * SwitchAccountFilter popup, and routes row taps through gotoPage(SettingItem) to activities,
 * dialogs and debug hooks. Update checks follow one path: getNewVersion either sends a network
 * request or replays cached response bytes, and MtopUpdateListener parses the result and passes it
 * to mtopUpdateInfo. When the server version is newer, mtopUpdateInfo sets the adapter's
 * hasNewVersion flag and may offer a download. One check runs silently a second after the view is
 * created, and another runs with dialogs when the user taps the version row. A broadcast receiver,
 * registered in onCreateView and unregistered in onDestroyView, can also set the same flag.
 */
package com.taobao.kepler.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.GlobalContext;
import com.taobao.kepler.R;
import com.taobao.kepler.debug.DebugManager;
import app.prefs.AppPreferences;
import com.taobao.kepler.login.LoginHelper;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.response.GetVersionInfoResponse;
import com.taobao.kepler.network.response.GetVersionInfoResponseData;
import com.taobao.kepler.network.response.MtopClientMudpUpdateResponse;
import com.taobao.kepler.network.response.MtopClientMudpUpdateResponseData;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.ui.activity.AuthActivity;
import com.taobao.kepler.ui.activity.ChargeAcitivty;
import com.taobao.kepler.ui.activity.H5Activity;
import com.taobao.kepler.ui.activity.H5EditActivity;
import com.taobao.kepler.ui.activity.IntroActivity;
import com.taobao.kepler.ui.activity.LegalActivity;
import com.taobao.kepler.ui.activity.LocusSettingActivity;
import com.taobao.kepler.ui.activity.MsgSettingActivity;
import com.taobao.kepler.ui.activity.ProfitActivity;
import com.taobao.kepler.ui.adapter.MineAdapter;
import com.taobao.kepler.ui.adapter.SwitchAccountFilter;
import com.taobao.kepler.ui.model.SettingItem;
import com.taobao.kepler.ui.view.toolbar.MineToolbar;
import com.taobao.kepler.update.DownloadService;
import com.taobao.kepler.update.UpdateCacheUtils;
import com.taobao.kepler.update.UpdateActionHelper;
import com.taobao.kepler.utils.AppProcessUtils;
import com.taobao.kepler.utils.ShareWebUtils;
import com.taobao.kepler.utils.DeviceInfoUtils;
import com.taobao.kepler.utils.FileUtils2;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.io.File;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class MineFragment extends BaseFragment implements SelectableFragment {
    private final static String TAG = MineFragment.class.getSimpleName();

    /**
     * Both views are assigned by ButterKnife.bind in onCreateView, so they are null before the
     * view exists.
     */
    @BindView(R.id.me_list) ListView mList;
    @BindView(R.id.me_toolbar) MineToolbar mToolbar;

    /**
     * The same name is passed to the toolbar, the adapter and the account filter, so all three
     * report one page name.
     */
    protected String getPageName() {
        return getResources().getString(R.string.page_setting);
    }

    /**
     * Holds the most recent network update request so a new check can cancel it first. It is only
     * assigned on the network branch of getNewVersion, never on the cache replay branch.
     */
    private KPRemoteBusiness getNewVersionTask;

    private MineAdapter mAdapter;
    private SwitchAccountFilter mSwitchAccountFilter;
    /**
     * A new receiver is created on every onCreateView and paired with an unregister in
     * onDestroyView, so each view lifetime registers exactly one receiver.
     */
    private UpdateBroadcastReceiver updateBroadcastReceiver;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_me, container, false);
        // Must run before any use of mToolbar or mList below, otherwise those fields are still
        // null.
        ButterKnife.bind(this, rootView);

        mToolbar.setTitle("我的");
        mToolbar.setOnToolbarActionListener(onToolbarActionListener);
        mToolbar.setPageName(getPageName());

        mAdapter = new MineAdapter(getActivity());
        mAdapter.setPageName(getPageName());
        mAdapter.setOnItemClickListener(onCustItemClickListener);
        mAdapter.setOnSyncToolbarListener(onSyncToolbarListener);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(onItemClickListener);
        // The adapter is also the list's scroll listener; it reports scroll-driven alpha back
        // through onSyncToolbarListener to fade the toolbar.
        mList.setOnScrollListener(mAdapter);

        mSwitchAccountFilter = new SwitchAccountFilter(getActivity(), rootView);
        mSwitchAccountFilter.setPageName(getPageName());
        mSwitchAccountFilter.setOnAccountSelectListener(onAccountSelectListener);

        // Registration happens after the adapter exists because onReceive writes to
        // mAdapter.model.
        updateBroadcastReceiver = new UpdateBroadcastReceiver();
        UpdateActionHelper.registerReceiver(getActivity(), updateBroadcastReceiver);

        // Must come after mAdapter is assigned, since loadInitData calls refreshRemain on it.
        loadInitData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The same receiver instance registered in onCreateView must be passed here for the
        // unregister to match.
        UpdateActionHelper.unregisterReceiver(getActivity(), updateBroadcastReceiver);
    }

    private void loadInitData() {
        mAdapter.refreshRemain();
        // Posting on the toolbar view defers the silent version check by 1000 ms on the view's UI
        // thread, after the first remain refresh.
        mToolbar.postDelayed(checkNewVersionAfterHomeLoaded, 1000L);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The remaining balance is refreshed on every resume and again whenever the tab is
        // selected (onSelect).
        mAdapter.refreshRemain();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always returns false, so no key event is consumed here and the host keeps default
        // handling.
        boolean handle = false;
        return handle;
    }

    /**
     * Passes showAlert false: a newer version only lights the adapter flag, and no "already
     * latest" or download dialog appears.
     */
    private Runnable checkNewVersionAfterHomeLoaded = new Runnable() {
        @Override
        public void run() {
            getNewVersion(false);
        }
    };

    @Override
    public void onSelect() {
        // The guard covers tab selection that arrives before onCreateView has created the adapter.
        if (mAdapter != null) {
            mAdapter.refreshRemain();
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Only SettingItem rows navigate. Any other row type the adapter returns is ignored on
            // click.
            Object item = mList.getAdapter().getItem(position);
            if (item instanceof SettingItem) {
                SettingItem menuItem = (SettingItem)item;
                gotoPage(menuItem);
            }
        }
    };

    private SwitchAccountFilter.AccountSelectListener onAccountSelectListener = new SwitchAccountFilter.AccountSelectListener() {
        @Override
        public void onSelect(Long accountId) {
            // Picking the already active account does nothing. Any other id is converted to a
            // string for AuthActivity, e.g. 42L becomes "42".
            if (!accountId.equals(AccountManager.getInstance().getActiveUserId())) {
                gotoSwitchAccountActivity("" + accountId);
            }
        }

        @Override
        public void onAdd() {
            // Adding an account is delegated entirely to LoginHelper with the hosting activity.
            LoginHelper.addUser(getActivity());
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onHide() {

        }
    };

    private MineAdapter.OnItemClickListener onCustItemClickListener = new MineAdapter.OnItemClickListener() {
        @Override
        public void showDialog(Bitmap bitmap) {
            // Null or recycled bitmaps are skipped, so a share dialog is only shown with a
            // drawable image.
            if (bitmap != null && !bitmap.isRecycled()) {
                mDialogHepler.alertShare(bitmap);
            }
        }

        @Override
        public void charge() {
            gotoPage(ChargeAcitivty.class);
        }

        @Override
        public void onSwitchAccount(View anchor) {
            mSwitchAccountFilter.show(anchor);
        }

        @Override
        public void updateRemain(String remainMono) {
            // Only rows currently laid out as children of the ListView are searched. The first one
            // whose tag is a ChargeVH gets the new text, and the loop stops there. If no visible
            // row carries that holder, no text is changed.
            int childCount = mList.getChildCount();
            for (int idx = 0; idx < childCount; ++idx) {
                View childView = mList.getChildAt(idx);
                if (childView != null) {
                    Object tag = childView.getTag();
                    if (tag != null && tag instanceof MineAdapter.ChargeVH) {
                        MineAdapter.ChargeVH chargeVH = (MineAdapter.ChargeVH)tag;
                        chargeVH.remain.setText(remainMono);
                        return;
                    }
                }
            }
        }
    };

    private MineAdapter.OnSyncToolbarListener onSyncToolbarListener = new MineAdapter.OnSyncToolbarListener() {
        @Override
        public void onSyncToolbar(float alpha) {
            // The alpha value comes straight from the adapter's scroll handling and is applied
            // unchanged.
            mToolbar.updateAlpha(alpha);
        }
    };

    private MineToolbar.MineActionListener onToolbarActionListener = new MineToolbar.MineActionListener() {
        @Override
        public void onAction() {
            // Unlike onAccountSelectListener, this opens AuthActivity even for the active account,
            // passing its id as a string.
            gotoSwitchAccountActivity("" + AccountManager.getInstance().getActiveUserId());
        }
    };

    private void gotoPage(SettingItem menuItem) {
        // Dispatches on the numeric action code. Codes 1, 2, 3, 5, 6, 7 and 13 record a
        // KeplerUtWidget event before acting, while 0, 8, 9, 12 and 14 to 17 do not. Codes with no
        // case, such as 4, 10 or 11, do nothing.
        switch (menuItem.action) {
            case 0:
                mDialogHepler.alertSwitch();
                // The activity is handed to DebugManager before debug() is called on it.
                DebugManager.getInstance().setActivity(getActivity());
                DebugManager.getInstance().debug();
                break;
            case 1:
                KeplerUtWidget.utWidget(this, "Recharge");
                gotoPage(ChargeAcitivty.class);
                break;
            case 2:
                KeplerUtWidget.utWidget(this, "Finance");
                gotoPage(ProfitActivity.class);
                break;
            case 3:
                KeplerUtWidget.utWidget(this, "HongBao");
                gotoBonus();
                break;
            case 5:
                KeplerUtWidget.utWidget(this, "Message");
                gotoPage(MsgSettingActivity.class);
                break;
            case 6:
                KeplerUtWidget.utWidget(this, "Gesture");
                gotoPage(LocusSettingActivity.class);
                break;
            case 7:
                KeplerUtWidget.utWidget(this, "Feedback");
                gotoFeedback();
                break;
            case 8:
                gotoPage(LegalActivity.class);
                break;
            case 9:
                // Passes showAlert true so the user sees either the update dialog or the "already
                // latest" notice.
                getNewVersion(true);
                break;
            case 12:
                // The active user id is converted to a string by concatenation, e.g. 7L becomes
                // "7".
                LoginHelper.autoLoginByUserId(AccountManager.getInstance().getActiveUserId() + "");
                break;
            case 13:
                KeplerUtWidget.utWidget(this, "Logout");
                confirmLogout();
                break;
            case 14:
                AccountManager.getInstance().printAllAccount();
                break;
            case 15:
                mDialogHepler.alertH5Test();
                break;
            case 16:
                gotoIntro();
                break;
            case 17:
                gotoWindvaneDebug();
                break;
        }
    }

    private void gotoWindvaneDebug() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), H5EditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("page_title", "windvane test");
        // Host comes from AppPreferences.getH5TestIpAddr() and is inserted as-is, with the port fixed
        // at 3333.
        bundle.putString("page_url", String.format("http://%s:3333/src/p/campaign-name/index.html", AppPreferences.getH5TestIpAddr()));
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void gotoIntro() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), IntroActivity.class);
        // The isShowcase extra is set to true when opening IntroActivity from this screen.
        intent.putExtra("isShowcase", true);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void confirmLogout() {
        // The first listener only closes the dialog. The second logs out through AccountManager
        // and then closes it.
        mDialogHepler.confirm("提醒", "确认退出当前账号吗?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogHepler.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountManager.getInstance().logout();
                mDialogHepler.dismiss();
            }
        });
    }

    private void gotoBonus() {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "Page_HongBao");
        // The gift URL is built by ShareWebUtils from the current context and opened in H5Activity
        // under page name "Page_HongBao".
        bundle.putString("page_url", ShareWebUtils.getGiftUrl(getContext()));
        Intent intent = new Intent();
        intent.setClass(getActivity(), H5Activity.class);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void gotoFeedback() {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", getContext().getResources().getString(R.string.page_feedback));
        bundle.putString("page_url", ShareWebUtils.getFeedbackUrl());
        bundle.putString("page_title", getContext().getResources().getString(R.string.title_feedback));
        // useCustomTitle and canOpenFile are passed as true along with the feedback title and URL.
        bundle.putBoolean("useCustomTitle", true);
        bundle.putBoolean("canOpenFile", true);
        Intent intent = new Intent();
        intent.setClass(getActivity(), H5Activity.class);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Overload of gotoPage used for plain activity launches. Every navigation in this class calls
     * overridePendingTransition after startActivity with the same push-left animations.
     */
    private void gotoPage(final Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), target);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void gotoSwitchAccountActivity(String hid) {
        Intent intent = new Intent();
        // The intent's component is built with the application context, but it is started from the
        // hosting activity. The account id is passed as the "hid" extra.
        intent.setClass(GlobalContext.getApplication(), AuthActivity.class);
        intent.putExtra("canGoback", true);
        intent.putExtra("hid", hid);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Parses the raw response bytes into GetVersionInfoResponse and forwards non-null data to
     * updateNewVersion with its stored showAlert. System errors and errors are ignored.
     */
    private class GetNewVersionListener implements IRemoteBaseListener {
        private boolean showAlert = false;

        public GetNewVersionListener(boolean showAlert) {
            this.showAlert = showAlert;
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // Conversion uses mtopResponse.getBytedata() rather than the baseOutDo argument.
            GetVersionInfoResponse response = (GetVersionInfoResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetVersionInfoResponse.class);
            GetVersionInfoResponseData data = (GetVersionInfoResponseData) response.getData();
            if (data != null) {
                updateNewVersion(showAlert, data);
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {

        }
    }

    /**
     * Handles both the live update request and the cache replay in getNewVersion. In both cases it
     * only reads mtopResponse byte data, so a null baseOutDo is accepted.
     */
    private class MtopUpdateListener implements IRemoteBaseListener {
        private boolean showAlert = false;

        public MtopUpdateListener(boolean showAlert) {
            this.showAlert = showAlert;
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            MtopClientMudpUpdateResponse mudpUpdateResponse = (MtopClientMudpUpdateResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), MtopClientMudpUpdateResponse.class);
            if(mudpUpdateResponse != null) {
                // The raw bytes are passed to FileUtils2.toJson before the data is inspected.
                FileUtils2.toJson(mtopResponse.getBytedata());
                MtopClientMudpUpdateResponseData data_2 =  mudpUpdateResponse.getData();
                if(data_2!=null){
                    // Called even when data_2.main is null; in that case mtopUpdateInfo shows the
                    // "already latest" notice when showAlert is true.
                    mtopUpdateInfo(showAlert,data_2.main);
                    if(data_2.main != null && FileUtils2.countChar(data_2.main.version,'.') == 3){
                        // The stored time is in seconds (milliseconds divided by 1000), recorded
                        // just before the response bytes are cached.
                        AppPreferences.setUpdateVersionTime(System.currentTimeMillis()/1000);
                        // The directory and the "mtop_update" name match the path that
                        // getNewVersion reads on its cache branch.
                        FileUtils2.saveData(mtopResponse.getBytedata(), UpdateCacheUtils.getMtopCacheDir(getContext()),"mtop_update");
                    }
                }

            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {

        }
    }

    private void getNewVersion(boolean showAlert) {
        // A previous request that is still live is cancelled so only the newest check delivers a
        // result.
        if (getNewVersionTask != null && !getNewVersionTask.isTaskCanceled()) {
            getNewVersionTask.cancelRequest();
        }

        // UpdateActionHelper.isMtopUpdateReq chooses between a fresh network request and replaying
        // the last saved response.
        if(UpdateActionHelper.isMtopUpdateReq()){
            getNewVersionTask = KPRemoteBusiness.build(UpdateActionHelper.getMudpUpdateReq())
                    .registeListener(new MtopUpdateListener(showAlert));
            getNewVersionTask.startRequest();
        }else {
            // Replay the cached update response instead of requesting again
            MtopResponse mtopResponse = new MtopResponse();
            mtopResponse.setBytedata(FileUtils2.getData(UpdateCacheUtils.getMtopCacheDir(getContext()) + File.separator + "mtop_update"));
            // The listener is invoked synchronously on the calling thread with the cached bytes,
            // so the cache replay takes the same parsing path as a live response.
            new MtopUpdateListener(showAlert).onSuccess(0, mtopResponse, null, null);
        }
    }

    /**
     * dataMain is the "main" part of the update response, and a null value is treated the same as
     * "no newer version".
     */
    private void mtopUpdateInfo(boolean showAlert,final MtopClientMudpUpdateResponseData.MtopClientMudpUpdateResponseDataMain dataMain){
        if(dataMain != null) {
            if (!TextUtils.isEmpty(dataMain.version)) {
                // A version newer than the installed one is treated as an update when compareVersion
                // returns negative. The flag is only ever set to true here, never cleared.
                if (UpdateActionHelper.compareVersion(AppProcessUtils.trimAppVersion(),dataMain.version) < 0) {
                    mAdapter.model.hasNewVersion = true;
                    mAdapter.notifyDataSetChanged();
                    if (showAlert) {
                        // Falls back to a built-in message when info is empty, and turns each
                        // "<br/>" into a newline for the dialog text.
                        String info = TextUtils.isEmpty(dataMain.info) ? "亲，有新版本了！立即下载体验更新吧！" : dataMain.info;
                        info = info.replaceAll("<br/>", "\n");
                        mDialogHepler.confirm("发现新版本", info, "以后再说", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialogHepler.dismiss();
                            }
                        }, "立即更新", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // On a network type reported as "wifi" (any case) the download
                                // starts immediately. Any other type first goes through
                                // notWifiNetwork2ndConfirm.
                                if ("wifi".equalsIgnoreCase(DeviceInfoUtils.getNetWorkType(getActivity()))) {
                                    startDownloadService(dataMain.packageUrl, dataMain.version);
                                } else {
                                    notWifiNetwork2ndConfirm(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startDownloadService(dataMain.packageUrl, dataMain.version);
                                        }
                                    });
                                }

                            }
                        });
                    }
                } else {
                    // Reached when the server version is not newer. The notice appears only for
                    // user-requested checks.
                    if (showAlert) {
                        mDialogHepler.showHelpInfo("提示", "已经是最新版本了");
                    }
                }
            }
        }else{
            // A null dataMain produces the same notice as an up-to-date version. An empty version
            // string produces no dialog at all.
            if (showAlert) {
                mDialogHepler.showHelpInfo("提示", "已经是最新版本了");
            }
        }
    }
    /**
     * Follows the same flow as mtopUpdateInfo but reads descr and url from
     * GetVersionInfoResponseData. An empty version string returns without any dialog, even when
     * showAlert is true.
     */
    private void updateNewVersion(boolean showAlert, final GetVersionInfoResponseData data) {
        if (!TextUtils.isEmpty(data.version)) {
            if (UpdateActionHelper.compareVersion(AppProcessUtils.trimAppVersion(),data.version) < 0) {
                mAdapter.model.hasNewVersion = true;
                mAdapter.notifyDataSetChanged();
                if (showAlert) {
                    String info = TextUtils.isEmpty(data.descr) ? "亲，有新版本了！立即下载体验更新吧！" : data.descr;
                    info = info.replaceAll("<br/>", "\n");
                    mDialogHepler.confirm("发现新版本", info, "以后再说", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialogHepler.dismiss();
                        }
                    }, "立即更新", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if ("wifi".equalsIgnoreCase(DeviceInfoUtils.getNetWorkType(getActivity()))) {
                                startDownloadService(data.url, data.version);
                            } else {
                                notWifiNetwork2ndConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startDownloadService(data.url, data.version);
                                    }
                                });
                            }

                        }
                    });
                }
            } else {
                if (showAlert) {
                    mDialogHepler.showHelpInfo("提示", "已经是最新版本了");
                }
            }
        }
    }

    private void notWifiNetwork2ndConfirm(View.OnClickListener onConfirm) {
        // Cancel only closes the dialog. Continue runs the supplied onConfirm, which starts the
        // download.
        mDialogHepler.confirm("温馨提示", "您当前处于非wifi网络环境，继续下载将会消耗您移动网络的流量，确认继续吗？", "取消下载", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogHepler.dismiss();
            }
        }, "继续下载", onConfirm);
    }

    private void startDownloadService(String url, String version) {
        Intent intent = new Intent(getActivity(), DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("version", version);
        // The "isSlient" extra key is spelled as DownloadService receives it, and false marks a
        // user-started download.
        intent.putExtra("isSlient", false);
        getActivity().startService(intent);
    }

    /**
     * Reacts only to the "com.taobao.kepler.update.HAS_UPDATE" action; other actions and null
     * intents are ignored.
     */
    public class UpdateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals("com.taobao.kepler.update.HAS_UPDATE", action)) {
                    // Like the version checks, this only sets the flag to true and never clears
                    // it.
                    mAdapter.model.hasNewVersion = true;
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
