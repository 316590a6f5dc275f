/*
 * Runs the recharge screen: it loads the chargeable products and their preset amounts, lets the
 * user pick one of each, and pays through the Alipay SDK's PayTask. initViewFinish fills the
 * header, builds the horizontal product list and the three-column amount grid, wires the pay
 * button, then calls request(). On success, moveProductRv picks the product whose code matches the
 * static bizCode, and notifyMoneyRv fills the grid for it. nowProductMenuIndex and
 * nowMoneyMenuIndex are the shared selection state that the click handlers, the grid refresh and
 * the pay button all read and write. Paying is a chain: chargeRequest gets an order string from
 * the server, pay runs PayTask off the main thread, and the result is posted back to the UI
 * thread.
 */
package com.taobao.kepler2.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.taobao.orange.ThreadPoolExecutorFactory;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ActivityRechargeBinding;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.common.base.BaseActivity;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.util.BizCodeUtil;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.MoneyUtil;
import com.taobao.kepler2.common.util.ToastUtils;
import com.taobao.kepler2.common.view.EmptyView;
import com.taobao.kepler2.framework.image.ShapeMode;
import com.taobao.kepler2.framework.net.NetworkManager;
import com.taobao.kepler2.framework.net.RequestBuilder;
import com.taobao.kepler2.framework.net.RequestCallback;
import com.taobao.kepler2.framework.net.request.Charge4AppBizRequest;
import com.taobao.kepler2.framework.net.request.GetChargeSelectionRequest;
import com.taobao.kepler2.framework.net.response.Charge4AppBizResponse;
import com.taobao.kepler2.framework.net.response.GetChargeSelectionResponse;
import com.taobao.kepler2.ui.main.home.view.marketing.classroom.ItemDecoration;
import com.taobao.kepler2.ui.recharge.bean.ProductBean;
import com.taobao.kepler2.ui.recharge.bean.RechargeMoneyItemBean;

import dialogs.RechargeDialogs;

import java.util.List;
import java.util.Map;

import app.listener.ViewClickListener;

import app.image.request.ImageLoader2;

import account.AccountManager;

/**
 * <pre>
 *     desc   : 充值中心
 * </pre>
 */
@Route(path = "/native/charging")
public class RechargeActivity extends BaseActivity<ActivityRechargeBinding> {

    RechargeProductAdapter rechargeProductAdapter;
    RechargeMoneyAdapter rechargMoneyAdapter;

    /**
     * Positions of the selected product in accountInfoList and of the selected amount in the
     * current grid list; both start at 0.
     */
    int nowProductMenuIndex = 0;
    int nowMoneyMenuIndex = 0;

    /**
     * Stays null until the first successful load; the pay button and the custom-amount dialog
     * depend on it being filled.
     */
    GetChargeSelectionResponse getChargeSelectionResponse = null;
    /**
     * Amounts for the selected product, with a trailing custom entry appended by notifyMoneyRv.
     */
    List<RechargeMoneyItemBean> rechargeMoneyItemBeans = null;

    /**
     * Static, so it is set before the activity exists by startThis(context, type) and read in
     * moveProductRv. It is cleared on destroy, after a successful payment and when the charge
     * request fails.
     */
    static volatile String bizCode = "";

    //----------------------------------------------------------------FUNCTION---------------------------------------------------------------

    private void initMoneyRv() {
        rechargMoneyAdapter = new RechargeMoneyAdapter();
        // Three columns, with vertical scrolling turned off and auto-measure on, so the grid is
        // sized to all of its rows instead of scrolling them.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mViewBinding.rvMoney.setLayoutManager(gridLayoutManager);
        // initMoneyRv runs again on each retry from the empty view; this check stops a second
        // decoration from doubling the spacing.
        if (mViewBinding.rvMoney.getItemDecorationCount() == 0) {
            mViewBinding.rvMoney.addItemDecoration(new ItemDecoration(DensityUtils.dp2px(this, 11), DensityUtils.dp2px(this, 11), 3));
        }
        mViewBinding.rvMoney.setAdapter(rechargMoneyAdapter);
        rechargMoneyAdapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The custom entry opens an input dialog seeded with its current amount and the
                // selected product, and the typed value goes to moneyAdapterCustomClick. Any other
                // entry is selected directly.
                if (rechargMoneyAdapter.getData().get(position).isCustom) {
                    RechargeDialogs.showInputMoneyYesOrNoDialog(RechargeActivity.this, rechargMoneyAdapter.getData().get(position).money, getChargeSelectionResponse.accountInfoList.get(nowProductMenuIndex), new RechargeDialogs.MoneyInputListener() {
                        @Override
                        public void select(String money) {
                            RechargeActivity.forwardMoneyCustomClick(RechargeActivity.this, position, money);
                        }
                    });
                } else {
                    RechargeActivity.forwardMoneyDefaultClick(RechargeActivity.this, position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    private void initProductRv() {
        rechargeProductAdapter = new RechargeProductAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mViewBinding.rvProduct.setLayoutManager(linearLayoutManager);
        // The width passed is what setRvMargin returns. Its left and right margins are 0 here, so
        // that is the full screen width in px; the call also sets top and bottom margins of 13dp
        // and 14dp.
        rechargeProductAdapter.setAverage(2, 2.6f, setRvMargin(0, 0, 13, 14, mViewBinding.rvProduct), 16);
        mViewBinding.rvProduct.setAdapter(rechargeProductAdapter);
        rechargeProductAdapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only products with status "0" can be chosen; the adapter dims the others.
                if (!rechargeProductAdapter.getData().get(position).status.equals("0")) {
                    return;
                }
                // Tapping the product that is already selected is ignored, so the chosen amount is
                // kept.
                if (nowProductMenuIndex == position) {
                    return;
                }
                // The amount index is reset before the grid is rebuilt, because the new product's
                // list may be shorter and notifyMoneyRv selects at this index.
                nowMoneyMenuIndex = 0;
                rechargeProductAdapter.setAllUnSelect();
                rechargeProductAdapter.getData().get(position).selected = true;
                rechargeProductAdapter.notifyDataSetChanged();
                nowProductMenuIndex = position;
                RechargeActivity.forwardNotifyMoneyRv(RechargeActivity.this, getChargeSelectionResponse.accountInfoList.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Selects the product whose bizcode equals the static bizCode. If several match, the last one
     * wins; if none match, nowProductMenuIndex keeps its current value (0 on first load). For
     * example, with bizCode matching item 2 of 4, index 2 is selected and items 0, 1 and 3 are
     * cleared.
     */
    private void moveProductRv(List<ProductBean> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).bizcode.equals(bizCode)) {
                nowProductMenuIndex = i;
            } else {
                arrayList.get(i).selected = false;
            }
        }
        arrayList.get(nowProductMenuIndex).selected = true;
        rechargeProductAdapter.setList(getChargeSelectionResponse.accountInfoList);
        rechargeProductAdapter.notifyDataSetChanged();
        // Scrolls the horizontal list so a preselected product far to the right is visible.
        mViewBinding.rvProduct.scrollToPosition(nowProductMenuIndex);
        notifyMoneyRv(getChargeSelectionResponse.accountInfoList.get(nowProductMenuIndex));
    }

    /**
     * Rebuilds the amount grid for one product from chargeItemList. When there are no amounts it
     * returns before touching the grid, the amount label or the tips.
     */
    private void notifyMoneyRv(ProductBean bean) {
        rechargeMoneyItemBeans = getChargeSelectionResponse.chargeItemList.getNowSelectList(bean);
        if (rechargeMoneyItemBeans == null || rechargeMoneyItemBeans.size() <= 0) {
            return;
        }
        // The custom entry always goes last, so it sits at index size-1 and is shown after the
        // preset amounts.
        rechargeMoneyItemBeans.add(new RechargeMoneyItemBean("自定义", true));
        for (int i = 0; i < rechargeMoneyItemBeans.size(); i++) {
            rechargeMoneyItemBeans.get(i).selected = false;
        }
        // Every flag is cleared first, so only the entry at nowMoneyMenuIndex is marked selected.
        rechargeMoneyItemBeans.get(nowMoneyMenuIndex).selected = true;
        rechargMoneyAdapter.setList(rechargeMoneyItemBeans);
        rechargMoneyAdapter.notifyDataSetChanged();
        // The large amount label always mirrors the selected grid entry.
        mViewBinding.tvMoney.setText(MoneyUtil.formatMoneySymbol(mViewBinding.tvMoney, rechargeMoneyItemBeans.get(nowMoneyMenuIndex).money));
        show82Tips(bean);
    }

    /**
     * Converts the dp margins to px and applies them, reusing the existing MarginLayoutParams or
     * wrapping plain params in new ones. It returns the screen width minus the left and right
     * margins in px; for example, 10dp and 10dp on a 1080px screen at 3x density gives 1080 - 60 =
     * 1020.
     */
    private int setRvMargin(int left, int right, int top, int bottom, RecyclerView rv) {
        ViewGroup.MarginLayoutParams layoutParams;
        ViewGroup.LayoutParams temp = rv.getLayoutParams();
        if (temp instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = (ViewGroup.MarginLayoutParams) temp;
        } else {
            layoutParams = new ViewGroup.MarginLayoutParams(temp);
        }
        int l = DensityUtils.dp2px(rv.getContext(), left);
        int r = DensityUtils.dp2px(rv.getContext(), right);
        int t = DensityUtils.dp2px(rv.getContext(), top);
        int b = DensityUtils.dp2px(rv.getContext(), bottom);
        layoutParams.setMargins(l, t, r, b);
        rv.setLayoutParams(layoutParams);

        return SysUtils.getScreenWidth(rv.getContext()) - DensityUtils.dp2px(rv.getContext(), left + right);

    }

    /**
     * Fetches the products and their amounts. Any failure, or a response with no products or no
     * amount data, replaces the content with empty-view mode 3, whose retry button reloads the
     * page.
     */
    private void request() {
        NetworkManager.getInstance().startRequest(new RequestBuilder().build(new GetChargeSelectionRequest(), GetChargeSelectionResponse.class, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    getChargeSelectionResponse = (GetChargeSelectionResponse) result;
                } catch (Exception e) {
                    LogUtils2.e(e);
                    setEmptyView(3);
                }
                if (getChargeSelectionResponse == null || getChargeSelectionResponse.accountInfoList == null || getChargeSelectionResponse.accountInfoList.size() <= 0 || getChargeSelectionResponse.chargeItemList == null) {
                    setEmptyView(3);
                    return;
                }
                // The response is only used once every field that moveProductRv and notifyMoneyRv
                // read has been checked.
                moveProductRv(getChargeSelectionResponse.accountInfoList);
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                LogUtils2.e("GetChargeSelectionRequest", "GetChargeSelectionRequest请求失败" + errMsg + "");
                setEmptyView(3);
            }
        }));
    }

    /**
     * Shows a rounded placeholder over the root layout; a mode of -1 is shown as mode 0.
     */
    private void setEmptyView(int mode) {
        EmptyView emptyView = new EmptyView(this);
        emptyView.setRadius();
        if (mode != -1) {
            emptyView.setMode(mode);
        } else {
            emptyView.setMode(0);
        }
        emptyView.setActionClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                int currentMode = emptyView.getMode();
                // only modes 1 and 3 reload the page
                if (currentMode == 1 || currentMode == 3) {
                    mViewBinding.rlRoot.removeView(emptyView);
                    // The retry re-runs the whole setup, so the adapters are recreated and the
                    // data is requested again.
                    initViewFinish();
                }
            }
        });
        mViewBinding.rlRoot.addView(emptyView);
    }

    /**
     * If the typed amount equals an existing entry's money string exactly, that entry is selected
     * instead. For example, with entries "100", "500" and the custom entry, typing "500" selects
     * index 1 and leaves the custom entry unchanged. Otherwise the custom entry at position takes
     * the typed value as its amount and becomes the selection.
     */
    private void moneyAdapterCustomClick(int position, String money) {
        for (int i = 0; i < rechargMoneyAdapter.getData().size(); i++) {
            if (rechargMoneyAdapter.getData().get(i).money.equals(money)) {
                moneyAdapterDefaultClick(i);
                return;
            }
        }
        rechargMoneyAdapter.setAllUnSelect();
        rechargMoneyAdapter.getData().get(position).money = money;
        rechargMoneyAdapter.getData().get(position).selected = true;
        rechargMoneyAdapter.notifyDataSetChanged();
        nowMoneyMenuIndex = position;
        mViewBinding.tvMoney.setText(MoneyUtil.formatMoneySymbol(mViewBinding.tvMoney, rechargMoneyAdapter.getData().get(nowMoneyMenuIndex).money));
    }

    /**
     * Moves the single selection to position and updates the amount label; nowMoneyMenuIndex is
     * what the pay button later reads.
     */
    private void moneyAdapterDefaultClick(int position) {
        rechargMoneyAdapter.setAllUnSelect();
        rechargMoneyAdapter.getData().get(position).selected = true;
        rechargMoneyAdapter.notifyDataSetChanged();
        nowMoneyMenuIndex = position;
        mViewBinding.tvMoney.setText(MoneyUtil.formatMoneySymbol(mViewBinding.tvMoney, rechargMoneyAdapter.getData().get(nowMoneyMenuIndex).money));
    }

    /**
     * Shows or hides the account-switch notice according to the product. The description is
     * rendered as HTML, and the copy button puts the displayed link text on the clipboard.
     */
    private void show82Tips(ProductBean bean) {
        if (bean.show82Tips()) {
            mViewBinding.containerAccountSwitchTips.rl82Tips.setVisibility(View.VISIBLE);
            mViewBinding.containerAccountSwitchTips.tvTips.setText(Html.fromHtml(bean.balanceRefuseDesc));
            mViewBinding.containerAccountSwitchTips.tvLinks.setText(bean.balanceRefuseLink);
            mViewBinding.containerAccountSwitchTips.tv82LinksCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SysUtils.copyClip(RechargeActivity.this, mViewBinding.containerAccountSwitchTips.tvLinks.getText());
                    ToastUtils.showShortToast("复制成功");
                }
            });
        } else {
            mViewBinding.containerAccountSwitchTips.rl82Tips.setVisibility(View.GONE);
        }
    }

    private void initClick() {
        mViewBinding.btnPay.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                // Does nothing until a load has produced both the product data and an amount list.
                if (getChargeSelectionResponse == null || rechargeMoneyItemBeans == null) {
                    return;
                }
                try {
                    ProductBean productBean = getChargeSelectionResponse.accountInfoList.get(nowProductMenuIndex);
                    String money = rechargeMoneyItemBeans.get(nowMoneyMenuIndex).money;
                    final String bizcode = productBean.bizcode;
                    // The amount must be a whole-number string. "200" becomes 200, while "10.5" or
                    // non-numeric text throws and is only logged, so no charge request is sent.
                    int amount = Integer.parseInt(money);
                    chargeRequest(amount, bizcode);
                } catch (Exception e) {
                    LogUtils2.e(e);
                }
            }
        });
    }

    /**
     * The static forward* methods only pass their arguments on to the matching private instance
     * method.
     */
    public static void forwardPay(RechargeActivity activity, String str, int t1, String t2) {
        activity.pay(str, t1, t2);
    }

    /**
     * payV2 blocks until the payment flow ends, so it runs on a background executor, and both
     * outcomes switch back to the UI thread before touching views or starting activities.
     */
    private void pay(String orderInfo, int amount, String bizcode) {
        ThreadPoolExecutorFactory.getScheduledExecutor().execute(() -> {
            PayTask payTask = new PayTask(RechargeActivity.this);
            Map<String, String> result = payTask.payV2(orderInfo, true);
            String status = result.get("resultStatus");
            // Only the result status "9000" counts as success; every other status, including a
            // missing one, goes to the failure branch.
            if (status != null && "9000".equals(status)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("支付成功");
                        // After success the preselected code and the amount index are reset, the
                        // result screen opens, and the data is reloaded so the balances are
                        // refreshed. The failure branch keeps the selection and does not reload.
                        bizCode = "";
                        nowMoneyMenuIndex = 0;
                        RechargeResultActivity.startThis(RechargeActivity.this, true, BizCodeUtil.bizCodeConverStr(bizcode), "" + amount);
                        forwardRequest(RechargeActivity.this);
                    }
                });

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("支付失败");
                        RechargeResultActivity.startThisPayError(RechargeActivity.this, BizCodeUtil.bizCodeConverStr(bizcode));
                    }
                });
            }
        });
    }

    public static void startThis(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    public static void startThis(Context context, String type) {
        // Records the product to preselect; it is read when the selection data loads.
        bizCode = type;
        startThis(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bizCode = "";
    }

    public static void forwardRequest(RechargeActivity rechargeActivity) {
        rechargeActivity.request();
    }

    public static void forwardNotifyMoneyRv(RechargeActivity rechargeActivity, ProductBean bean) {
        rechargeActivity.notifyMoneyRv(bean);
    }

    public static void forwardMoneyDefaultClick(RechargeActivity rechargeActivity, int position) {
        rechargeActivity.moneyAdapterDefaultClick(position);
    }

    public static void forwardMoneyCustomClick(RechargeActivity rechargeActivity, int position, String money) {
        rechargeActivity.moneyAdapterCustomClick(position, money);
    }

    public static void forwardSetEmptyView(RechargeActivity rechargeActivity, int mode) {
        rechargeActivity.setEmptyView(mode);
    }

    public static void forwardMoveProductRv(RechargeActivity rechargeActivity, List<ProductBean> arrayList) {
        rechargeActivity.moveProductRv(arrayList);
    }

    /**
     * Asks the server to create an order for the amount and product. The returned result string is
     * the order info handed to pay. On failure, the server's message is shown, the preselected
     * code is cleared and the error result screen opens.
     */
    public void chargeRequest(int amount, String bizcode) {
        Charge4AppBizRequest charge4AppBizRequest = new Charge4AppBizRequest(amount, bizcode);
        NetworkManager.getInstance().startRequest(new RequestBuilder().build(charge4AppBizRequest, Charge4AppBizResponse.class, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    Charge4AppBizResponse charge4AppBizResponse = (Charge4AppBizResponse) result;
                    forwardPay(RechargeActivity.this, charge4AppBizResponse.result, amount, bizcode);
                } catch (Exception e) {
                    LogUtils2.e(e);
                }
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                LogUtils2.e("GetChargeSelectionRequest", "GetChargeSelectionRequest请求失败" + errMsg + "");
                ToastUtils.showShortToast(errMsg);
                RechargeActivity.bizCode = "";
                RechargeResultActivity.startThisPayError(RechargeActivity.this, BizCodeUtil.bizCodeConverStr(bizcode));
            }
        }));
    }

    //-----------------------------------------------------------B-Fragment-Activity-Listener-------------------------------------------------

    @Override
    public void initViewFinish() {
        // The order matters: the adapters must exist before request() because its success callback
        // fills them. The retry button calls this again.
        setLoginStatus();
        initProductRv();
        initMoneyRv();
        initClick();
        request();
    }

    //-----------------------------------------------------------B-System---------------------------------------------------------------------

    @Override
    public int setLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置用户登录状态
     */
    private void setLoginStatus() {
        // The header is filled only when a user is logged in; otherwise it keeps whatever the
        // layout shows by default.
        if (AccountManager.isLogin()) {
            mViewBinding.viewIncludeHeader.tvUserName.setText(AccountManager.getLoginUserNick());
            mViewBinding.viewIncludeHeader.tvUserId.setText("ID: " + AccountManager.getLoginUserId());
            ImageLoader2.with(this)
                    .shapeMode(ShapeMode.OVAL)
                    .placeHolder(R.drawable.ic_user_avator_login)
                    .url(AccountManager.getLoginUserPicLink())
                    .into(mViewBinding.viewIncludeHeader.ivAvator);
            mViewBinding.viewIncludeHeader.tvUserMode.setVisibility(View.GONE);
            mViewBinding.viewIncludeHeader.tvLogin.setVisibility(View.GONE);
        }
    }
//-----------------------------------------------------------L-System---------------------------------------------------------------------

}
