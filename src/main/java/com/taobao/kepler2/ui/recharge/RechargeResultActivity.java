/*
 * Shows the outcome of a recharge payment: a success or error image, a message built from the
 * business name, a button label, and the paid amount, which is visible only on success. Both
 * static starters write the result, business name and amount into static fields and then launch
 * the page, and initViewFinish reads those fields back, so the most recent start decides what any
 * open instance shows. Both buttons close the page, and the home button also opens the home route.
 */
package com.taobao.kepler2.ui.recharge;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ActivityRechargeResultBinding;
import com.taobao.kepler2.common.base.BaseActivity;
import com.taobao.kepler2.common.util.MoneyUtil;
import com.taobao.kepler2.common.util.NavigationUtil;

import app.image.request.ImageLoader2;
import app.listener.ViewClickListener;

public class RechargeResultActivity extends BaseActivity<ActivityRechargeResultBinding> {

    private static boolean payResult;
    private static volatile String bizCodeStr = "";
    private static String money = "";

    public static void startThis(Context context, boolean payResult, String bizCodeStr, String money) {
        RechargeResultActivity.payResult = payResult;
        RechargeResultActivity.bizCodeStr = bizCodeStr;
        RechargeResultActivity.money = money;
        Intent intent = new Intent(context, RechargeResultActivity.class);
        // An Application context has no task of its own, so Android requires NEW_TASK here; from
        // an Activity the page stays in the caller's task.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startThisPayError(Context context, String bizCodeStr) {
        RechargeResultActivity.payResult = false;
        RechargeResultActivity.bizCodeStr = bizCodeStr;
        Intent intent = new Intent(context, RechargeResultActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViewFinish() {
        ImageLoader2.with(mViewBinding.ivImg.getContext())
                .res(payResult ? R.drawable.pay_succ : R.drawable.pay_error)
                .into(mViewBinding.ivImg);
        mViewBinding.tvMsg.setText(payResult ? (bizCodeStr + "充值成功") : (bizCodeStr + "充值失败"));
        mViewBinding.btnContinueRecharge.setText(payResult ? "继续充值" : "返回充值页");
        // An empty amount leaves the text view as the layout set it.
        if (!TextUtils.isEmpty(money)) {
            mViewBinding.tvSuccMoney.setText("¥" + MoneyUtil.formatMoney(money));
        }
        // Visibility is set apart from the text, so a failure hides an amount left over from an
        // earlier successful start.
        mViewBinding.tvSuccMoney.setVisibility(payResult ? View.VISIBLE : View.GONE);
        initClick();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_recharge_result;
    }

    private void initClick() {
        mViewBinding.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_continue_recharge:
                        finish();
                        break;
                    case R.id.btn_go_home:
                        finish();
                        // The page is closed before the home route is opened.
                        NavigationUtil.openPage("/native/homeactiviy");
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
