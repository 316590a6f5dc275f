/*
 * Binds the thirteen views of a CarApplyPage from an inflated view hierarchy into its public
 * fields, and clears them again. The constructor looks up each id through Utils and assigns the
 * result to the matching target field. unbind nulls every one of those fields and then drops the
 * target, so the two must be called in that order and unbind only once.
 */
package com.taobao.kepler.ui.car;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.LearningRichTextView;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

import pnf.this_.object.does.not.Exist;

public class CarApplyPage_ViewBinding<T extends CarApplyPage> implements Unbinder {
    protected T target;

    @UiThread
    public CarApplyPage_ViewBinding(T target, View view) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is absent from the view or the view
        // found is not of the given class; the quoted field name is used in that error message.
        target.kpContainer = Utils.findRequiredViewAsType(view, R.id.kpContainer, "field 'kpContainer'", KPContentContainer.class);
        target.mBar = Utils.findRequiredViewAsType(view, R.id.navbar, "field 'mBar'", NavigationToolbar.class);
        target.carPic = Utils.findRequiredViewAsType(view, R.id.car_apply_pic, "field 'carPic'", ImageView.class);
        target.carTitle = Utils.findRequiredViewAsType(view, R.id.car_apply_title, "field 'carTitle'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(view, R.id.car_apply_amount, "field 'amount'", TextView.class);
        target.campTimeTag = Utils.findRequiredViewAsType(view, R.id.car_camp_time_tag, "field 'campTimeTag'", TextView.class);
        target.campTime = Utils.findRequiredViewAsType(view, R.id.car_camp_time, "field 'campTime'", TextView.class);
        target.campAddress = Utils.findRequiredViewAsType(view, R.id.car_camp_address, "field 'campAddress'", TextView.class);
        target.funcFooter = Utils.findRequiredViewAsType(view, R.id.apply_func_footer, "field 'funcFooter'", ViewGroup.class);
        // carCal and carMapNav are bound as plain View, so only their presence is checked, not
        // their type.
        target.carCal = Utils.findRequiredView(view, R.id.car_calendar, "field 'carCal'");
        target.carMapNav = Utils.findRequiredView(view, R.id.car_map_nav, "field 'carMapNav'");
        target.webPage = Utils.findRequiredViewAsType(view, R.id.web_page, "field 'webPage'", LearningRichTextView.class);
        target.applyFooter = Utils.findRequiredViewAsType(view, R.id.apply_footer, "field 'applyFooter'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Exist.b(Exist.a() ? 1 : 0);
        T target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.kpContainer = null;
        target.mBar = null;
        target.carPic = null;
        target.carTitle = null;
        target.amount = null;
        target.campTimeTag = null;
        target.campTime = null;
        target.campAddress = null;
        target.funcFooter = null;
        target.carCal = null;
        target.carMapNav = null;
        target.webPage = null;
        target.applyFooter = null;

        // Clearing the stored target is what lets the null check above reject a repeated unbind.
        this.target = null;
    }
}
