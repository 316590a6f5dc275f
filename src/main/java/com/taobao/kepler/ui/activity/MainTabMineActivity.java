/*
 * Builds the "mine" tab: a list of setting rows supplied by MineAdapter, under a custom toolbar
 * that fades as the list scrolls and whose account switch shows only when the server reports agent
 * shops. Row clicks go to gotoPage, which dispatches on SettingItem.action to launch screens, open
 * dialogs or debug tools, or run an update check. Update checks go from getNewVersion through
 * MtopUpdateListener into mtopUpdateInfo, which sets the adapter's hasNewVersion flag and can
 * offer a download. A broadcast receiver registered in onCreate and removed in onDestroy also sets
 * that flag. Each onResume restarts a background task that fetches owner and agent info and then
 * sets the visibility of the toolbar switch.
 */
package com.taobao.kepler.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.R;
import com.taobao.kepler.common.ValueParser;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.debug.BayWinManager;
import com.taobao.kepler.dal.model.Account;
import app.prefs.AppPreferences;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.login.LoginHelper;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetOwnerAndAgentInfoRequest;
import com.taobao.kepler.network.response.GetOwnerAndAgentInfoResponse;
import com.taobao.kepler.network.response.GetOwnerAndAgentInfoResponseData;
import com.taobao.kepler.network.response.GetinviteinfoResponseData;
import com.taobao.kepler.network.response.MtopClientMudpUpdateResponse;
import com.taobao.kepler.network.response.MtopClientMudpUpdateResponseData;
import com.taobao.kepler.rx.rxreq.Version15Req;
import com.taobao.kepler.ui.adapter.MineAdapter;
import com.taobao.kepler.ui.adapter.SwitchAccountFilter;
import com.taobao.kepler.ui.model.SettingItem;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.ui.view.invite.GuideInviteComponent;
import com.taobao.kepler.ui.view.invite.InviteActivity;
import com.taobao.kepler.ui.view.settings.SettingsActivity;
import com.taobao.kepler.ui.view.toolbar.MineToolbar;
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
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.HashMap;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.util.MtopConvert;

import pnf.this_.object.does.not.Exist;

public class MainTabMineActivity extends MainTabBaseActivity {
    private static final String TAG = MainTabMineActivity.class.getSimpleName();
    @BindView(R.id.me_list)
    ListView mList;
    @BindView(R.id.me_toolbar)
    MineToolbar mToolbar;

    private MineAdapter mAdapter;
    private SwitchAccountFilter mSwitchAccountFilter;
    private UpdateBroadcastReceiver updateBroadcastReceiver;


    /**
     * Callbacks from the account-switch popup: picking an account opens the switch flow, and
     * adding an account goes to the login helper.
     */
    private SwitchAccountFilter.AccountSelectListener onAccountSelectListener = new SwitchAccountFilter.AccountSelectListener() {
        @Override
        public void onSelect(final Long hid) {
            // Picking the account that is already active does nothing, so no activity is started.
            if(hid.equals(AccountManager.getInstance().getActiveUserId())){
                return;
            } else {
                Account autoLoginAccount = AccountManager.getInstance().getAccountByHid(String.valueOf(hid));
                // Opens SwitchAuthActivity with no animation, because canGoback is false. The
                // autoSelCust value is "owner" when the stored shop action type is "owner";
                // otherwise it is the account's custId as text, for example custId 12345 gives
                // "12345".
                gotoSwitchAccountActivity(String.valueOf(hid), false,
                        TextUtils.equals("owner", autoLoginAccount.getCurShopActionType())
                                ? "owner" : String.valueOf(autoLoginAccount.getCustId()));
            }
        }

        @Override
        public void onAdd() {
            LoginHelper.addUser(MainTabMineActivity.this);
        }

        @Override
        public void onShow() {
        }

        @Override
        public void onHide() {

        }
    };

    /**
     * Callbacks from adapter rows: share dialog, recharge, opening the account popup, and
     * refreshing the balance text.
     */
    private MineAdapter.OnItemClickListener onCustItemClickListener = new MineAdapter.OnItemClickListener() {
        @Override
        public void showDialog(Bitmap bitmap) {
            // A null or recycled bitmap cannot be drawn, so no share dialog is opened for it.
            if (bitmap == null || bitmap.isRecycled())
                return;
            mDialogHepler.alertShare(bitmap);
        }

        @Override
        public void charge() {
            gotoPage(ChargeAcitivty.class);
        }

        @Override
        public void onSwitchAccount(View v) {
            mSwitchAccountFilter.show(v);
        }

        @Override
        public void updateRemain(String remainPrice) {
            // Only rows currently laid out are children of the ListView, so this scan finds the
            // charge row only while it is on screen. The loop stops at the first row whose tag is
            // a ChargeVH.
            int count = mList.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = mList.getChildAt(i);
                if (view == null)
                    continue;
                Object tag = view.getTag();
                if (tag == null || !(tag instanceof MineAdapter.ChargeVH))
                    continue;
                ((MineAdapter.ChargeVH) tag).remain.setText(remainPrice);
                break;
            }
        }
    };

    /**
     * The adapter is also the list's scroll listener and reports a fade ratio, which is passed
     * straight to the toolbar.
     */
    private MineAdapter.OnSyncToolbarListener onSyncToolbarListener = new MineAdapter.OnSyncToolbarListener() {
        @Override
        public void onSyncToolbar(float alphaRatio) {
            mToolbar.updateAlpha(alphaRatio);
        }
    };

    private MineToolbar.MineActionListener onToolbarActionListener = this::onToolbarSwitchAccount;

    /**
     * Runs at most once, because flag done blocks repeats. It is posted in onCreate with a 1000 ms
     * delay and does a silent check that only sets the badge.
     */
    private Runnable checkNewVersionAfterHomeLoaded = new Runnable() {
        private boolean done = false;

        @Override
        public void run() {
            if (!done) {
                getNewVersion(false);
                done = true;
            }
        }
    };
    /**
     * Positions that hold anything other than a SettingItem are ignored on click.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object item = mList.getAdapter().getItem(position);
            if (item instanceof SettingItem) {
                gotoPage((SettingItem) item);
            }
        }
    };
    private Guide guide;

    /**
     * The toolbar action passes canGoback true, so AuthActivity opens for the active user with the
     * push-left transition and no preselected customer.
     */
    void onToolbarSwitchAccount() {
        gotoSwitchAccountActivity(String.valueOf(AccountManager.getInstance().getActiveUserId()), true, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent so ButterKnife can bind mList and mToolbar from
        // rootView. Binding must run before the toolbar and list are used below.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.fragment_me, null, false);
        ButterKnife.bind(this, rootView);
        mToolbar.setTitle("我的");
        mToolbar.setOnToolbarActionListener(onToolbarActionListener);
        mToolbar.setPageName(getPageName());
        // The switch starts hidden. OwnerAgentInfoTask shows it only after the server lists agent
        // shops.
        mToolbar.setSwitchVisibility(View.INVISIBLE);
        mAdapter = new MineAdapter(this);
        mAdapter.setPageName(getPageName());
        mAdapter.setOnItemClickListener(onCustItemClickListener);
        mAdapter.setOnSyncToolbarListener(onSyncToolbarListener);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(onItemClickListener);
        // The adapter serves as the scroll listener, and onSyncToolbarListener receives the alpha
        // it computes.
        mList.setOnScrollListener(mAdapter);
        // The popup is built against rootView and receives the same page name used for tracking.
        mSwitchAccountFilter = new SwitchAccountFilter(this, rootView);
        mSwitchAccountFilter.setPageName(getPageName());
        mSwitchAccountFilter.setOnAccountSelectListener(onAccountSelectListener);
        updateBroadcastReceiver = new UpdateBroadcastReceiver();
        // Registered here and unregistered in onDestroy; the two calls must stay paired on the
        // same receiver instance.
        UpdateActionHelper.registerReceiver(this, updateBroadcastReceiver);
        setContentView(rootView);
        // The first check is silent and only sets the new-version badge. The runnable's own flag
        // keeps it from running twice.
        mToolbar.postDelayed(checkNewVersionAfterHomeLoaded, 1 * 1000); //milliseconds
        // When an account switch event arrives, the nickname in the adapter's account row is
        // updated.
        RxEventBus.getDefault().onEvent(RxBusEventSets.AccountSwitchEvent.class, this).subscribe(this::onAccountSwitched);

        initConfig();
    }

    void onAccountSwitched(RxBusEventSets.AccountSwitchEvent event) {
        mAdapter.accountVH.nick.setText(event.accountNick);
    }

    /**
     * Sets up three things: badge refresh on red-dot events, a delayed one-time invite guide, and
     * an invite-info request that can tag the invite row.
     */
    public void initConfig() {
        RxEventBus.getDefault().onEvent(RxBusEventSets.LearnRedDotEvent.class,
                ContextHelper.getRxActivity(MainTabMineActivity.this))
                .subscribe(new rx.functions.Action1<RxBusEventSets.LearnRedDotEvent>() {
                    @Override
                    public void call(RxBusEventSets.LearnRedDotEvent event) {
                        refreshAdapter();
                    }

                    public void refreshAdapter() {
                        mAdapter.notifyDataSetChanged();
                    }
                });

        // The 1000 ms delay lets the list lay out its rows before showInviteGuide looks for the
        // invite row by child index.
        mList.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInviteGuide();
            }
        }, 1000);

        Version15Req
                .GetinviteinfoRequest()
                .subscribe(new rx.j<GetinviteinfoResponseData>() {
                    @Override
                    public void onNext(GetinviteinfoResponseData data) {
                        handleInviteInfo(data);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Request errors are ignored, so the invite row keeps its current tag.
                    @Override
                    public void onError(Throwable e) {

                    }

                    public void handleInviteInfo(GetinviteinfoResponseData data) {
                        // The row is tagged only when showTag parses as true. The item looked up
                        // with key 22 matches gotoPage's case 22, which opens InviteActivity.
                        if (ValueParser.toBool(data.showTag)) {
                            SettingItem item = mAdapter.model.getSettingBlock(22);
                            if (item != null) {
                                item.tag = data.showTag;
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Shows the invite guide at most once per install, because the preference is set only after
     * the guide is shown. If the row is not found, the flag stays unset and the guide can appear
     * on a later creation.
     */
    private void showInviteGuide() {
        if (!isFinishing() && !AppPreferences.isMineInviteGuide()) {
            GuideBuilder builder = new GuideBuilder();
            // Child index 9 counts from the first visible row, so this assumes the list is still
            // at the top. The title check below rejects any other row found at that index.
            View inviteView = mList.getChildAt(9);
            // fewer rows may be laid out than the invite cell needs
            View settingView = inviteView == null ? null : inviteView.findViewById(R.id.cell_setting_common);
            if (settingView != null) {
                TextView title = (TextView) inviteView.findViewById(R.id.cell_setting_common_title);
                if (title != null && "邀请好友".equals(title.getText())) {
                    // The overlay does not auto-dismiss and ignores outside touches, so only the
                    // two component buttons close it, through the guide field.
                    builder.setTargetView(settingView)
                            .setAlpha(150)
                            .setOverlayTarget(false)
                            .setOutsideTouchable(false)
                            .setHighTargetPaddingRight((int) getResources().getDimension(R.dimen.dimen_15))
                            .setHighTargetPaddingLeft((int) -getResources().getDimension(R.dimen.dimen_5))
                            .setAutoDismiss(false);
                    builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                        @Override
                        public void onShown() {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                    GuideInviteComponent component = new GuideInviteComponent(this);
                    component.guideInviteLeftBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each button records a tracking event before dismissing. The right
                            // button also opens InviteActivity.
                            KeplerUtWidget.utWidget("Page_Beginner", "Invite_Friend", "cancel", "好的呢");
                            guide.dismiss();
                        }
                    });
                    component.guideInviteRightBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            KeplerUtWidget.utWidget("Page_Beginner", "Invite_Friend", "commit", "邀请好友");
                            SysUtils.launchActivity(MainTabMineActivity.this, InviteActivity.class);
                            guide.dismiss();
                        }
                    });
                    builder.addComponent(component);
                    builder.setHighTargetCorner(DensityUtils.dp2px(4));
                    // Stored in a field so the button listeners created above can dismiss it
                    // later.
                    guide = builder.createGuide();
                    guide.setShouldCheckLocInWindow(true);
                    guide.show(this);
                    AppPreferences.setMineInviteGuide(true);
                }
            }
        }
    }

    @Override
    protected String getPageName() {
        // This resource string is the page name given to the toolbar, adapter and account popup
        // for tracking.
        return getResources().getString(R.string.page_setting);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdapter.refreshRemain();
        if (mAdapter != null) {
            mAdapter.refreshRemain();
        }
        // A running lookup is cancelled before a new one starts. A cancelled AsyncTask does not
        // run onPostExecute, so an older result cannot override a newer one.
        if (getChooseTask != null && !getChooseTask.isCancelled()) {
            getChooseTask.cancel(true);
        }
        getChooseTask = new OwnerAgentInfoTask();
        getChooseTask.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UpdateActionHelper.unregisterReceiver(this, updateBroadcastReceiver);
    }

    private void gotoPage(SettingItem setting) {
        // Dispatches on the item's action code. For example, 9 runs an update check with alerts,
        // 12 logs in again as the active user, and 13 asks before logging out. Codes without a
        // case, such as 4 or 21, do nothing.
        switch (setting.action) {
            case 0:
                // Code 0 opens a switch dialog and starts the debug window manager on this
                // activity.
                mDialogHepler.alertSwitch();
                BayWinManager.getInstance().setActivity(this);
                BayWinManager.getInstance().debug();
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
                // showAlert is true, so the user sees either the update prompt or the "already
                // latest" message.
                getNewVersion(true);
                break;
            case 12:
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
            case 18:
                KeplerUtWidget.utWidget(this, "Scan");
                gotoQRScan();
                break;
            case 19:
                gotoRobotOnlineHelp();
                break;
            case 20:
                SysUtils.launchActivity(this, MyLearningActivity.class);
                break;
            case 22:
                InviteActivity.launchActivity(this);
                break;
            case 23:
                SettingsActivity.lauchActivity(this);
                break;
            default:
                break;
        }
    }

    private void gotoRobotOnlineHelp() {
        // Opens the help robot page in H5Activity, passing page name, title and URL as extras,
        // with the same push-left transition as the other pages.
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "Page_E");
        bundle.putString("page_title", getResources().getString(R.string.title_robot_help));
        String url = "https://service.taobao.com/support/minerva/robot.htm?spm=a2320.7393614.0.0.lKLngw";
        bundle.putString("page_url", url);
        Intent intent = new Intent();
        intent.setClass(this, H5Activity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void gotoQRScan() {
        // Asks for camera permission first; the scanner opens only when it is granted.
        new RxPermissions(this)
            .request(Manifest.permission.CAMERA)
            .subscribe(this::onCameraPermissionResult);
    }

    void onCameraPermissionResult(Boolean granted) {
        // When the permission is denied, a short toast is shown instead of the scanner.
        if (granted) {
            gotoPage(QRcodeScanActivity.class);
        } else {
            Toast.makeText(this, "您没有授权该权限，请在设置中打开授权", Toast.LENGTH_SHORT).show();
        }
    }

    private void gotoWindvaneDebug() {
            Intent intent = new Intent();
            intent.setClass(this, H5EditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_title", "windvane test");
            // The host comes from the saved H5 test address and the port is fixed at 3333.
            String url = String.format("http://%s:3333/src/p/campaign-name/index.html"
                    ,AppPreferences.getH5TestIpAddr());
            bundle.putString("page_url",url);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void gotoIntro() {
        Intent intent = new Intent();
        intent.setClass(this, IntroActivity.class);
        // The isShowcase extra is passed as true when IntroActivity is opened from here.
        intent.putExtra("isShowcase", true);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void confirmLogout() {
        // The first handler only closes the dialog. The second logs out and then closes it.
        mDialogHepler.confirm("提醒", "确认退出当前账号吗?",
                this::dismissLogoutConfirm,
                this::logoutAndDismiss);
    }

    void dismissLogoutConfirm(View v) {
        mDialogHepler.dismiss();
    }

    void logoutAndDismiss(View v) {
        AccountManager.getInstance().logout();
        mDialogHepler.dismiss();
    }

    private void gotoBonus() {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "Page_HongBao");
        // The page URL comes from ShareWebUtils, built with this context, and is opened in
        // H5Activity.
        String url = ShareWebUtils.getGiftUrl(this);
        bundle.putString("page_url", url);
        Intent intent = new Intent();
        intent.setClass(this, H5Activity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void gotoFeedback() {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", getResources().getString(R.string.page_feedback));
        String url = ShareWebUtils.getFeedbackUrl();
        bundle.putString("page_url", url);
        // The feedback page opens with a custom title and with file opening enabled.
        bundle.putString("page_title", getResources().getString(R.string.title_feedback));
        bundle.putBoolean("useCustomTitle", true);
        bundle.putBoolean("canOpenFile", true);
        Intent intent = new Intent();
        intent.setClass(this, H5Activity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Plain launch of the given activity with the push-left transition; several menu cases share
     * it.
     */
    private void gotoPage(Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * canGoback picks the target: true opens AuthActivity with the push-left transition, false
     * opens SwitchAuthActivity with FLAG_ACTIVITY_NO_ANIMATION. The intent's target class is set
     * with the application context, while the activity is started from this activity.
     */
    private void gotoSwitchAccountActivity(String hid, boolean canGoback, String autoSelCust) {
        Intent intent = new Intent();
        intent.setClass(ApplicationHelper.getApplication(), canGoback ? AuthActivity.class : SwitchAuthActivity.class);
        intent.putExtra("canGoback", true);
        intent.putExtra("hid", hid);
        // autoSelCust is put only when given, so the toolbar path, which passes null, adds no such
        // extra.
        if (autoSelCust != null) {
            intent.putExtra("autoSelCust", autoSelCust);
        }
        if (!canGoback) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        if (canGoback)
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        startActivity(intent);
    }

    private void getNewVersion(boolean showAlert) {
        // Cancels any request still in flight, so only the latest check reaches
        // MtopUpdateListener.
        if (getNewVersionTask != null && !getNewVersionTask.isTaskCanceled()) {
            getNewVersionTask.cancelRequest();
        }
        // Either asks the server, or replays the cached response file "mtop_update" through the
        // same listener. Both paths then share the same parsing, badge and dialog logic.
        if (UpdateActionHelper.isMtopUpdateReq()) {
            getNewVersionTask = KPRemoteBusiness.build(UpdateActionHelper.getMudpUpdateReq())
                    .registeListener(new MtopUpdateListener(showAlert));
            getNewVersionTask.startRequest();
        } else {
            MtopResponse response = new MtopResponse();
            response.setBytedata(FileUtils2.getData(UpdateCacheUtils.getMtopCacheDir(this) + File.separator + "mtop_update"));
            new MtopUpdateListener(showAlert).onSuccess(0, response, null, null);
        }
    }

    /**
     * Compares the fixed local version "1.5.0" with the server version, where a negative result
     * means the server is newer. For example, "1.6.0" sets the badge and, if showAlert is true,
     * opens the update prompt, while "1.5.0" only shows "already latest" when alerts are on. An
     * empty version does nothing.
     */
    private void mtopUpdateInfo(boolean showAlert, MtopClientMudpUpdateResponseData.MtopClientMudpUpdateResponseDataMain main) {
        if (main != null) {
            if (!TextUtils.isEmpty(main.version)) {
                int comparison = UpdateActionHelper.compareVersion("1.5.0", main.version);
                if (comparison < 0) {
                    mAdapter.model.hasNewVersion = true;
                    mAdapter.notifyDataSetChanged();
                    // A silent check stops here, after setting the badge and before any dialog.
                    if (!showAlert)
                        return;
                    String rawInfo = !TextUtils.isEmpty(main.info) ? main.info : "亲，有新版本了！立即下载体验更新吧！";
                    // The server text uses <br/> breaks; they are turned into newlines for the
                    // dialog text.
                    final String info = rawInfo.replaceAll("<br/>", "\n");
                    mDialogHepler.confirm("发现新版本", info, "以后再说",
                            this::dismissUpdateAlert,
                            "立即更新", v -> onUpdateConfirmed(main, v));
                } else if (showAlert)
                    mDialogHepler.showHelpInfo("提示", "已经是最新版本了");
            }
        } else {
            if (showAlert)
                mDialogHepler.showHelpInfo("提示", "已经是最新版本了");
        }
    }

    void dismissUpdateAlert(View v) {
        mDialogHepler.dismiss();
    }

    void onUpdateConfirmed(MtopClientMudpUpdateResponseData.MtopClientMudpUpdateResponseDataMain main, View v) {
        // On wifi the download starts at once. On any other network a second confirmation is shown
        // first, and its continue button starts the same download.
        if ("wifi".equalsIgnoreCase(DeviceInfoUtils.getNetWorkType(this))) {
            startDownloadService(main.packageUrl, main.version);
        } else {
            notWifiNetwork2ndConfirm(w -> startUpdateDownload(main, w));
        }
    }

    void startUpdateDownload(MtopClientMudpUpdateResponseData.MtopClientMudpUpdateResponseDataMain main, View v) {
        startDownloadService(main.packageUrl, main.version);
    }

    private void notWifiNetwork2ndConfirm(View.OnClickListener listener) {
        mDialogHepler.confirm("温馨提示",
                "您当前处于非wifi网络环境，继续下载将会消耗您移动网络的流量，确认继续吗？",
                "取消下载",
                this::dismissWifiAlert,
                "继续下载",
                listener);
    }

    void dismissWifiAlert(View v) {
        mDialogHepler.dismiss();
    }

    /**
     * Passes the package URL and version to DownloadService, with the "isSlient" extra set to
     * false.
     */
    private void startDownloadService(String url, String newVersion) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("version", newVersion);
        intent.putExtra("isSlient", false);
        startService(intent);
    }

    /**
     * Sets the new-version badge when the update action arrives; other actions and a null intent
     * are ignored.
     */
    public class UpdateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals("com.taobao.kepler.update.HAS_UPDATE", action)) {
                    mAdapter.model.hasNewVersion = true;
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    OwnerAgentInfoTask getChooseTask;

    /**
     * Raw AsyncTask: the blocking sync request runs in doInBackground, and the toolbar is updated
     * after the result returns.
     */
    class OwnerAgentInfoTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return requestOwnerAgentInfo();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleOwnerAgentInfo((MtopResponse) result);
        }

        protected MtopResponse requestOwnerAgentInfo() {
            // With no active account the request is skipped and null is returned, which leaves the
            // switch hidden.
            Account activeAccount = AccountManager.getInstance().getActiveAccount();
            MtopResponse response = null;
            if (activeAccount != null) {
                GetOwnerAndAgentInfoRequest req = new GetOwnerAndAgentInfoRequest();
                req.extMap = new HashMap<String, Object>();
                req.extMap.put("appVersion", "1.5.0");
                // Any exception from the request is dropped and the response stays null.
                try {
                    Mtop mtop = Mtop.instance(ApplicationHelper.getApplication());
                    response = mtop.build(req, ApplicationHelper.getTTID()).syncRequest();
                } catch (Exception e) {
                }
            }

            return response;
        }

        protected void handleOwnerAgentInfo(MtopResponse response) {
            boolean bShowAlertShop = false;
            // The switch is shown only for a successful response whose agentShopList is non-empty.
            // For example, two shops give VISIBLE, while a null or empty list, or any parse error,
            // gives INVISIBLE.
            if (response != null && response.isApiSuccess()) {
                try {
                    BaseOutDo outputDo = MtopConvert.jsonToOutputDO(response.getBytedata(), GetOwnerAndAgentInfoResponse.class);
                    GetOwnerAndAgentInfoResponseData data = (GetOwnerAndAgentInfoResponseData) outputDo.getData();
                    if (data.agentShopList != null && !data.agentShopList.isEmpty())
                        bShowAlertShop = true;
                } catch (Exception e) {
                }

            }
            final boolean showSwitch = bShowAlertShop;
            // The visibility change is posted to the toolbar's message queue on the UI thread.
            MainTabMineActivity.this.mToolbar.post(() -> setSwitchVisible(showSwitch));
        }

        void setSwitchVisible(boolean visible) {
            MainTabMineActivity.this.mToolbar.setSwitchVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Carries the showAlert choice of one check, so silent and explicit checks share the parsing
     * while differing in dialogs.
     */
    private class MtopUpdateListener implements IRemoteBaseListener {
        private boolean showAlert = false;

        public MtopUpdateListener(boolean showAlert) {
            this.showAlert = showAlert;
        }

        @Override
        public void onSystemError(int requestType, MtopResponse response, Object handler) {
        }

        @Override
        public void onSuccess(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object handler) {
            // The raw bytes are parsed again here instead of using baseOutDo, because the cache
            // replay passes null for it.
            MtopClientMudpUpdateResponse mudpResp = (MtopClientMudpUpdateResponse) MtopConvert.jsonToOutputDO(response.getBytedata(), MtopClientMudpUpdateResponse.class);
            if (mudpResp != null) {
                FileUtils2.toJson(response.getBytedata());
                MtopClientMudpUpdateResponseData mudpRespData = mudpResp.getData();
                if (mudpRespData != null) {
                    mtopUpdateInfo(showAlert, mudpRespData.main);
                    if (mudpRespData.main != null && FileUtils2.countChar(mudpRespData.main.version, '.') == 3) {
                        AppPreferences.setUpdateVersionTime(System.currentTimeMillis() / 1000);
                        FileUtils2.saveData(response.getBytedata(), UpdateCacheUtils.getMtopCacheDir(MainTabMineActivity.this), "mtop_update");
                    }
                }
            }
        }

        @Override
        public void onError(int requestType, MtopResponse response, Object handler) {
        }
    }

    /**
     * Holds the in-flight update request so getNewVersion can cancel it before starting another.
     */
    private KPRemoteBusiness getNewVersionTask;
}
