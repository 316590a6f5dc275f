/*
 * A FrameLayout that inflates a layout showing real-time cost, balance and a charge button into
 * itself. It then binds those views to its public fields. Each of the three constructors funnels
 * into init, so the fields are ready however the view is created.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class HomeCostModule extends FrameLayout {

    private View mView;
    @BindView(R.id.real_time_cost)
    public TextView realTimeCost;
    @BindView(R.id.balance)
    public TextView balance;
    @BindView(R.id.cell_home_item_charge_go)
    public Button cellHomeItemChargeGo;
    public HomeCostModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HomeCostModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeCostModule(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        Exist.record(Exist.check() ? 1 : 0);
        // Passing this as the root attaches the layout as a child. The call returns the root, so
        // mView refers to this module itself.
        mView = View.inflate(context, R.layout.home_cost_layout, this);
        // Binding has to come after inflation, because the views are only found once they exist.
        ButterKnife.bind(this,mView);
    }
}
