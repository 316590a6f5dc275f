/*
 * Wires IntroActivity's back container, back icon, pager and page indicator from the activity's
 * view tree into its fields, then releases them on unbind. The constructor stores target first so
 * that unbind can later tell whether the binding is still live.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.ReboundIndicator;

import pnf.this_.object.does.not.Exist;

/**
 * Binds the back container, back icon, viewpager and indicator for IntroActivity. After unbind all
 * four fields are null, so any later access fails.
 */
public class IntroActivity_ViewBinding<T extends IntroActivity> implements Unbinder {
    protected T target;

    @UiThread
    public IntroActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rlBackContainer = Utils.findRequiredViewAsType(source, R.id.rl_back_container, "field 'rlBackContainer'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivBack'", ImageView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.intro_pager, "field 'viewpager'", ViewPager.class);
        // The indicator is looked up as ReboundIndicator, so a layout with another view type under
        // intro_indicator fails here, with an error naming the field, rather than later.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.intro_indicator, "field 'indicator'", ReboundIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Exist.b(Exist.a() ? 1 : 0);

        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlBackContainer = null;
        target.ivBack = null;
        target.viewpager = null;
        target.indicator = null;

        // Clearing target last makes any repeat call hit the already-cleared check above.
        this.target = null;
    }
}
