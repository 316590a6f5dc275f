/*
 * Lets a user who has just logged in pick which shop account to act as, then confirms that choice
 * with the server and makes it the active account. On every resume it reads the hid and flags from
 * the launching intent, loads the matching Account on a background task and requests the owner,
 * diamond and agent shop list, whose reply becomes a column of cards. Tapping a card, or the
 * automatic selection rules, starts a second background task that asks the server to log in as the
 * chosen user under a product line. Success updates the shared Account and switches to it, while
 * each failure shows an error panel with a relogin button and sometimes a retry button. The second
 * request relies on the Account and list data stored by the first.
 */
package com.taobao.kepler.login.ui.activity;

import com.taobao.kepler.shortcuts.ShortcutHelper;
import com.taobao.kepler.productline.ProductLines;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.account.biz.UnbindUserBusiness;
import com.taobao.kepler.dal.filestore.SharedStorage;
import com.taobao.kepler.dal.model.Account;
import com.taobao.kepler.productline.ProductLineHelper;
import com.taobao.kepler.login.LoginIds;
import com.taobao.kepler.login.ui.view.ZzAccountSelCard;
import com.taobao.kepler.login.ui.view.ZtcAccountSelCard;
import com.taobao.kepler.network.model.ShopAccountDTO;
import com.taobao.kepler.network.request.ChooseLoginUserRequest;
import com.taobao.kepler.network.request.GetOwnerAndAgentInfoRequest;
import com.taobao.kepler.network.response.ChooseLoginUserResponse;
import com.taobao.kepler.network.response.ChooseLoginUserResponseData;
import com.taobao.kepler.network.response.GetOwnerAndAgentInfoResponse;
import com.taobao.kepler.network.response.GetOwnerAndAgentInfoResponseData;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.ui.view.CircularProgress;
import com.taobao.kepler.ui.view.toolbar.CommonToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.ApplicationHelper;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders.UTControlHitBuilder;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.util.MtopConvert;

/**
 * Screen state lives in fields written by the list phase and read by the choose phase, so the two
 * tasks must run in that order.
 */
public class ProductAccountSelActivity extends BaseActivity {

    /**
     * Key used to find the stored Account; when it is empty, loadChooseList stops with error 8001
     * and sends no request.
     */
    private String hid = "";
    /**
     * Assigned on the list task's background thread and null until that lookup succeeds; the
     * choose phase mutates it and hands it to AccountManager.switchAccount.
     */
    private Account mAccount;
    /**
     * Starts false, so back is blocked until extras are read; when the intent has extras the
     * default becomes true unless the caller passes false.
     */
    private boolean canGoback = false;
    /**
     * Parsed list reply; card click handlers, selection helpers and ChooseUserTask all read user
     * ids and product line names from it.
     */
    private GetOwnerAndAgentInfoResponseData data;
    private ChooseLoginUserResponseData chooseData;
    /**
     * When true, populateShopList picks a shop by itself instead of waiting for a tap.
     */
    private boolean autoSelShop;
    /**
     * Sent with the choose request and reported in switchShop when it is not empty.
     */
    private String inviteCode;

    /**
     * Both task references are kept so a new run or onDestroy can cancel the one still in flight.
     */
    private OwnerInfoTask getChooseTask;
    private ChooseUserTask checkAuthTask;

    @BindView(R.color.color_fa_87)
    CommonToolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LoginIds.LoginLayout.acitivty_product_account_choose);
        // Binding must follow setContentView, because the bound views only exist once the layout
        // is inflated.
        ButterKnife.bind(this);
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setToolbarBackgroundColor(0xFF2a3350);
        toolbar.setTitleColor(0xFFFFFFFF);

        toolbar.setTitle("示例平台");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the loadChooseList in the following onResume read the
        // new extras; otherwise getIntent would still return the first intent.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so coming back to this screen always refetches
        // from the server.
        loadChooseList();
    }

    @Override
    protected void onDestroy() {
        // AsyncTask.cancel keeps onPostExecute from running, so no result handler touches views
        // after the activity is gone.
        if (getChooseTask != null) {
            getChooseTask.cancel(true);
        }
        if (checkAuthTask != null) {
            checkAuthTask.cancel(true);
        }
        super.onDestroy();
    }


    @BindView(R.color.color_fd_63)
    CircularProgress mProgressView;
    @BindView(R.color.contents_text)
    LinearLayout mList;
    @BindView(R.color.common_window_bg)
    View mListContainer;

    @BindView(R.color.color_ff)
    View mResultView;
    @BindView(R.color.color_ff_66)
    TextView mResultTitle;
    @BindView(R.color.color_gray_369)
    TextView mResultContent;
    @BindView(R.color.color_status_bar)
    Button mResultActionRetry;
    @BindView(R.color.colorccc)
    Button mResultActionForward;

    /**
     * 加载列表
     */
    private synchronized void loadChooseList(){

        // Only one of the progress view, list container and result panel is shown at a time; each
        // show method sets all three.
        mProgressView.setVisibility(View.VISIBLE);
        mListContainer.setVisibility(View.GONE);
        mResultView.setVisibility(View.GONE);
        mProgressView.setProgressText("请稍后...");

        // Without extras the fields keep their previous values, which on first launch leaves hid
        // empty and triggers the parameter error below.
        if (getIntent() != null && getIntent().getExtras() != null) {
            hid = getIntent().getExtras().getString("hid", "");
            autoSelShop = getIntent().getExtras().getBoolean("autoSelShop", false);
            inviteCode = getIntent().getExtras().getString("inviteCode", null);
            canGoback = getIntent().getExtras().getBoolean("canGoback", true);
        }

        // 8001 has no entry in sErrorCodeMap, so showReloginErr falls back to the
        // auth_fail_relogin string.
        if (TextUtils.isEmpty(hid)) {
            UTControlHitBuilder hitBuilder = new UTControlHitBuilder(getPageName(), "FAIL_GET_LIST");
            hitBuilder.setProperty("err", "param err");
            hitBuilder.setProperty("hid", hid);
            UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
            showReloginErr(ERR_CODE_PARAM);
            return;
        }

        // A retry tap while a load is running would otherwise leave two tasks racing to fill the
        // same list.
        if(getChooseTask != null && !getChooseTask.isCancelled()){
            getChooseTask.cancel(true);
        }
        getChooseTask = new OwnerInfoTask();
        getChooseTask.execute();
    }

    /**
     * Codes are shown to the user as the panel title; 8001 to 8010 belong to the list phase and
     * 8011 to 8015 to the choose phase.
     */
    private static final String ERR_CODE_PARAM = "8001";
    private static final String ERR_CODE_DAO = "8002";
    private static final String ERR_CODE_MTOP_EXP = "8003";
    private static final String ERR_CODE_RES_NULL = "8004";
    private static final String ERR_CODE_SESSION_INVALID = "8005";
    private static final String ERR_CODE_SYS_ERR = "8006";
    private static final String ERR_CODE_BIZ_ERR = "8007";
    private static final String ERR_CODE_PARSE_RET = "8008";
    private static final String ERR_CODE_NOT_AUTH = "8009";
    private static final String ERR_CODE_NO_CHOOSE = "8010";

    private static final String ERR_CODE_CHOOSE_EXP = "8011";
    private static final String ERR_CODE_CHOOSE_SESSION_INVALID = "8012";
    private static final String ERR_CODE_CHOOSE_SYS_ERR = "8013";
    private static final String ERR_CODE_CHOOSE_BIZ_ERR = "8014";
    private static final String ERR_CODE_CHOOSE_NOT_AUTH = "8015";

    /**
     * Only six codes get a fixed message here; for any other code the lookup returns null and the
     * show methods use the server message or a string resource instead.
     */
    private static final Map<String, String> sErrorCodeMap = new HashMap<>();
    static {
        sErrorCodeMap.put(ERR_CODE_SESSION_INVALID, "会话已超期，请重新登录");
        sErrorCodeMap.put(ERR_CODE_CHOOSE_SESSION_INVALID, "会话已超期，请重新登录");

        sErrorCodeMap.put(ERR_CODE_MTOP_EXP, "连接服务发生异常，请重试");
        sErrorCodeMap.put(ERR_CODE_CHOOSE_EXP, "连接服务发生异常，请重试");

        sErrorCodeMap.put(ERR_CODE_SYS_ERR, "遇到网络错误，请重试");
        sErrorCodeMap.put(ERR_CODE_CHOOSE_SYS_ERR, "遇到网络错误，请重试");

    }

    /**
     * Either errCode holds a failure code with a null response, or errCode is empty and response
     * holds the server reply.
     */
    private static class TaskResult {
        public String errCode;
        public MtopResponse response;

        public TaskResult(String code, MtopResponse res) {
            errCode = code;
            response = res;
        }
    }

    /**
     * Sorts the list reply into one of four outcomes: success builds the list, an expired session
     * or business error offers relogin only, and transport or system errors offer retry. With a
     * null response, only 8003 (request threw) offers retry, and 8002 (no stored account) offers
     * relogin only.
     */
    private void processGetListResponse(TaskResult result) {

        MtopResponse res = result.response;
        if (res == null) {
            if (TextUtils.equals(ERR_CODE_MTOP_EXP, result.errCode)) {
                showRetryReloginErr(ERR_CODE_MTOP_EXP); // 给予重试机会
            } else {
                showReloginErr(result.errCode);
            }
            return;
        }

        if (res.isApiSuccess()) {
            showShopList(res);
        } else if (res.isSessionInvalid()) {
            UTControlHitBuilder hitBuilder = new UTControlHitBuilder("Page_AUTH", "FAIL_GET_LIST");
            hitBuilder.setProperty("err", "session invalid");
            hitBuilder.setProperty("hid", hid + "");
            UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
            showReloginErr(ERR_CODE_SESSION_INVALID); //会话失效，重新登录
        } else if (res.isSystemError()
                || res.isNetworkError()
                || res.isExpiredRequest()
                || res.is41XResult()
                || res.isApiLockedResult()
                || res.isMtopSdkError()) {
            UTControlHitBuilder hitBuilder = new UTControlHitBuilder("Page_AUTH", "FAIL_GET_LIST");
            hitBuilder.setProperty("err", "mtop system err");
            hitBuilder.setProperty("hid", hid + "");
            UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
            showRetryReloginErr(ERR_CODE_SYS_ERR);//给予重试机会
        } else {
            UTControlHitBuilder hitBuilder = new UTControlHitBuilder("Page_AUTH", "FAIL_GET_LIST");
            hitBuilder.setProperty("err", String.format("biz err, code=%s msg=%s", res.getRetCode(), res.getRetMsg()));
            hitBuilder.setProperty("hid", hid + "");
            UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
            // The server's retMsg replaces the default text; if it is empty, the relogin string
            // resource is shown.
            showReloginErr(ERR_CODE_BIZ_ERR, res.getRetMsg());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while canGoback is false, so the user must pick a shop or use the error
        // panel buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!canGoback) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showShopList(MtopResponse res) {
        mProgressView.setVisibility(View.GONE);
        mListContainer.setVisibility(View.VISIBLE);
        mResultView.setVisibility(View.GONE);
        populateShopList(res);
    }

    private void populateShopList(MtopResponse res) {
        // Clearing first keeps a retry from stacking a second set of cards under the old ones.
        mList.removeAllViews();

        try {
            // Any exception in parsing or below, including a null data object, lands in the catch
            // and shows retryable error 8008.
            GetOwnerAndAgentInfoResponse response = (GetOwnerAndAgentInfoResponse) MtopConvert.jsonToOutputDO(
                    res.getBytedata(),
                    GetOwnerAndAgentInfoResponse.class
            );
            data = (GetOwnerAndAgentInfoResponseData) response.getData();
            // An empty reply has no main account, no diamond account and no agent shops, so there
            // is nothing to choose and 8010 is shown.
            if (TextUtils.isEmpty(data.mainNickname)
                    && TextUtils.isEmpty(data.zuanshiNickname)
                    && (data.agentShopList == null || data.agentShopList.size() == 0)) {
                UTControlHitBuilder hitBuilder = new UTControlHitBuilder("Page_AUTH", "FAIL_GET_LIST");
                hitBuilder.setProperty("err", "no choose");
                hitBuilder.setProperty("hid", hid + "");
                UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
                showRetryReloginErr(ERR_CODE_NO_CHOOSE);
            } else {
                // The diamond nickname is copied onto the Account before any choice is made, even
                // when it is empty.
                mAccount.setZzNickName(data.zuanshiNickname);

                // 主账户
                if (!TextUtils.isEmpty(data.mainNickname)) {
                    ZtcAccountSelCard v = ZtcAccountSelCard.create(this, mList);
                    v.applyData(data.mainNickname, data.mainCharge);
                    mList.addView(v.getView());
                    v.getView().setOnClickListener(this::onMainShopClick);
                }

                // 钻石
                if (!TextUtils.isEmpty(data.zuanshiNickname)) {
                    ZzAccountSelCard v = ZzAccountSelCard.create(this, mList);
                    v.applyData(data.zuanshiNickname, data.zuanshiCharge);
                    mList.addView(v.getView());
                    v.getView().setOnClickListener(this::onZzShopClick);
                }

                // 代理店铺
                if (data.agentShopList != null && !data.agentShopList.isEmpty()) {
                    for (ShopAccountDTO shop : data.agentShopList) {
                        ZtcAccountSelCard v = ZtcAccountSelCard.create(this, mList);
                        v.applyData(shop);
                        mList.addView(v.getView());
                        // The lambda captures this shop, and the handler later finds its position
                        // in data.agentShopList to pick the request user id.
                        v.getView().setOnClickListener(clicked -> onAgentShopClick(shop, clicked));
                    }
                }

                // Automatic order: a diamond product line with a diamond nickname picks the
                // diamond shop; else a previous action type of "owner" picks the main shop; else
                // the agent shop matching the stored custId is used; with no match, showAutoSelErr
                // runs.
                if (autoSelShop) {
                    if (ProductLineHelper.isZzProductLine(mAccount.getProduct()) && !TextUtils.isEmpty(data.zuanshiNickname)) {
                        selMyZzShop();
                    } else if (TextUtils.equals("owner", mAccount.getCurShopActionType())) {
                        // 选择之前的店铺
                        selMyZtcShop();
                    } else {
                        if (data.agentShopList != null && !data.agentShopList.isEmpty()) {
                            // 选择之前的店铺
                            int pos = -1;
                            // The custIds are compared as strings; if several shops match, the
                            // loop keeps the index of the last one.
                            for (ShopAccountDTO shop : data.agentShopList) {
                                pos = TextUtils.equals(String.valueOf(shop.custId), String.valueOf(mAccount.getCustId())) ? data.agentShopList.indexOf(shop) : pos;
                            }
                            if (pos >= 0) {
                                selAgentShop(pos);
                                // Returning skips showAutoSelErr once a matching agent shop has
                                // been sent for checking.
                                return;
                            }
                        }
                        showAutoSelErr();
                    }
                } else {
                    // Without auto selection the list waits for a tap, unless there are no agent
                    // shops and at most one own account: for example, a main nickname with an
                    // empty diamond nickname and no agents goes straight to selMyZtcShop.
                    if ((data.agentShopList == null || data.agentShopList.isEmpty()) && (TextUtils.isEmpty(data.mainNickname) || TextUtils.isEmpty(data.zuanshiNickname))) {
                        if (!TextUtils.isEmpty(data.mainNickname)) {
                            selMyZtcShop();
                        } else if (!TextUtils.isEmpty(data.zuanshiNickname)) {
                            selMyZzShop();
                        }
                    }
                }
            }
        } catch (Exception e) {
            showRetryReloginErr(ERR_CODE_PARSE_RET);
        }
    }

    /**
     * 点击主账户店铺
     */
    void onMainShopClick(View v){
        selMyZtcShop();
    }

    /**
     * 点击钻石店铺
     */
    void onZzShopClick(View v){
        selMyZzShop();
    }

    /**
     * 点击代理店铺
     */
    void onAgentShopClick(ShopAccountDTO shop, View v){
        // Looks the tapped shop up again in data.agentShopList so selAgentShop can index into the
        // same list.
        selAgentShop(data.agentShopList.indexOf(shop));
    }


    /**
     * 以主账户在 ztc 产品线下校验权限
     */
    private void selMyZtcShop() {
        // Skipping the request once the activity is finishing keeps a late tap or auto selection
        // from starting network work for a closing screen.
        if (!isFinishing()) {
            startCheckAuth(data.mainUserId, data.ztcProducLine);
        }
    }

    /**
     * 以主账户在 zz 产品线下校验权限
     */
    private void selMyZzShop(){
        if (!isFinishing()) {
            startCheckAuth(data.mainUserId, data.zzProductLine);
        }
    }

    /**
     * 以代理店铺账户在 ztc 产品线下校验权限
     */
    private void selAgentShop(int pos) {
        if (!isFinishing()) {
            // An agent shop is checked with that shop's own mainUserId but always under the ztc
            // product line taken from the list reply.
            startCheckAuth(data.agentShopList.get(pos).mainUserId, data.ztcProducLine);
        }
    }

    /**
     * Shows the progress view again and runs ChooseUserTask; a running check is cancelled first so
     * only the latest choice reaches processChooseResponse.
     */
    private void startCheckAuth(Long userId, String productLine) {
        mProgressView.setVisibility(View.VISIBLE);
        mListContainer.setVisibility(View.GONE);
        mResultView.setVisibility(View.GONE);
        mProgressView.setProgressText("请稍后...");

        if(checkAuthTask != null && !checkAuthTask.isCancelled()){
            checkAuthTask.cancel(true);
        }
        checkAuthTask = new ChooseUserTask(userId, productLine);
        checkAuthTask.execute();
    }

    /**
     * Unlike the list phase, a null response or a business error here offers retry, while an
     * expired session or a refused login offers relogin only.
     */
    private void processChooseResponse(long uid, MtopResponse res) {
        if (res == null) {
            showRetryReloginErr(ERR_CODE_CHOOSE_EXP);
            return;
        }

        if (!res.isApiSuccess()) {
            if (res.isSessionInvalid()) {
                UTControlHitBuilder hitBuilder = new UTControlHitBuilder("Page_AUTH", "FAIL_CHOOSE");
                hitBuilder.setProperty("err", "Session invalid");
                hitBuilder.setProperty("hid", hid + "");
                hitBuilder.setProperty("chooseUserId", uid + "");
                UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
                showReloginErr(ERR_CODE_CHOOSE_SESSION_INVALID); //会话失效，重新登录
            } else if (res.isSystemError()
                    || res.isNetworkError()
                    || res.isExpiredRequest()
                    || res.is41XResult()
                    || res.isApiLockedResult()
                    || res.isMtopSdkError()) {
                UTControlHitBuilder hitBuilder = new UTControlHitBuilder("Page_AUTH", "FAIL_CHOOSE");
                hitBuilder.setProperty("err", "system error");
                hitBuilder.setProperty("hid", hid + "");
                hitBuilder.setProperty("chooseUserId", uid + "");
                UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
                showRetryReloginErr(ERR_CODE_CHOOSE_SYS_ERR);//给予重试机会
            } else {
                UTControlHitBuilder hitBuilder = new UTControlHitBuilder("Page_AUTH", "FAIL_CHOOSE");
                hitBuilder.setProperty("err", String.format("biz err, code=%s msg=%s", res.getRetCode(), res.getRetMsg()));
                hitBuilder.setProperty("hid", hid + "");
                hitBuilder.setProperty("chooseUserId", uid + "");
                UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
                showRetryReloginErr(ERR_CODE_CHOOSE_BIZ_ERR, res.getRetMsg());
            }
            return;
        }

        try {
            ChooseLoginUserResponse response = (ChooseLoginUserResponse) MtopConvert.jsonToOutputDO(
                    res.getBytedata(),
                    ChooseLoginUserResponse.class
            );
            // loginSuccess must equal 1 for the choice to be applied; any other value shows 8015
            // with the server's messageTip, or the default text when that tip is empty.
            chooseData = (ChooseLoginUserResponseData) response.getData();

            if (chooseData.loginSuccess != 1) {
                UTControlHitBuilder hitBuilder = new UTControlHitBuilder("Page_AUTH", "FAIL_CHOOSE");
                hitBuilder.setProperty("err", chooseData.messageTip + "");
                hitBuilder.setProperty("hid", hid + "");
                hitBuilder.setProperty("chooseUserId", uid + "");
                UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
                showReloginErr(ERR_CODE_CHOOSE_NOT_AUTH, chooseData.messageTip);
            } else {
                // The server's answer is copied onto the Account before switchShop, because
                // switchShop compares and saves these values.
                mAccount.setAgooBindId(chooseData.agooBindUserId);
                mAccount.setIsSubAccount(chooseData.isSubAccount);
                mAccount.setCurShopActionType(chooseData.shopGroup);
                mAccount.setCustId(chooseData.custId);
                mAccount.setAuthStatus(1/*success*/);
                switchShop();
                // The product compared here was set in onChooseUserResult just before this method
                // ran.
                if (TextUtils.equals(mAccount.getProduct(), ProductLines.ZZ_PRODUCT)) {
                    ShortcutHelper.Companion.getInstance().getValue().addZzShortcuts();
                }
                UTControlHitBuilder hitBuilder = new UTControlHitBuilder("Page_AUTH", "SUCCESS");
                hitBuilder.setProperty("hid", hid + "");
                hitBuilder.setProperty("chooseUserId", uid + "");
                UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
            }
        } catch (Exception e) {
            UTControlHitBuilder hitBuilder = new UTControlHitBuilder("Page_AUTH", "FAIL_CHOOSE");
            hitBuilder.setProperty("err", "parse data: " + e.getMessage());
            hitBuilder.setProperty("hid", hid + "");
            hitBuilder.setProperty("chooseUserId", uid + "");
            UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
            showRetryReloginErr(ERR_CODE_PARSE_RET);
        }
    }

    /**
     * 应用选择的店铺
     */
    private void switchShop() {
        // Marks login as done, then either keeps the current account or replaces it, and always
        // finishes the activity.
        SharedStorage.setLoginSucc();

        Account lastAccount = AccountManager.getInstance().getActiveAccount();

        if (!TextUtils.isEmpty(inviteCode)) {
            KeplerUtWidget.utWidget("Page_Login", "Invite_Code_Submit",
                    new Pair<String, String>("userId", String.valueOf(mAccount.getUserId())),
                    new Pair<String, String>("nick", mAccount.getNick()),
                    new Pair<String, String>("inviteCode", inviteCode));
        }

        if (lastAccount != null) {
            Long lastUserId = lastAccount.getUserId();
            Long lastCustId = lastAccount.getCustId();
            // Same user id, custId and product as the active account means nothing changed, so it
            // only switches and finishes, without unbinding or broadcasting.
            if (lastUserId != null && lastUserId.equals(mAccount.getUserId())
                    && lastCustId != null && lastCustId.equals(mAccount.getCustId())
                    && TextUtils.equals(lastAccount.getProduct(), mAccount.getProduct())) {
                AccountManager.getInstance().switchAccount(mAccount);
                finish();
                return;
            }
        }

        if (lastAccount != null) {
            // The previous account is unbound before the new one becomes active, then the shop
            // switch broadcast tells listeners in the app.
            UnbindUserBusiness.unbind(lastAccount.getUserId() + "", lastAccount.getCustId() + "");
        }
        AccountManager.getInstance().switchAccount(mAccount);
        Intent i = new Intent("com.taobao.kepler.account.switch.SHOP");
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
        finish();
    }

    protected void showAutoSelErr() {

    }

    // 展示重新登录异常
    protected void showReloginErr(String errCode) {
        // The map lookup returns null for codes without a fixed message, which selects the default
        // relogin text below.
        showReloginErr(errCode,sErrorCodeMap.get(errCode));
    }
    protected void showReloginErr(String errCode,String errMsg) {
        mProgressView.setVisibility(View.GONE);
        mListContainer.setVisibility(View.GONE);
        mResultView.setVisibility(View.VISIBLE);
        mResultTitle.setText("错误: " + errCode);

        // Server text wins when it is not empty; otherwise the auth_fail_relogin resource is used.
        String msg = TextUtils.isEmpty(errMsg) ?
                getResources().getString(LoginIds.LoginStrings.auth_fail_relogin) : errMsg;
        mResultContent.setText(msg);

        // Relogin-only errors hide the retry button and leave a single forward button.
        mResultActionRetry.setVisibility(View.GONE);
        mResultActionForward.setText("重新登录");
        mResultActionForward.setOnClickListener(this::onReloginClick);
    }

    /**
     * 重新登录回调
     */
    void onReloginClick(View v) {
        // Asks the app by local broadcast to show login, then closes this screen.
        Intent i = new Intent("com.taobao.kepler.request.user.login");
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
        finish();
    }

    // 展示重新登录 + 重试异常
    protected void showRetryReloginErr(String errCode) {
        // As with showReloginErr, a code without a mapped message falls back to the
        // auth_fail_retry resource.
        showRetryReloginErr(errCode,sErrorCodeMap.get(errCode));
    }
    protected void showRetryReloginErr(String errCode,String errMsg) {
        mProgressView.setVisibility(View.GONE);
        mListContainer.setVisibility(View.GONE);
        mResultView.setVisibility(View.VISIBLE);
        mResultTitle.setText("错误: " + errCode);
        String msg = TextUtils.isEmpty(errMsg) ?
                getResources().getString(LoginIds.LoginStrings.auth_fail_retry) : errMsg;
        mResultContent.setText(msg);

        // Both buttons are shown: retry reloads the list, and the forward button asks for a new
        // login.
        mResultActionRetry.setVisibility(View.VISIBLE);
        mResultActionRetry.setText("重试");
        mResultActionRetry.setOnClickListener(this::onRetryClick);

        mResultActionForward.setVisibility(View.VISIBLE);
        mResultActionForward.setText("重新登录");
        mResultActionForward.setOnClickListener(this::onRetryReloginClick);
    }

    /**
     * 重新登录回调
     */
    void onRetryReloginClick(View v) {
        Intent i = new Intent("com.taobao.kepler.request.user.login");
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
        finish();
    }

    /**
     * 重试回调
     */
    void onRetryClick(View v) {
        // Retry always restarts from the list request, even when the failure came from the choose
        // step.
        loadChooseList();
    }

    /**
     * 加载店铺列表
     */
    private class OwnerInfoTask extends android.os.AsyncTask{

        @Override
        protected Object doInBackground(Object[] params) {
            return requestOwnerInfo();
        }

        @Override
        protected void onPostExecute(Object o) {
            onOwnerInfoResult((TaskResult)o);
        }

        protected TaskResult requestOwnerInfo(){
            // Runs on the background thread and assigns the mAccount field that the later choose
            // request and result handlers read.
            mAccount = AccountManager.getInstance().getAccountByHid(hid);

            if(null == mAccount){
                UTControlHitBuilder hitBuilder = new UTControlHitBuilder("Page_AUTH", "FAIL_GET_LIST");
                hitBuilder.setProperty("err", "get account object err");
                hitBuilder.setProperty("hid", hid + "");
                UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
                return new TaskResult(ERR_CODE_DAO,null);
            }else{
                // The account's own session is registered for this request, and the finally block
                // restores the global Mtop session whether the call returns or throws.
                Mtop.instance(ApplicationHelper.getApplication()).registerSessionInfo(mAccount.getMtopSid(), mAccount.getUserId() + "");
                GetOwnerAndAgentInfoRequest request = new GetOwnerAndAgentInfoRequest();
                request.extMap = new HashMap<>();
                request.extMap.put("appVersion", "2.4.0");
                MtopResponse result = null;
                try {
                    result = Mtop.instance(ApplicationHelper.getApplication())
                            .build(request, ApplicationHelper.getTTID())
                            .syncRequest();
                    // An empty code only means the call returned; processGetListResponse judges
                    // the response status.
                    return new TaskResult("",result);
                } catch (Exception e) {
                    String errMsg = "get login info err: " + e.getMessage();
                    UTControlHitBuilder hitBuilder = new UTControlHitBuilder("Page_AUTH", "FAIL_GET_LIST");
                    hitBuilder.setProperty("err", e.getMessage() + "");
                    hitBuilder.setProperty("hid", hid + "");
                    UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
                    // The exception message goes to tracking only; the user sees retryable error
                    // 8003.
                    return new TaskResult(ERR_CODE_MTOP_EXP, null);
                }finally {
                    AccountManager.getInstance().restoreMtopSessionInfo();
                }
            }
        }

        protected void onOwnerInfoResult(TaskResult result){
            processGetListResponse(result);
        }

    }

    /**
     * 校验店铺权限
     */
    private class ChooseUserTask extends android.os.AsyncTask{

        private Long chooseUserId;
        private String productLine;

        @Override
        protected Object doInBackground(Object[] params) {
            return requestChooseUser();
        }

        @Override
        protected void onPostExecute(Object o) {
            onChooseUserResult((MtopResponse)o);
        }

        public ChooseUserTask(Long chooseUserId, String productLine) {
            this.chooseUserId = chooseUserId;
            this.productLine = productLine;
        }

        protected MtopResponse requestChooseUser(){
            // Uses mAccount from the list phase, so this task only works after OwnerInfoTask has
            // found the account.
            Mtop.instance(ApplicationHelper.getApplication()).registerSessionInfo(mAccount.getMtopSid(), mAccount.getUserId() + "");
            ChooseLoginUserRequest request = new ChooseLoginUserRequest();
            request.chooseUserId = chooseUserId + "";
            request.inviteCode = inviteCode;
            request.extMap = new HashMap<>();
            request.extMap.put("appVersion","2.4.0");
            request.extMap.put("productLine",productLine);
            try {
                MtopResponse result = Mtop.instance(ApplicationHelper.getApplication())
                        .build(request, ApplicationHelper.getTTID())
                        .syncRequest();
                return result;
            } catch (Exception e) {
                String errMsg = "get login info err: " + e.getMessage();
                UTControlHitBuilder hitBuilder = new UTControlHitBuilder("Page_AUTH", "FAIL_CHOOSE");
                hitBuilder.setProperty("err", e.getMessage() + "");
                hitBuilder.setProperty("hid", hid + "");
                hitBuilder.setProperty("chooseUserId", chooseUserId + "");
                UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
                // Returning null makes processChooseResponse show retryable error 8011.
                return null;
            }finally {
                AccountManager.getInstance().restoreMtopSessionInfo();
            }
        }

        protected void onChooseUserResult(MtopResponse result){
            // The product is set before processChooseResponse because switchShop compares it and
            // the shortcut check reads it; a product line matching neither name leaves the
            // previous product in place.
            if (TextUtils.equals(productLine, data.ztcProducLine)) {
                mAccount.setProduct("ztc_product");
            } else if (TextUtils.equals(productLine, data.zzProductLine)) {
                mAccount.setProduct("zz_product");
            }
            processChooseResponse(chooseUserId,result);
        }

    }
}
