/*
 * Binds one product row of the account overview lists, in either cash mode or coupon mode. Two
 * adapter-wide flags, set by the owner, decide what a row shows. cashStatus selects the cash
 * fields (balance, balanceDesc) or the coupon fields (couponCount, coupon, couponDesc). subAccount
 * changes which status codes get action links. Tapping the title opens a prompt dialog with the
 * description, "立即充值" starts RechargeActivity with the item's bizcode, and the detail links go
 * through openAccountPage, which shows a toast instead of navigating whenever one is set.
 */
package com.taobao.kepler2.ui.recharge.overview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.LayoutAccountOverviewProductItemBinding;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.base.adapter.BaseViewHolder;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.common.util.FontUtils;
import com.taobao.kepler2.common.util.ToastUtils;
import com.taobao.kepler2.ui.main.mine.bean.BalanceItemBean;
import com.taobao.kepler2.ui.recharge.RechargeActivity;

import com.taobao.kepler2.common.orange.OrangeManager;
import dialogs.RechargeDialogs;
import app.image.request.ImageLoader2;
import app.listener.ViewClickListener;

public class AccountOverViewProductAdapter extends BaseRcvAdapter<BalanceItemBean> {

    /**
     * True for a sub-account: status "1" and "2" rows are shown without actions, and any other
     * status gets actions.
     */
    public boolean subAccount;
    /**
     * True when the rows show cash balances, false for coupon rows; it is read at bind time and
     * again when the title is tapped.
     */
    public boolean cashStatus;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_account_overview_product_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, BalanceItemBean item, int position) {
        // The cast holds because every row inflates the layout returned by getLayoutId.
        LayoutAccountOverviewProductItemBinding binding = (LayoutAccountOverviewProductItemBinding) holder.mViewBinding;
        Context context = binding.iv.getContext();
        if (TextUtils.isEmpty(item.icon)) {
            binding.iv.setVisibility(View.GONE);
        } else {
            binding.iv.setVisibility(View.VISIBLE);
            ImageLoader2.with(context).url(item.icon).into(binding.iv);
        }
        binding.tvTitle.setText(item.productName);
        FontUtils.setFakeBold(binding.tvTitle);
        // Holders are recycled, so earlier listeners are cleared here; only actionable statuses
        // attach new ones below.
        binding.tvCouponBalance.setOnClickListener(null);
        binding.tvCheckDetail.setOnClickListener(null);
        binding.tvSubTitle.setVisibility(TextUtils.isEmpty(item.productSubName) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.productSubName)) {
            binding.tvSubTitle.setText(item.productSubName);
        }
        // Example: in cash mode, a non-empty balanceDesc adds the question icon and makes the
        // title tappable; in coupon mode, couponDesc is used instead.
        String balanceCouponDesc = cashStatus ? item.balanceDesc : item.couponDesc;
        if (TextUtils.isEmpty(balanceCouponDesc)) {
            binding.tvTitle.setCompoundDrawables(null, null, null, null);
            binding.tvTitle.setOnClickListener(null);
        } else {
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size or the icon would not show.
            Drawable drawable = binding.tvTitle.getContext().getDrawable(R.drawable.ic_report_question);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
            String finalBalanceCouponDesc = balanceCouponDesc;
            binding.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title suffix follows cashStatus at tap time, for example the product
                    // name plus "现金余额" in cash mode.
                    RechargeDialogs.showFormPromptDialog(binding.tvTitle.getContext(),
                            item.productName + (cashStatus ? "现金余额" : "优惠券余额"),
                            finalBalanceCouponDesc);
                }
            });
        }
        //这个产品有现金账户
        if (cashStatus) {
            binding.tvAccountBalance.setText(item.balance);
            if (subAccount) {//子账号
                // Status "1" and "2" are handled the same: the detail text is emptied and
                // statusDesc is shown in grey with no listener.
                if ("1".equals(item.status)) {
                    binding.tvCouponBalance.setText("");
                    binding.tvCheckDetail.setText(item.statusDesc);
                    binding.tvCouponBalance.setTextColor(context.getResources().getColor(R.color.font_color_333));
                    binding.tvCheckDetail.setTextColor(context.getResources().getColor(R.color.font_color_999));
                } else if ("2".equals(item.status)) {
                    binding.tvCouponBalance.setText("");
                    binding.tvCheckDetail.setText(item.statusDesc);
                    binding.tvCouponBalance.setTextColor(context.getResources().getColor(R.color.font_color_333));
                    binding.tvCheckDetail.setTextColor(context.getResources().getColor(R.color.font_color_999));
                } else {
                    binding.tvCouponBalance.setText("查看明细");
                    binding.tvCheckDetail.setText("立即充值");
                    // A non-empty item.toast dims the detail link to the half brand color; tapping
                    // it then shows a toast from openAccountPage instead of opening a page.
                    if (TextUtils.isEmpty(item.toast)) {
                        binding.tvCouponBalance.setTextColor(context.getResources().getColor(R.color.font_color_brand));
                    } else {
                        binding.tvCouponBalance.setTextColor(context.getResources().getColor(R.color.font_color_brand_half));
                    }
                    binding.tvCheckDetail.setTextColor(context.getResources().getColor(R.color.font_color_brand));
                    binding.tvCheckDetail.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void viewClick(View v) {
                            startRecharge(context, item.bizcode);
                        }
                    });

                    binding.tvCouponBalance.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void viewClick(View v) {
                            // Cash detail: uses the cash toasts and passes detail false to the URL
                            // lookup.
                            openAccountPage(true, item, false);
                        }
                    });
                }
            } else {
                // For the main account, only status "0" gets recharge and detail actions, and
                // status "1" shows statusDesc in grey.
                if ("0".equals(item.status)) {
                    binding.tvCouponBalance.setText("查看明细");
                    binding.tvCheckDetail.setText("立即充值");
                    if (TextUtils.isEmpty(item.toast)) {
                        binding.tvCouponBalance.setTextColor(context.getResources().getColor(R.color.font_color_brand));
                    } else {
                        binding.tvCouponBalance.setTextColor(context.getResources().getColor(R.color.font_color_brand_half));
                    }
                    binding.tvCheckDetail.setTextColor(context.getResources().getColor(R.color.font_color_brand));
                    binding.tvCheckDetail.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void viewClick(View v) {
                            startRecharge(context, item.bizcode);
                        }
                    });

                    binding.tvCouponBalance.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void viewClick(View v) {
                            openAccountPage(true, item, false);
                        }
                    });
                } else if ("1".equals(item.status)) {
                    binding.tvCouponBalance.setText("");
                    binding.tvCheckDetail.setText(item.statusDesc);
                    binding.tvCouponBalance.setTextColor(context.getResources().getColor(R.color.font_color_333));
                    binding.tvCheckDetail.setTextColor(context.getResources().getColor(R.color.font_color_999));
                }
            }
        } else {//这个产品没有有现金账户
            // Coupon mode shows the coupon count and coupon amount; actionable statuses then
            // rewrite the count with the "张" suffix.
            binding.tvAccountBalance.setText(item.couponCount);
            binding.tvCouponBalance.setText(item.coupon);

            //子账号
            if (subAccount) {
                if ("1".equals(item.status)) {
                    binding.tvCheckDetail.setText(item.statusDesc);
                    binding.tvCheckDetail.setTextColor(context.getResources().getColor(R.color.font_color_999));
                } else if ("2".equals(item.status)) {
                    binding.tvCheckDetail.setText(item.statusDesc);
                    binding.tvCheckDetail.setTextColor(context.getResources().getColor(R.color.font_color_999));
                } else {
                    binding.tvAccountBalance.setText(item.couponCount + "张");
                    binding.tvCheckDetail.setText("查看详情");
                    if (TextUtils.isEmpty(item.toast)) {
                        binding.tvCheckDetail.setTextColor(context.getResources().getColor(R.color.font_color_brand));
                    } else {
                        binding.tvCheckDetail.setTextColor(context.getResources().getColor(R.color.font_color_brand_half));
                    }
                    binding.tvCheckDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Coupon detail: uses the coupon toasts and passes detail true to the
                            // URL lookup.
                            openAccountPage(false, item, true);
                        }
                    });
                }
            } else {
                if ("0".equals(item.status)) {
                    binding.tvAccountBalance.setText(item.couponCount + "张");
                    binding.tvCheckDetail.setText("查看详情");
                    if (TextUtils.isEmpty(item.toast)) {
                        binding.tvCheckDetail.setTextColor(context.getResources().getColor(R.color.font_color_brand));
                    } else {
                        binding.tvCheckDetail.setTextColor(context.getResources().getColor(R.color.font_color_brand_half));
                    }
                    binding.tvCheckDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAccountPage(false, item, true);
                        }
                    });
                } else if ("1".equals(item.status)) {
                    binding.tvCheckDetail.setText(item.statusDesc);
                    binding.tvCheckDetail.setTextColor(context.getResources().getColor(R.color.font_color_999));
                }
            }
        }
    }

    /**
     * Chooses a toast first: in cash mode balanceToast, falling back to toast when it is empty; in
     * coupon mode couponToast with the same fallback. Example: cash is true, balanceToast is empty
     * and toast is "x", so "x" is shown and nothing opens. With no toast, the URL comes from
     * OrangeManager by bizcode and the detail flag, and an empty URL opens nothing.
     */
    public final void openAccountPage(boolean cash, BalanceItemBean item, boolean detail) {
        String toast;
        if (cash) {
            toast = TextUtils.isEmpty(item.balanceToast) ? item.toast : item.balanceToast;
        } else {
            toast = TextUtils.isEmpty(item.couponToast) ? item.toast : item.couponToast;
        }
        if (!TextUtils.isEmpty(toast)) {
            ToastUtils.showShortToast(toast);
            return;
        }
        String url = OrangeManager.getInstance().getAccountOverViewMiniLauncherUrls(item.bizcode, detail);
        if (!TextUtils.isEmpty(url)) {
            NavigationUtil.openPage(url);
        }
    }

    public final void startRecharge(Context context, String bizcode) {
        RechargeActivity.startThis(context, bizcode);
    }

    /**
     * Read during binding, so it has to be set before rows are bound or rebound.
     */
    public void setCashStatus(boolean cashStatus) {
        this.cashStatus = cashStatus;
    }


    public void setSubAccount(boolean subAccount) {
        this.subAccount = subAccount;
    }
}
