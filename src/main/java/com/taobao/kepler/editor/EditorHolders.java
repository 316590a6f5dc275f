/*
 * Declares the view holders for the editing screens. Each nested static class wraps one inflated
 * view and exposes its child views as public fields tagged with @BindView ids. The matching
 * _ViewBinding classes fill those fields from that view and null them on unbind, so the fields are
 * usable only between binding and unbind. Only EditBudgetHolder adds behaviour, toggling the
 * visibility of its bound groups; the other holders are plain field containers.
 */
package com.taobao.kepler.editor;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.editor.ui.EditorLinearList;
import com.taobao.kepler.editor.widget.EditNavBar;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.video.holder.ClickableHolder;
import com.taobao.kepler.video.widget.linearList.LinearViewHolder;

import pnf.this_.object.does.not.Exist;

/**
 * 通用编辑页面holder定义
 */
public class EditorHolders {

    /**
     * Holder for the page frame: a navigation bar, a content container and a content FrameLayout,
     * all bound from the root view.
     */
    public static class EditOpPageHolder extends ClickableHolder {
        @BindView(R.id.nav_toolbar)
        public EditNavBar toolbar;

        @BindView(R.id.kpContainer)
        public KPContentContainer kpContainer;

        @BindView(R.id.content)
        public FrameLayout content;

        public EditOpPageHolder(View itemView) {
            super(itemView);
        }
    }


    public static class EditNameHolder extends ClickableHolder {
        @BindView(R.id.edit_text)
        public EditText mEditText;

        public EditNameHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Pairs a title with a SwitchCompat under switch_compat, the same id EditBudgetHolder uses for
     * its switch.
     */
    public static class EditStatusHolder extends ClickableHolder {
        @BindView(R.id.switch_title)
        public TextView mTitle;

        @BindView(R.id.switch_compat)
        public SwitchCompat mSwitch;

        public EditStatusHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Budget editor holder: an amount EditText, an on/off switch, a two-button radio group, and
     * several groups whose visibility budgetOpen and budgetTips set.
     */
    public static class EditBudgetHolder extends ClickableHolder {
        @BindView(R.id.edit_budget)
        public EditText mEditText;

        @BindView(R.id.switch_compat)
        public SwitchCompat mSwitch;

        @BindView(R.id.edit_radio_group)
        public RadioGroup mRadioGroup;

        @BindView(R.id.radio_btn_0)
        public RadioButton mRadioBtn0;

        @BindView(R.id.radio_btn_1)
        public RadioButton mRadioBtn1;

        @BindView(R.id.editor_budget_detail)
        public ViewGroup budgetDetail;

        @BindView(R.id.editor_budget_tips)
        public ViewGroup budgetTip;

        @BindView(R.id.editor_budget_close_desc)
        public ViewGroup budgetCloseDesc;

        @BindView(R.id.editor_budget_open_desc)
        public ViewGroup budgetOpenDesc;

        @BindView(R.id.edit_budget_content)
        public ViewGroup budgetContent;

        public EditBudgetHolder(View itemView) {
            super(itemView);
        }

        /**
         * Switches the view between the open and closed budget states. It changes only the switch
         * label, not its checked state, which is left to the caller. Example: budgetOpen(false)
         * labels the switch 未开启, hides budgetContent and budgetOpenDesc with GONE so they take no
         * space, and shows budgetCloseDesc. true does the reverse, so exactly one description
         * group is visible after each call.
         */
        public void budgetOpen(boolean budgetOpen) {
            Exist.mark(Exist.enabled() ? 1 : 0);
            if (!budgetOpen) {
                mSwitch.setText("未开启");
                budgetContent.setVisibility(View.GONE);

                budgetOpenDesc.setVisibility(View.GONE);
                budgetCloseDesc.setVisibility(View.VISIBLE);
            } else {
                mSwitch.setText("已开启");
                budgetContent.setVisibility(View.VISIBLE);

                budgetOpenDesc.setVisibility(View.VISIBLE);
                budgetCloseDesc.setVisibility(View.GONE);
            }
        }

        /**
         * Shows budgetTip when budgetTips is true and hides it with GONE otherwise. budgetDetail
         * is never touched here.
         */
        public void budgetTips(boolean first, boolean budgetTips) {
            Exist.mark(Exist.enabled() ? 1 : 0);
            if (budgetTips) {
                budgetTip.setVisibility(View.VISIBLE);
            } else {
                budgetTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Platform budget holder: a budget EditText, a seek bar with position and duration labels, a
     * checkbox, and the ViewGroup under edit_plat_seekbar.
     */
    public static class EditPlatHolder extends ClickableHolder {
        @BindView(R.id.edit_plat_budget)
        public EditText mPlatBudget;

        @BindView(R.id.edit_seekbar)
        public SeekBar mSeekbar;

        @BindView(R.id.seekbar_pos)
        public TextView mPosTv;

        @BindView(R.id.seekbar_dur)
        public TextView mDurTv;

        /**
         * Typed as AppCompatCheckBox, so the view under check_btn must be one.
         */
        @BindView(R.id.check_btn)
        public AppCompatCheckBox radioBtn1;

        @BindView(R.id.edit_plat_seekbar)
        public ViewGroup mPlatSeekbar;

        public EditPlatHolder(View itemView) {
            super(itemView);
        }
    }

    public static class EditDefPriceHolder extends ClickableHolder {
        @BindView(R.id.edit_prices)
        public EditText editPrices;

        public EditDefPriceHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Mobile rate holder: rate containers and inputs, a seek bar with its labels, and a three-part
     * formula group. Its seek bar ids match EditPlatHolder's, and its formula ids match
     * EditorLinearItemHolder's.
     */
    public static class EditMobileRateHolder extends ClickableHolder {

        @BindView(R.id.adg_mobile_price_rate)
        public ViewGroup adgMobileRate;

        @BindView(R.id.campaign_mobile_rate)
        public TextView campMobileRate;

        @BindView(R.id.radio_btn_0)
        public RadioButton radioButton0;
        @BindView(R.id.radio_btn_1)
        public RadioButton radioButton1;

        @BindView(R.id.adg_prices_rate)
        public EditText adgPricesRate;

        @BindView(R.id.seebar_drag_text)
        public TextView mDragText;
        @BindView(R.id.edit_seekbar)
        public SeekBar mSeekbar;
        @BindView(R.id.seekbar_pos)
        public TextView mPosTv;
        @BindView(R.id.seekbar_dur)
        public TextView mDurTv;

        @BindView(R.id.mobile_bid_formula)
        public ViewGroup mFormula;

        @BindView(R.id.formula_left)
        public TextView formulaLeft;
        @BindView(R.id.formula_mid)
        public TextView formulaMid;
        @BindView(R.id.formula_right)
        public TextView formulaRight;


        public EditMobileRateHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Extends LinearViewHolder instead of ClickableHolder. Its fields are still filled by the
     * matching binding class.
     */
    public static class EditorLinearItemHolder extends LinearViewHolder {

        @BindView(R.id.radio_btn_0)
        public RadioButton radioBtn;

        @BindView(R.id.bid_price)
        public TextView bidPrice;

        @BindView(R.id.edit_define_price)
        public EditText definePrice;

        @BindView(R.id.mobile_bid_formula)
        public ViewGroup mFormula;

        @BindView(R.id.formula_left)
        public TextView formulaLeft;
        @BindView(R.id.formula_mid)
        public TextView formulaMid;
        @BindView(R.id.formula_right)
        public TextView formulaRight;
        @BindView(R.id.formula_predict)
        public TextView formulaPredict;

        public EditorLinearItemHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Price holder with quality score and rank values, an EditorLinearList, and a goto row with a
     * title.
     */
    public static class EditPcPriceHolder extends ClickableHolder {
        @BindView(R.id.quality_score_tv)
        public TextView qualityScore;

        @BindView(R.id.qulity_score_value)
        public TextView scoreValue;

        @BindView(R.id.rank_tv)
        public TextView rankTv;

        @BindView(R.id.rank_value)
        public TextView rankValue;

        @BindView(R.id.editorLinearList)
        public EditorLinearList linearList;

        @BindView(R.id.editor_prices_goto)
        public ViewGroup mPricesGoto;

        @BindView(R.id.editor_prices_nav_title)
        public TextView mNavTitle;

        public EditPcPriceHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds an EditorLinearList and a confirm TextView. The list uses the same editorLinearList id
     * as EditPcPriceHolder.
     */
    public static class EditBatchPricesHolder extends ClickableHolder {
        @BindView(R.id.editorLinearList)
        public EditorLinearList linearList;

        @BindView(R.id.edit_commit_confirm)
        public TextView confirm;

        public EditBatchPricesHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Match scope holder: a title, two radio buttons and a goto group.
     */
    public static class EditMatchHolder extends ClickableHolder {
        @BindView(R.id.matchScope_nav_title)
        public TextView navTitle;
        @BindView(R.id.radio_btn_0)
        public RadioButton radioButton0;
        @BindView(R.id.radio_btn_1)
        public RadioButton radioButton1;
        @BindView(R.id.editor_match_goto)
        public ViewGroup mGoto;

        public RadioButtonGroup mRadioGroup;

        public EditMatchHolder(View itemView) {
            super(itemView);
        }
    }

}
