/*
 * A FrameLayout that inflates the home cost layout into itself and binds a charge button and three
 * text fields: charge, budget and balance. Every constructor calls init, so the fields are filled
 * once construction returns, whether the view is built in code or from XML.
 */
package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzHomeCost extends FrameLayout {
  @BindView(2131624455)
  public Button cellHomeItemChargeGo;
  @BindView(2131624452)
  public TextView charge;
  @BindView(ZzResources.IdResources.budget)
  public TextView budget;
  @BindView(2131624454)
  public TextView balance;

  private View mView;

  public ZzHomeCost(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public ZzHomeCost(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ZzHomeCost(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context){
    // Because this is passed as root, the layout is attached to this FrameLayout and the call
    // returns this, so mView is the frame itself and binding searches its new children.
    mView = View.inflate(context, ZzResources.LayoutIds.zz_home_cost_layout, this);
    ButterKnife.bind(this,mView);
  }
}
