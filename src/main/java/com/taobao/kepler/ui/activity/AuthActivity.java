/*
 * Lets the user pick which shop account to log in with, starting from an account identified by the
 * "hid" intent extra. On each resume, LoadListTask resolves the account and fetches the owner and
 * agent shop list on a worker thread, and populateShopList turns the result into title and item
 * rows. A tap, or an automatic pick driven by the "autoSelCust" extra, starts CheckAuthTask.
 * processChooseResponse then fills the account in and switchShop makes it the active account
 * before finishing. The tasks and handlers share the fields mAccount, data, hid and inviteCode, so
 * a selection only works after a list load has set them. Each failure puts an error code in a
 * result panel that offers a relogin button, a retry button, or both.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.R;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.dal.model.Account;
import app.prefs.AppPreferences;
import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.login.LoginHelper;
import com.taobao.kepler.account.biz.UnbindUserBusiness;
import com.taobao.kepler.network.model.ShopAccountDTO;
import com.taobao.kepler.network.request.ChooseLoginUserRequest;
import com.taobao.kepler.network.request.GetOwnerAndAgentInfoRequest;
import com.taobao.kepler.network.response.ChooseLoginUserResponse;
import com.taobao.kepler.network.response.ChooseLoginUserResponseData;
import com.taobao.kepler.network.response.GetOwnerAndAgentInfoResponse;
import com.taobao.kepler.network.response.GetOwnerAndAgentInfoResponseData;
import com.taobao.kepler.ui.view.CircularProgress;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;

import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.util.MtopConvert;

public class AuthActivity extends BaseActivity{

    private static final String TAG = AuthActivity.class.getSimpleName();

    /**
     * These codes are shown as the result panel title by the show*Err methods; the CHOOSE variants
     * come from processChooseResponse, while the others arise mainly while loading the shop list.
     */
    private static final String ERR_CODE_PARAM              = "8001";
    private static final String ERR_CODE_DAO                = "8002";
    private static final String ERR_CODE_RES_NULL           = "8004";
    private static final String ERR_CODE_MTOP_EXP           = "8003";
    private static final String ERR_CODE_SESSION_INVALID    = "8005";
    private static final String ERR_CODE_SYS_ERR            = "8006";
    private static final String ERR_CODE_BIZ_ERR            = "8007";
    private static final String ERR_CODE_NO_CHOOSE          = "8010";
    private static final String ERR_CODE_NOT_AUTH          = "8009";
    private static final String ERR_CODE_PARSE_RET          = "8008";
    private static final String ERR_CODE_CHOOSE_EXP         = "8011";
    private static final String ERR_CODE_CHOOSE_SESSION_INVALID    = "8012";
    private static final String ERR_CODE_CHOOSE_SYS_ERR            = "8013";
    private static final String ERR_CODE_CHOOSE_BIZ_ERR            = "8014";
    private static final String ERR_CODE_CHOOSE_NOT_AUTH          = "8015";

    /**
     * Set on LoadListTask's worker thread from the hid. It is null when no account matches, and in
     * that case the list is never shown. CheckAuthTask uses it for the mtop session,
     * processChooseResponse writes the chosen shop into it, and onDestroy posts its nick.
     */
    private Account mAccount;

    /**
     * Progress, list container and result panel are three exclusive states: every show method
     * makes exactly one of them visible.
     */
    @BindView(R.id.account_switch_progress)    CircularProgress mProgressView;
    @BindView(R.id.account_switch_list_container)    View mListContainer;
    @BindView(R.id.account_switch_list)        LinearLayout mList;
    @BindView(R.id.account_switch_result_ll)    View mResultView;
    @BindView(R.id.account_switch_result_title)    TextView mResultTitle;
    @BindView(R.id.account_switch_result_content)    TextView mResultContent;
    @BindView(R.id.account_switch_result_action_retry) Button mResultActionRetry;
    @BindView(R.id.account_switch_result_action_forward)    Button mResultActionForward;

    private LayoutInflater mInflater;

    /**
     * Only the latest task matters; loadChooseList cancels an unfinished earlier task, and
     * AsyncTask then skips its onPostExecute, so stale results are not displayed.
     */
    private LoadListTask getChooseTask;
    private CheckAuthTask checkAuthTask;
    /**
     * Parsed list payload, replaced on every load. selMyShop and selAgentShop read the user ids to
     * choose from it.
     */
    private GetOwnerAndAgentInfoResponseData data;
    private ChooseLoginUserResponseData chooseData;
    /**
     * Stays empty when the intent carries no extras, which makes loadChooseList fail with
     * ERR_CODE_PARAM.
     */
    private String hid="";
    private boolean canGoback = false;
    /**
     * "owner" selects the main shop, any other value is compared with agent shop custIds, and null
     * leaves the choice to the user.
     */
    private String autoSelCust = null;
    private String inviteCode;

    @BindView(R.id.account_switch_img) ImageView avatar;
    /**
     * Because the list reloads on every resume, this flag limits the avatar load to once per
     * activity instance.
     */
    private boolean hasSetAvatar = false;

    @Override
    protected String getPageName() {
        return getResources().getString(R.string.page_auth);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_switch);
        ButterKnife.bind(this);

        mInflater = LayoutInflater.from(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadChooseList();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        if (mAccount != null) {
            RxEventBus.getDefault().post(new RxBusEventSets.AccountSwitchEvent(mAccount.getNick()));
        }
    }

    /**
     * This runs on the main thread from onResume and from the retry buttons. It first shows only
     * the progress view.
     */
    private synchronized void loadChooseList(){
        mProgressView.setVisibility(View.VISIBLE);
        mListContainer.setVisibility(View.GONE);
        mResultView.setVisibility(View.GONE);
        mProgressView.setProgressText("请稍后...");

        // Without extras, the fields keep their previous values.
        if (null != getIntent() && null != getIntent().getExtras()) {
            hid = getIntent().getExtras().getString("hid", "");
            autoSelCust = getIntent().getExtras().getString("autoSelCust", null);
            inviteCode = getIntent().getExtras().getString("inviteCode", null);

            canGoback = getIntent().getExtras().getBoolean("canGoback", false);
        }

        // With no hid there is no account to look up, so the failure is tracked and shown with the
        // relogin-only panel.
        if (TextUtils.isEmpty(hid)) {
            UTHitBuilders.UTControlHitBuilder builder =
                    new UTHitBuilders.UTControlHitBuilder(getPageName(), "FAIL_GET_LIST");
            builder.setProperty("err", "param err");
            builder.setProperty("hid", hid);
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            showReloginErr(ERR_CODE_PARAM, "");
        } else {
            // isCancelled is also false for a task that has finished, in which case cancel has no
            // effect.
            if(null != getChooseTask && !getChooseTask.isCancelled()){
                getChooseTask.cancel(true);
            }
            getChooseTask = new LoadListTask();
            getChooseTask.execute();
        }
    }

    //avatar
    private void setupAvartar() {
        //do not refresh avatar if once loaded
        if(isFinishing() || hasSetAvatar || mAccount == null || TextUtils.isEmpty(mAccount.getAvatar()))
            return;

        // Glide loads the image asynchronously and ties the request to this activity's lifecycle;
        // the flag is set right away, so a second call does nothing even while this load is still
        // in flight.
        Glide.with(this).load(mAccount.getAvatar()).dontAnimate().into(avatar);
        hasSetAvatar = true;
    }

    /**
     * A null response means the request never produced one. ERR_CODE_MTOP_EXP (an exception) gets
     * a retry, and any other code, such as ERR_CODE_DAO, only gets relogin. A non-null response is
     * sorted by its flags into success, session loss, platform failure or business error.
     */
    private void processGetListResponse(MtopResult result){
        MtopResponse response = result.response;
        if(null == response){
            if (TextUtils.equals(ERR_CODE_MTOP_EXP, result.errCode)) {
                showRetryReloginErr(ERR_CODE_MTOP_EXP);
            }else {
                showReloginErr(result.errCode,"");
            }
        } else{
            //check response code
            if (response.isApiSuccess()) {
                showShopList(response);
            } else if (response.isSessionInvalid()) {//重新登录
                UTHitBuilders.UTControlHitBuilder builder =
                        new UTHitBuilders.UTControlHitBuilder("Page_AUTH", "FAIL_GET_LIST");
                builder.setProperty("err", "session invalid");
                builder.setProperty("hid", "" + hid);
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                showReloginErr(ERR_CODE_SESSION_INVALID, "");
            } else if (response.isSystemError() || response.isNetworkError()
                    || response.isExpiredRequest() || response.is41XResult()
                    || response.isApiLockedResult() || response.isMtopSdkError()) {//mtop系统异常，允许重新验证
                // Transport and platform failures are logged with the hid, then offered a retry
                // because repeating the same request may succeed.
                UTHitBuilders.UTControlHitBuilder builder =
                        new UTHitBuilders.UTControlHitBuilder("Page_AUTH", "FAIL_GET_LIST");
                builder.setProperty("err", "mtop system err");
                builder.setProperty("hid", "" + hid);
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

                showRetryReloginErr(ERR_CODE_SYS_ERR);
            } else {
                // Any other failure is a business error. The server's ret message becomes the
                // panel text, falling back to the default relogin text when it is empty.
                UTHitBuilders.UTControlHitBuilder builder =
                        new UTHitBuilders.UTControlHitBuilder("Page_AUTH", "FAIL_GET_LIST");
                builder.setProperty("err", String.format("biz err, code=%s msg=%s",
                        response.getRetCode(), response.getRetMsg()));
                builder.setProperty("hid", "" + hid);
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                showReloginErr(ERR_CODE_BIZ_ERR, response.getRetMsg());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back key is swallowed unless going back was allowed by the caller
        if (keyCode == KeyEvent.KEYCODE_BACK && !canGoback) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This switches to the list state before any rows exist. A parse failure inside
     * populateShopList then replaces it with the result panel.
     */
    private void showShopList(MtopResponse response){
        mProgressView.setVisibility(View.GONE);
        mListContainer.setVisibility(View.VISIBLE);
        mResultView.setVisibility(View.GONE);

        populateShopList(response);
    }

    /**
     * Rows are removed first so that repeated loads do not stack duplicates. The try also covers
     * the automatic selection calls, so an exception anywhere, including a null payload
     * dereferenced below, ends as ERR_CODE_PARSE_RET with retry.
     */
    private void populateShopList(MtopResponse response){
        mList.removeAllViews();
        try{
            data = (GetOwnerAndAgentInfoResponseData) MtopConvert.jsonToOutputDO(response.getBytedata(),
                    GetOwnerAndAgentInfoResponse.class).getData();

            // With neither a main shop nor an agent shop there is nothing to choose, so a retry is
            // offered.
            if (TextUtils.isEmpty(data.mainNickname)
                    && (null == data.agentShopList || data.agentShopList.size() == 0)) {
                UTHitBuilders.UTControlHitBuilder builder =
                        new UTHitBuilders.UTControlHitBuilder("Page_AUTH", "FAIL_GET_LIST");
                builder.setProperty("err", "no choose");
                builder.setProperty("hid", "" + hid);
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                showRetryReloginErr(ERR_CODE_NO_CHOOSE);
            } else {
                // The main shop section has one header and a single item, so that item never shows
                // a divider.
                if(!TextUtils.isEmpty(data.mainNickname)){
                    View myTitleView = mInflater.inflate(R.layout.cell_shop_sel_title_layout, mList, false);
                    TitleVH titleVH = new TitleVH(myTitleView);
                    titleVH.title.setText("我的直通车");
                    myTitleView.setTag(titleVH);
                    mList.addView(myTitleView);

                    View myItemView = mInflater.inflate(R.layout.cell_shop_sel_item_layout, mList, false);
                    ItemVH myVH = new ItemVH(myItemView);
                    myVH.title.setText(data.mainNickname);
                    myVH.divider.setVisibility(View.GONE);
                    myItemView.setTag(myVH);
                    myVH.itemView.setOnClickListener(this::onMyShopClick);
                    mList.addView(myItemView);
                }

                if(null != data.agentShopList && !data.agentShopList.isEmpty()){
                    View agentTitleView = mInflater.inflate(R.layout.cell_shop_sel_title_layout, mList, false);
                    TitleVH titleVH2 = new TitleVH(agentTitleView);
                    titleVH2.title.setText("我代理的直通车");
                    agentTitleView.setTag(titleVH2);
                    mList.addView(agentTitleView);

                    int size = data.agentShopList.size();
                    ShopAccountDTO shop;
                    for(int i=0; i<size; i++){
                        shop = data.agentShopList.get(i);

                        View shopView = mInflater.inflate(R.layout.cell_shop_sel_item_layout, mList, false);
                        ItemVH shopVH = new ItemVH(shopView);
                        shopVH.title.setText(shop.nickname);
                        // The divider separates agent rows and is hidden only on the last one. For
                        // 3 shops, rows 0 and 1 show it and row 2 does not.
                        if (i == size - 1) {
                            shopVH.divider.setVisibility(View.GONE);
                        }else {
                            shopVH.divider.setVisibility(View.VISIBLE);
                        }
                        shopView.setTag(shopVH);
                        // The loop variable changes on each pass, so the lambda needs this fixed
                        // copy of the index into data.agentShopList.
                        final int position = i;
                        shopVH.itemView.setOnClickListener(view -> onAgentShopClick(position, view));
                        mList.addView(shopView);
                    }
                }

                //autoselect shop
                if (!TextUtils.isEmpty(autoSelCust)) {
                    if (TextUtils.equals("owner", autoSelCust)) {
                        selMyShop();
                    } else {
                        // The loop keeps the index of the last shop whose custId text equals
                        // autoSelCust. For custIds 11, 22, 33 and autoSelCust "22", selIndex
                        // becomes 1.
                        int selIndex = -1;
                        if(null != data.agentShopList && !data.agentShopList.isEmpty()){
                            for (ShopAccountDTO shop : data.agentShopList) {
                                selIndex = TextUtils.equals(String.valueOf(shop.custId), autoSelCust) ?
                                        data.agentShopList.indexOf(shop) : selIndex;
                            }

                            if (selIndex >= 0) {
                                selAgentShop(selIndex);
                                // Returning here skips showAutoSelErr, which is reached only when
                                // no agent shop matched or the list was empty.
                                return;
                            }
                        }

                        showAutoSelErr();
                    }
                //normal no auto select
                } else {
                    // Agent shops mean the user must choose. Reaching selMyShop with no agent
                    // shops implies mainNickname is non-empty, because the earlier no-choice check
                    // caught the case where both are missing.
                    if (null != data.agentShopList && !data.agentShopList.isEmpty()) {
                        return;
                    }
                    selMyShop();
                }
            }
        }catch(Exception e){
            showRetryReloginErr(ERR_CODE_PARSE_RET);
        }
    }

    void onMyShopClick(View view){
        selMyShop();
    }

    void onAgentShopClick(int position, View view){
        selAgentShop(position);
    }

    /**
     * The isFinishing guard stops a request from starting once a switch or relogin has begun
     * closing the activity.
     */
    private void selMyShop(){
        if(isFinishing()){
            return;
        }

        startCheckAuth(data.mainUserId);
    }

    private void selAgentShop(int position){
        if(isFinishing()){
            return;
        }

        // position indexes the agentShopList of the load that built the rows; each reload replaces
        // the rows and data together.
        startCheckAuth(data.agentShopList.get(position).mainUserId);
    }

    /**
     * Like loadChooseList, this shows only the progress view and replaces any unfinished check, so
     * only the latest selection's response is handled.
     */
    private void startCheckAuth(Long agentId){
        mProgressView.setVisibility(View.VISIBLE);
        mListContainer.setVisibility(View.GONE);
        mResultView.setVisibility(View.GONE);
        mProgressView.setProgressText("请稍后...");

        if(null != checkAuthTask && !checkAuthTask.isCancelled()){
            checkAuthTask.cancel(true);
        }
        checkAuthTask = new CheckAuthTask(agentId);
        checkAuthTask.execute();
    }

    /**
     * A null response means CheckAuthTask's request threw. loginSuccess == 1 copies the chosen
     * shop's fields into mAccount and switches to it. Any other value shows the server's
     * messageTip with relogin only.
     */
    private void processChooseResponse(long chooseUserId,  MtopResponse response){
        if(null == response){
            showRetryReloginErr(ERR_CODE_CHOOSE_EXP);
        }else{
            if(response.isApiSuccess()){
                // The try also wraps switchShop, so an exception thrown while switching is
                // reported as a parse failure.
                try {
                    chooseData = (ChooseLoginUserResponseData) MtopConvert.jsonToOutputDO(response.getBytedata(),
                            ChooseLoginUserResponse.class).getData();
                    if (chooseData.loginSuccess == 1) {//验证成功
                        mAccount.setAgooBindId(chooseData.agooBindUserId);
                        mAccount.setIsSubAccount(chooseData.isSubAccount);
                        mAccount.setCurShopActionType(chooseData.shopGroup);
                        mAccount.setCustId(chooseData.custId);
                        mAccount.setAuthStatus(1);//验证成功，是认证用户
                        // switchShop calls finish, but execution continues, so the success event
                        // below is still sent.
                        switchShop();

                        UTHitBuilders.UTControlHitBuilder builder =
                                new UTHitBuilders.UTControlHitBuilder("Page_AUTH", "SUCCESS");
                        builder.setProperty("hid", "" + hid);
                        builder.setProperty("chooseUserId", "" + chooseUserId);
                        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                    } else {//用户未授权
                        UTHitBuilders.UTControlHitBuilder builder =
                                new UTHitBuilders.UTControlHitBuilder("Page_AUTH", "FAIL_CHOOSE");
                        builder.setProperty("err", "" + chooseData.messageTip);
                        builder.setProperty("hid", "" + hid);
                        builder.setProperty("chooseUserId", "" + chooseUserId);
                        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                        showReloginErr(ERR_CODE_CHOOSE_NOT_AUTH, chooseData.messageTip);
                    }
                }catch(Exception e){
                    // A parse failure is reported to analytics and shown with retry.
                    UTHitBuilders.UTControlHitBuilder builder =
                            new UTHitBuilders.UTControlHitBuilder("Page_AUTH", "FAIL_CHOOSE");
                    builder.setProperty("err", "parse data: "+e.getMessage());
                    builder.setProperty("hid", "" + hid);
                    builder.setProperty("chooseUserId", "" + chooseUserId);
                    UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                    showRetryReloginErr(ERR_CODE_PARSE_RET);
                }
            //check response code
            } else if (response.isSessionInvalid()) {//重新登录
                UTHitBuilders.UTControlHitBuilder builder =
                        new UTHitBuilders.UTControlHitBuilder("Page_AUTH", "FAIL_CHOOSE");
                builder.setProperty("err", "Session invalid");
                builder.setProperty("hid", "" + hid);
                builder.setProperty("chooseUserId", "" + chooseUserId);
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                showReloginErr(ERR_CODE_CHOOSE_SESSION_INVALID, "");
            } else if (response.isSystemError() || response.isNetworkError()
                    || response.isExpiredRequest() || response.is41XResult()
                    || response.isApiLockedResult() || response.isMtopSdkError()) {//mtop系统异常，允许重新验证
                UTHitBuilders.UTControlHitBuilder builder =
                        new UTHitBuilders.UTControlHitBuilder("Page_AUTH", "FAIL_CHOOSE");
                builder.setProperty("err", "system error");
                builder.setProperty("hid", "" + hid);
                builder.setProperty("chooseUserId", "" + chooseUserId);
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                showRetryReloginErr(ERR_CODE_CHOOSE_SYS_ERR);
            } else {
                UTHitBuilders.UTControlHitBuilder builder =
                        new UTHitBuilders.UTControlHitBuilder("Page_AUTH", "FAIL_CHOOSE");
                builder.setProperty("err", String.format("biz err, code=%s msg=%s",
                        response.getRetCode(), response.getRetMsg()));
                builder.setProperty("hid", "" + hid);
                builder.setProperty("chooseUserId", "" + chooseUserId);
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                // Unlike the list step, a business error here offers a retry, with the server
                // message as the panel text.
                showRetryReloginErr(ERR_CODE_CHOOSE_BIZ_ERR, response.getRetMsg());
            }
        }
    }

    /**
     * The login-succeeded flag is set in every case. If the active account has the same userId and
     * custId as mAccount, the stored account is just updated and the activity finishes. Otherwise
     * the old account is unbound, mAccount becomes active, a broadcast is sent and the login flow
     * runs. For example, active user 100 and cust 5 with chosen user 100 and cust 5 takes the
     * short path, while cust 6 takes the full one.
     */
    private void switchShop(){
        AppPreferences.setLoginSucc();

        Account oldAccount = AccountManager.getInstance().getActiveAccount();

        // The invite code is tracked only when the caller passed one.
        if (!TextUtils.isEmpty(inviteCode)) {
            KeplerUtWidget.utWidget("Page_Login", "Invite_Code_Submit",
                    new Pair<String, String>("userId", String.valueOf(mAccount.getUserId())),
                    new Pair<String, String>("nick", mAccount.getNick()),
                    new Pair<String, String>("inviteCode", inviteCode)
            );
        }

        if (oldAccount != null) {
            Long oldUserId = oldAccount.getUserId();
            Long oldCustId = oldAccount.getCustId();
            if (oldUserId != null && oldUserId.equals(mAccount.getUserId())
                    && oldCustId != null && oldCustId.equals(mAccount.getCustId())) {
                AccountManager.getInstance().switchAccount(mAccount);
                finish();
                return;
            }
        }

        // Both ids are unbound as text, so a null id is sent as "null".
        if(null != oldAccount){
            UnbindUserBusiness.unbind("" + oldAccount .getUserId(), "" + oldAccount.getCustId());
        }
        //切换店铺登录
        AccountManager.getInstance().switchAccount(mAccount);
        //广播
        Intent updateIntent = new Intent("com.taobao.kepler.account.switch.SHOP");
        // A local broadcast reaches only receivers registered in this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(updateIntent);

        LoginActivity.performLogin(this);

        finish();
    }

    /**
     * This panel offers only relogin. An empty errMsg falls back to the default relogin text.
     */
    protected void showReloginErr(String errCode, String errMsg){
        mProgressView.setVisibility(View.GONE);
        mListContainer.setVisibility(View.GONE);
        mResultView.setVisibility(View.VISIBLE);
        mResultTitle.setText("错误: " + errCode);
        String content = TextUtils.isEmpty(errMsg) ?
                getResources().getString(R.string.auth_fail_relogin) : errMsg;
        mResultContent.setText(content);

        mResultActionRetry.setVisibility(View.GONE);
        mResultActionForward.setText("重新登录");
        mResultActionForward.setOnClickListener(this::onReloginClick);
    }

    /**
     * finish closes this screen so the user does not come back to it after the login flow.
     */
    void onReloginClick(View view){
        LoginHelper.userLogin(this);
        finish();
    }

    /**
     * The panel always shows the default retry text. Retry restarts from the list load, even when
     * the failure happened in the choose step.
     */
    protected void showRetryReloginErr(String errCode){
        mProgressView.setVisibility(View.GONE);
        mListContainer.setVisibility(View.GONE);
        mResultView.setVisibility(View.VISIBLE);
        mResultTitle.setText("错误: " + errCode);
        mResultContent.setText(getResources().getString(R.string.auth_fail_retry));

        mResultActionRetry.setVisibility(View.VISIBLE);
        mResultActionRetry.setText("重新验证");
        mResultActionRetry.setOnClickListener(this::onRetryClick);
        mResultActionForward.setVisibility(View.VISIBLE);
        mResultActionForward.setText("重新登录");
        mResultActionForward.setOnClickListener(this::onRetryErrorClick);
    }

    /**
     * This reloads the list from the start and re-reads the intent extras.
     */
    void onRetryClick(View view){
        loadChooseList();
    }

    void onRetryErrorClick(View view){
        LoginHelper.userLogin(this);
        finish();
    }

    /**
     * The message variant behaves like the one-argument form: retry reloads the list and the
     * forward button starts login and finishes. Only the panel text differs, falling back to the
     * default when errMsg is empty.
     */
    protected void showRetryReloginErr(String errCode, String errMsg){
        mProgressView.setVisibility(View.GONE);
        mListContainer.setVisibility(View.GONE);
        mResultView.setVisibility(View.VISIBLE);
        mResultTitle.setText("错误: " + errCode);
        String content = TextUtils.isEmpty(errMsg) ?
                getResources().getString(R.string.auth_fail_retry) : errMsg;
        mResultContent.setText(content);

        mResultActionRetry.setVisibility(View.VISIBLE);
        mResultActionRetry.setText("重新验证");
        mResultActionRetry.setOnClickListener(this::onRetryReloginClick);
        mResultActionForward.setVisibility(View.VISIBLE);
        mResultActionForward.setText("重新登录");
        mResultActionForward.setOnClickListener(this::onRetryCloseClick);
    }

    void onRetryReloginClick(View view){
        loadChooseList();
    }

    void onRetryCloseClick(View view){
        LoginHelper.userLogin(this);
        finish();
    }

    /**
     * This is called when autoSelCust matches no agent shop; with this body the list stays visible
     * for a manual pick.
     */
    protected void showAutoSelErr(){
    }

    /**
     * Holder for a section header row. Binding goes through the generated TitleVH binding, and the
     * holder is stored as the view's tag.
     */
    class TitleVH{
        @BindView(R.id.cell_shop_sel_title) public TextView title;

        public TitleVH(View view){
            ButterKnife.bind(this, view);
        }
    }

    /**
     * itemView keeps the row root so click listeners can be attached to the whole row.
     */
    class ItemVH{
        @BindView(R.id.cell_shop_sel_item_title) public TextView title;
        @BindView(R.id.cell_shop_sel_item_divider) public View divider;

        public View itemView;

        public ItemVH(View view){
            this.itemView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Carries either an error code with a null response, or an empty code with the response;
     * processGetListResponse checks the response first.
     */
    private class MtopResult{

        public MtopResult(String errCode,MtopResponse response){
            this.errCode = errCode;
            this.response=response;
        }

        public String errCode;
        public MtopResponse response;
    }


    /**
     * doInBackground runs requestOwnerInfo on a worker thread and onPostExecute hands the result
     * to the main thread.
     */
    private class LoadListTask extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] params) {
            return requestOwnerInfo();
        }

        @Override
        protected void onPostExecute(Object o) {
            handleResult((MtopResult)o);
        }

        /**
         * Runs off the main thread and writes mAccount. The account's session is registered on the
         * shared Mtop instance only for this call, and the finally block restores the session
         * afterwards, whether the request succeeds or throws. A missing account returns
         * ERR_CODE_DAO before any registration.
         */
        protected MtopResult requestOwnerInfo(){
            mAccount = AccountManager.getInstance().getAccountByHid(hid);
            if(null == mAccount){
                UTHitBuilders.UTControlHitBuilder builder =
                        new UTHitBuilders.UTControlHitBuilder("Page_AUTH", "FAIL_GET_LIST");
                builder.setProperty("err", "get account object err");
                builder.setProperty("hid", "" + hid);
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                return new MtopResult(ERR_CODE_DAO,null);
            }

            Mtop.instance(ApplicationHelper.getApplication()).
                    registerSessionInfo(mAccount.getMtopSid(), "" + mAccount.getUserId());

            GetOwnerAndAgentInfoRequest request = new GetOwnerAndAgentInfoRequest();
            request.extMap = new HashMap<>();
            request.extMap.put("appVersion","1.5.0");
            MtopResponse response;
            try {
                response =  Mtop.instance(ApplicationHelper.getApplication())
                        .build(request, ApplicationHelper.getTTID()).syncRequest();
            } catch (Exception e) {
                String errMsg = "get login info err: " + e.getMessage();
                UTHitBuilders.UTControlHitBuilder builder =
                        new UTHitBuilders.UTControlHitBuilder("Page_AUTH", "FAIL_GET_LIST");
                builder.setProperty("err", "" + e.getMessage());
                builder.setProperty("hid", "" + hid);
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                return new MtopResult(ERR_CODE_MTOP_EXP,null);
            }finally {
                AccountManager.getInstance().restoreMtopSessionInfo();
            }
            // The empty code marks a completed request; the response can still carry a failure
            // that processGetListResponse classifies.
            return new MtopResult("",response);
        }

        /**
         * The avatar is set before the result is handled, so it appears even when the list fails,
         * as long as the account was found.
         */
        protected void handleResult(MtopResult result){
            setupAvartar();
            processGetListResponse(result);
        }
    }

    /**
     * The chosen user id is kept both for the request and for the tracking properties.
     */
    private class CheckAuthTask extends AsyncTask{

        private Long chooseUserId;

        public CheckAuthTask(Long chooseUserId){
            this.chooseUserId = chooseUserId;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return sendChooseRequest();
        }

        @Override
        protected void onPostExecute(Object o) {
            handleResponse((MtopResponse)o);
        }

        /**
         * mAccount is non-null here because rows and automatic selection exist only after a
         * successful list load. As in requestOwnerInfo, the account session is registered for this
         * call and restored in the finally block. A null chooseUserId becomes the text "null"
         * through concatenation.
         */
        protected MtopResponse sendChooseRequest(){
            Mtop.instance(ApplicationHelper.getApplication()).
                    registerSessionInfo(mAccount.getMtopSid(), "" + mAccount.getUserId());

            ChooseLoginUserRequest request = new ChooseLoginUserRequest();
            request.chooseUserId = chooseUserId+"";
            request.inviteCode = inviteCode;
            request.extMap = new HashMap<>();
            request.extMap.put("appVersion","1.5.0");
            try {
                return Mtop.instance(ApplicationHelper.getApplication())
                        .build(request, ApplicationHelper.getTTID()).syncRequest();
            } catch (Exception e) {
                String errMsg = "get login info err: " + e.getMessage();
                UTHitBuilders.UTControlHitBuilder builder =
                        new UTHitBuilders.UTControlHitBuilder("Page_AUTH", "FAIL_CHOOSE");
                builder.setProperty("err", "" + e.getMessage());
                builder.setProperty("hid", "" + hid);
                builder.setProperty("chooseUserId", "" + chooseUserId);
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            }finally {
                AccountManager.getInstance().restoreMtopSessionInfo();
            }

            // Null tells processChooseResponse that the request threw, which leads to
            // ERR_CODE_CHOOSE_EXP.
            return null;
        }

        /**
         * This runs on the main thread and passes along the id chosen when the task was created.
         */
        protected void handleResponse(MtopResponse response){
            processChooseResponse(chooseUserId, response);
        }
    }

}
