/*
 * Binds each view field of a BudgetEditActivity.ItemVH to its child in a budget cell layout, and
 * clears those fields again on unbind. The constructor looks up all twelve ids under the given
 * source view; ButterKnife's required lookups throw when an id is missing or the view has the
 * wrong type, so the cell layout must contain every one of them. unbind works once, and a second
 * call throws because target has already been set to null.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class BudgetEditActivity$ItemVH_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the holder's fields; null after unbind means the bindings are
     * cleared.
     */
    private BudgetEditActivity.ItemVH target;

    @UiThread
    public BudgetEditActivity$ItemVH_ViewBinding(BudgetEditActivity.ItemVH target, View source) {
        // Stored first, so unbind can later find the holder these lookups fill.
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.cell_budget_edit_title, "field 'title'", TextView.class);
        target.adgCount = Utils.findRequiredViewAsType(source, R.id.cell_budget_edit_count_adg, "field 'adgCount'", TextView.class);
        target.kwCount = Utils.findRequiredViewAsType(source, R.id.cell_budget_edit_count_kw, "field 'kwCount'", TextView.class);
        target.switchOpen = Utils.findRequiredViewAsType(source, R.id.cell_budget_edit_switch, "field 'switchOpen'", SwitchCompat.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.cell_budget_edit_val, "field 'editText'", AppCompatEditText.class);
        target.valErr = Utils.findRequiredViewAsType(source, R.id.cell_budget_edit_val_err, "field 'valErr'", TextView.class);
        target.explain = Utils.findRequiredViewAsType(source, R.id.cell_budget_edit_explain, "field 'explain'", TextView.class);
        target.opStan = Utils.findRequiredViewAsType(source, R.id.cell_budget_edit_stan, "field 'opStan'", AppCompatRadioButton.class);
        target.opInte = Utils.findRequiredViewAsType(source, R.id.cell_budget_edit_inte, "field 'opInte'", AppCompatRadioButton.class);
        target.infoStan = Utils.findRequiredViewAsType(source, R.id.cell_budget_edit_stan_info, "field 'infoStan'", ImageView.class);
        target.infoInte = Utils.findRequiredViewAsType(source, R.id.cell_budget_edit_inte_info, "field 'infoInte'", ImageView.class);
        // limitPanel is declared as a plain View, so it needs no type check, only presence.
        target.limitPanel = Utils.findRequiredView(source, R.id.cell_budget_limit_panel, "field 'limitPanel'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BudgetEditActivity.ItemVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind call hits the exception above.
        this.target = null;

        target.title = null;
        target.adgCount = null;
        target.kwCount = null;
        target.switchOpen = null;
        target.editText = null;
        target.valErr = null;
        target.explain = null;
        target.opStan = null;
        target.opInte = null;
        target.infoStan = null;
        target.infoInte = null;
        target.limitPanel = null;
    }
}
