/*
 * Shows a product-line balance table that stays hidden until setData fills it. Each setData call
 * builds a new adapter from the list and flags, attaches it to the recycler with a vertical
 * layout, sets the column headers by cash status, then makes the view visible.
 */
package com.taobao.kepler2.ui.recharge.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.LayoutAccountOverviewProductBinding;
import com.taobao.kepler2.ui.main.mine.bean.BalanceItemBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class AccountOverviewProductView extends LinearLayout {

    private LayoutAccountOverviewProductBinding dataBinding;
    private AccountOverViewProductAdapter adapter;

    public AccountOverviewProductView(Context context) {
        this(context, null);
    }

    public AccountOverviewProductView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AccountOverviewProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so init runs once per instance.
        init();
    }


    private void init() {
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_account_overview_product, this, true);
        // Hiding at inflation keeps an empty table off screen before setData runs.
        dataBinding.getRoot().setVisibility(GONE);
    }

    public void setData(boolean isSubAccount, boolean cashStatus, List<BalanceItemBean> list) {
        // Each call replaces the previous adapter instead of updating it.
        adapter = new AccountOverViewProductAdapter();
        adapter.setList(list);
        adapter.setCashStatus(cashStatus);
        adapter.setSubAccount(isSubAccount);
        dataBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        dataBinding.recycler.setAdapter(adapter);
        // Cash mode titles two columns (product line, cash balance); otherwise three (product
        // line, available coupons, coupon balance). Unused headers are blanked so a prior call's
        // text cannot linger.
        if (cashStatus) {
            dataBinding.tv1.setText("产品线");
            dataBinding.tv2.setText("现金余额");
            dataBinding.tv3.setText("");
            dataBinding.tv4.setText("");
        } else {
            dataBinding.tv1.setText("产品线");
            dataBinding.tv2.setText("可用优惠券");
            dataBinding.tv3.setText("优惠券余额");
            dataBinding.tv4.setText("");
        }
        dataBinding.getRoot().setVisibility(VISIBLE);
    }
}
