/*
 * Shows one editable cell per campaign warning received as JSON, where the user can switch a
 * budget limit on or off, enter a budget and pick between two delivery options, and then returns
 * the edited list as JSON. init parses the "confirmJson" extra and inflates one cell per entry. It
 * tags each cell with its ItemVH and tags the switch and radio buttons with the entry's index, so
 * listeners can map a view back to campaignWarningList by position; container child i must
 * therefore match list entry i. Listeners write choices into setupHasBudget and setupSmooth.
 * confirmFinish copies each entry's text into setupBudget, checks enabled limits against min and
 * max, and serializes the list into the result.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MCampaignWarningDTO;
import com.taobao.kepler.ui.view.toolbar.YesNoToolbar;

import java.util.ArrayList;
import java.util.List;

public class BudgetEditActivity extends ZtcBaseActivity {

    private static final String TAG = BudgetEditActivity.class.getSimpleName();

    /**
     * Result code for confirming; the edited list travels in the result intent's "confirmJson"
     * extra.
     */
    public static int RET_CODE_CONFIRM = 0;
    /**
     * Result code for cancel and back, set with no data intent.
     */
    public static int RET_CODE_CANCLE = 1;

    @BindView(R.id.toolbar)
    YesNoToolbar toolbar;

    @BindView(R.id.budget_edit_sv)
    ScrollView sv;
    @BindView(R.id.budget_edit_container)
    LinearLayout container;

    private LayoutInflater mInflater;
    private Drawable onlineDrawable;
    private Drawable offlineDrawable;

    /**
     * Null when the extra is empty or fails to parse, and then no cells are built.
     */
    private List<MCampaignWarningDTO> campaignWarningList;

    /**
     * Inclusive bounds checked in confirmFinish; BudgetRangeWatcher keeps its own copy of the same
     * numbers, so changing these leaves the live error hint unchanged.
     */
    private long min = 30;
    private long max = 2000000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_edit);
        ButterKnife.bind(this);

        init();
    }

    private void init() {

        onlineDrawable = ContextCompat.getDrawable(this, R.drawable.online_status);
        offlineDrawable = ContextCompat.getDrawable(this, R.drawable.pause_status);

        toolbar.setTitle(getResources().getString(R.string.title_budget_edit));
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
        toolbar.useTextStyle(true);

        mInflater = LayoutInflater.from(this);
        String confirmJson = getIntent().getStringExtra("confirmJson");
        if (!TextUtils.isEmpty(confirmJson)) {
            try {
                campaignWarningList = JSON.parseObject(confirmJson,
                    new TypeReference<ArrayList<MCampaignWarningDTO>>() {
                    });
            } catch (Exception e) {
                Log.e(TAG, "parse json err", e);
            }
        }

        // A missing or unparsable list counts as zero entries.
        int confirmSize = campaignWarningList == null ? 0 : campaignWarningList.size();
        container.removeAllViews();
        for (int i = 0; i < confirmSize; i++) {
            View cellLayout = mInflater.inflate(R.layout.cell_budget_edit, container, false);
            // Every cell reuses the same child ids, so automatic state saving keyed by id could
            // let one cell's restored state overwrite the others; opting cells out keeps each one
            // filled from its own DTO.
            cellLayout.setSaveFromParentEnabled(false);

            ItemVH holder = new ItemVH(cellLayout);
            // The default tag carries the holder, which listeners and confirmFinish read back
            // through container.getChildAt(i).getTag().
            cellLayout.setTag(holder);
            cellLayout.setTag(R.id.budget_edit_container, i);

            container.addView(cellLayout);
        }

        // Runs after every cell is added, pairing child i with list entry i.
        int childSize = container.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = container.getChildAt(i);

            ItemVH holder = (ItemVH) child.getTag();
            MCampaignWarningDTO mCampaignWarningDTO = campaignWarningList.get(i);
            // Listeners go on before the data, so the setChecked calls in setupItemData fire them
            // whenever a state actually changes, writing the first setupHasBudget or setupSmooth
            // values into the DTO.
            setupListener(holder, i);
            setupItemData(holder, mCampaignWarningDTO);
        }
    }

    private void setupListener(ItemVH holder, int i) {

        holder.infoStan.setOnClickListener(onHelpInfoClickListener);
        holder.infoInte.setOnClickListener(onHelpInfoClickListener);

        holder.switchOpen.setTag(i);
        holder.switchOpen.setOnCheckedChangeListener(onSwitchCheckedChangeListener);

        // All four watchers get every callback, in this order; three of them call setText, which
        // re-enters every watcher with the rewritten text before the outer call returns.
        holder.editText.addTextChangedListener(new BudgetRangeWatcher(holder.editText, holder.valErr));
        holder.editText.addTextChangedListener(new LeadingZeroWatcher(holder.editText));
        holder.editText.addTextChangedListener(new DecimalLimitWatcher(holder.editText));
        holder.editText.addTextChangedListener(new SeparatorStripWatcher(holder.editText));

        holder.opStan.setTag(i);
        holder.opStan.setOnCheckedChangeListener(onRadioCheckedChangeListener);
        holder.opInte.setTag(i);
        holder.opInte.setOnCheckedChangeListener(onRadioCheckedChangeListener);
    }

    private void setupItemData(ItemVH holder, MCampaignWarningDTO mCampaignWarningDTO) {

        holder.title.setText(mCampaignWarningDTO.campaignName);
        // Status "1" gets the online icon; any other value, including null, gets the paused icon.
        if (TextUtils.equals("1", mCampaignWarningDTO.status)) {
            holder.title
                .setCompoundDrawablesWithIntrinsicBounds(onlineDrawable, null, null, null);
        } else {
            holder.title
                .setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null);
        }
        // A missing count shows as "--" instead of an empty number.
        if (TextUtils.isEmpty(mCampaignWarningDTO.adgroupCountFormat)) {
            holder.adgCount.setText("单元: --个");
        } else {
            holder.adgCount.setText(String.format("单元: %s个", mCampaignWarningDTO.adgroupCountFormat));
        }
        if (TextUtils.isEmpty(mCampaignWarningDTO.keywordCountFormat)) {
            holder.kwCount.setText("关键词: --个");
        } else {
            holder.kwCount.setText(String.format("关键词: %s个", mCampaignWarningDTO.keywordCountFormat));
        }
        // hasBudget "1" shows the limit panel; if this changes the switch state,
        // onSwitchCheckedChangeListener also records setupHasBudget.
        if (TextUtils.equals("1", mCampaignWarningDTO.hasBudget)) {
            holder.switchOpen.setChecked(true);
            holder.limitPanel.setVisibility(View.VISIBLE);
        } else {
            holder.switchOpen.setChecked(false);
            holder.limitPanel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mCampaignWarningDTO.suggestBudget)) {
            // setText runs the input watchers on the suggested value, and the cursor then moves to
            // the end of whatever text remains.
            holder.editText.setText(mCampaignWarningDTO.suggestBudget);
            holder.editText.setSelection(holder.editText.getText().length());
        } else {
            holder.editText.setText("");
        }
        if (!TextUtils.isEmpty(mCampaignWarningDTO.suggestValue)) {
            holder.explain.setText(mCampaignWarningDTO.suggestValue);
        } else {
            holder.explain.setText("");
        }

        // smooth "0" selects standard delivery; any other value, including null, selects the other
        // option.
        if (TextUtils.equals("0", mCampaignWarningDTO.smooth)) {
            holder.opStan.setChecked(true);
            holder.opInte.setChecked(false);
        } else {
            holder.opStan.setChecked(false);
            holder.opInte.setChecked(true);
        }
    }

    private YesNoToolbar.YesNoActionListener onToolbarActionListener = new YesNoToolbar.YesNoActionListener() {
        @Override
        public void onTitleAction() {

        }

        @Override
        public void onCancel() {
            cancleFinish();
        }

        @Override
        public void onConfirm() {
            confirmFinish();
        }
    };

    /**
     * Both help icons share this listener, which picks the title and explanation strings by the
     * clicked view's id.
     */
    private View.OnClickListener onHelpInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.cell_budget_edit_stan_info:

                    mDialogHelper.showHelpInfo(getString(R.string.budget_standard_title), getString(R.string.budget_standard_explain));
                    break;

                case R.id.cell_budget_edit_inte_info:

                    mDialogHelper.showHelpInfo(getString(R.string.budget_intelligence_title), getString(R.string.budget_intelligence_explain));
                    break;
            }
        }
    };

    /**
     * The index comes from the switch's tag; the handler records the choice as "1" or "0" in
     * setupHasBudget and shows or hides that cell's limit panel to match.
     */
    private CompoundButton.OnCheckedChangeListener onSwitchCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            int i = (int) buttonView.getTag();
            View view = container.getChildAt(i);
            ItemVH holder = (ItemVH) view.getTag();
            MCampaignWarningDTO dto = campaignWarningList.get(i);
            if (isChecked) {
                // setupHasBudget
                dto.setupHasBudget = "1";
                holder.limitPanel.setVisibility(View.VISIBLE);
            } else {
                // setupHasBudget
                dto.setupHasBudget = "0";
                holder.limitPanel.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Makes the two buttons behave as one exclusive choice. Checking one records setupSmooth and
     * unchecks the other, which calls back here with isChecked false and does nothing. For
     * example, tapping opInte sets setupSmooth to "1", and the resulting opStan unchecked callback
     * is ignored.
     */
    private CompoundButton.OnCheckedChangeListener onRadioCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            int resId = buttonView.getId();
            int i = (int) buttonView.getTag();
            View view = container.getChildAt(i);
            ItemVH holder = (ItemVH) view.getTag();
            MCampaignWarningDTO dto = campaignWarningList.get(i);

            switch (resId) {

                case R.id.cell_budget_edit_stan:

                    if (isChecked) {
                        dto.setupSmooth = "0";
                        holder.opInte.setChecked(false);
                    }
                    break;

                case R.id.cell_budget_edit_inte:

                    if (isChecked) {
                        dto.setupSmooth = "1";
                        holder.opStan.setChecked(false);
                    }
                    break;
            }
        }
    };

    private void cancleFinish() {
        setResult(RET_CODE_CANCLE);
        // Both exit paths use the same fade animations.
        finishWithCustAnim(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Walks the cells in order. The first entry with its limit on and a budget that fails
     * validation stops the walk, shows a tip and scrolls toward its input, and then no result is
     * set and the screen stays open.
     */
    private void confirmFinish() {

        int size = container.getChildCount();
        for (int i = 0; i < size; i++) {
            // 对各个子项的数据进行检测
            MCampaignWarningDTO dto = campaignWarningList.get(i);
            ItemVH holder = (ItemVH) container.getChildAt(i).getTag();

            // The raw text is stored even when the limit is off, so disabled entries keep their
            // text unchecked.
            String val = holder.editText.getText().toString();
            // setupBudget
            dto.setupBudget = val;

            // setupHasBudget
            boolean hasLimit = TextUtils.equals("1", dto.setupHasBudget);

            // Only entries whose setupHasBudget is "1" are validated; a null or "0" value skips
            // the check.
            try {
                if (hasLimit) {
                    /**
                     * 如果开启了预算限制，校验失败则终止，提示并滚动到对应的输入框
                     */
                    long l = Long.parseLong(val);
                    // Examples: "150" lies within [30, 2000000] and passes; "20" is below min and
                    // fails.
                    if (min > l || l > max) {
                        mDialogHelper.showTips("参数错误");
                        sv.smoothScrollTo(0, holder.editText.getTop());
                        return;
                    } else {
                        // setupBudget
                        dto.setupBudget = l + "";
                    }
                }
            } catch (Exception e) {
                mDialogHelper.showTips("参数错误");
                sv.smoothScrollTo(0, holder.editText.getTop());
                return;
            }
        }

        String confirmJson;
        try {
            // Serializes the whole list, including the setup fields written by the listeners and
            // by the loop above.
            confirmJson = JSON.toJSONString(campaignWarningList);
        } catch (Exception e) {
            mDialogHelper.showTips("保存数据遇到了错误");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("confirmJson", confirmJson);
        setResult(RET_CODE_CONFIRM, intent);

        finishWithCustAnim(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is routed to the cancel path, so it sets the cancel code and uses the same exit
        // animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancleFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Holds one cell's views, filled by the generated view binding when constructed. limitPanel
     * has package access, unlike the other fields.
     */
    public static class ItemVH {

        @BindView(R.id.cell_budget_edit_title)
        public TextView title;
        @BindView(R.id.cell_budget_edit_count_adg)
        public TextView adgCount;
        @BindView(R.id.cell_budget_edit_count_kw)
        public TextView kwCount;
        @BindView(R.id.cell_budget_edit_switch)
        public SwitchCompat switchOpen;

        @BindView(R.id.cell_budget_edit_val)
        public AppCompatEditText editText;
        @BindView(R.id.cell_budget_edit_val_err)
        public TextView valErr;
        @BindView(R.id.cell_budget_edit_explain)
        public TextView explain;

        @BindView(R.id.cell_budget_edit_stan)
        public AppCompatRadioButton opStan;//标准投放
        @BindView(R.id.cell_budget_edit_inte)
        public AppCompatRadioButton opInte;//智能投放

        @BindView(R.id.cell_budget_edit_stan_info)
        public ImageView infoStan;
        @BindView(R.id.cell_budget_edit_inte_info)
        public ImageView infoInte;

        @BindView(R.id.cell_budget_limit_panel)
        View limitPanel;

        public ItemVH(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 处理前端对budget进行设置时进行的简单验证
     */
    private static class BudgetRangeWatcher implements TextWatcher {

        private EditText editText;
        private TextView errorView;
        /**
         * Same inclusive range as the activity's min and max, kept as separate copies.
         */
        private long minBudget = 30;
        private long maxBudget = 2000000;

        public BudgetRangeWatcher(EditText editText, TextView errorView) {
            this.editText = editText;
            this.errorView = errorView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the error view whenever the text is not a whole number in range. Examples: ""
            // and "12.5" fail to parse and show it, "30" hides it, and "2000001" shows it.
            String str = editText.getText().toString();
            try {
                long l = Long.parseLong(str);
                if (minBudget <= l && l <= maxBudget) {
                    errorView.setVisibility(View.GONE);
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 处理前端对budget进行设置要删除 0001 的问题
     */
    private static class LeadingZeroWatcher implements TextWatcher {

        private EditText editText;

        public LeadingZeroWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A text that starts with "0", has more than one character and does not continue with
            // "." is cut back to "0". For example, "05" becomes "0", while "0.5" and a lone "0"
            // are kept.
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                // setText re-enters all watchers with "0", which this check then leaves alone, so
                // the rewrite does not loop.
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * 处理前端对budget进行设置时小数点后最多保留两位的问题
     */
    private static class DecimalLimitWatcher implements TextWatcher {

        private EditText editText;

        public DecimalLimitWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = editText.getText().toString();
            if (str.contains(".")) {

                // Digits after the first "." equal length minus one minus its index. For "12.345"
                // that is 6 - 1 - 2 = 3, which is more than 2, so the text is cut to substring(0,
                // 5), giving "12.34".
                if (str.length() - 1 - str.toString().indexOf(".") > 2) {
                    str = str.substring(0, str.toString().indexOf(".") + 3);
                    editText.setText(str);
                    Editable editable = editText.getText();
                    editText.setSelection(editable.length());
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * 处理前端对budget进行设置要删除 逗号和减号 的问题
     */
    private static class SeparatorStripWatcher implements TextWatcher {

        private EditText editText;

        public SeparatorStripWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String str = editText.getText().toString();
            // Removes every comma and minus sign and puts the cursor at the end; for example
            // "-1,000" becomes "1000". The rewritten text no longer matches, so the re-entered
            // call makes no change.
            if (str.contains(",") || str.contains("-")) {

                str = str.replace(",", "");
                str = str.replace("-", "");

                editText.setText(str);
                Editable editable = editText.getText();
                editText.setSelection(editable.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
