/*
 * Lets the user pick up to a set number of ad groups from a list and open a landscape comparison
 * of them. The launcher writes the ad-group and field lists into the intent as JSON strings.
 * onCreate parses them back, builds one checkable row per ad group and gives every row the same
 * CheckListener. That listener caps the selection, keeps checkedItems free of duplicates and
 * enables the compare button only while the list is non-empty. Pressing compare sorts the picks
 * back into list order, opens CompareLandscapeActivity, logs the chosen ids and closes this
 * screen.
 */
package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.AdgDTO;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.ui.ViewWrapper.WeekReportNewAdgItem;
import com.taobao.kepler.ui.model.LandscapeCompareDTO;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.TVUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeekReportAdgCompareActivity extends ZtcBaseActivity {

    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;
    @BindView(R.id.week_report_adg_compare_hint)
    TextView hintText;
    @BindView(R.id.compare_adg_item_container)
    LinearLayout container;
    @BindView(R.id.cancel)
    Button cancelBtn;
    @BindView(R.id.start_compare_btn)
    TextView startCompareTv;
    @BindView(R.id.start_compare_frame)
    View startCompareFrame;

    /**
     * Ad groups in the order received; their positions set the order in which the compare screen
     * shows the picks.
     */
    private List<AdgDTO> data;
    private List<MKeyValueDTO> fieldList;
    /**
     * Rows that are currently checked, kept in tap order until onStartCompareClick sorts them.
     */
    private List<WeekReportNewAdgItem> checkedItems;
    private int mMaxSelectCount;
    private String startTime;
    private String endTime;
    private long comparedWeekType;

    /**
     * Both lists travel as JSON text and are read back with JSON.parseArray in onCreate.
     */
    public static void lunchActivity(Context host,
                                     List<AdgDTO> data, int maxSelectCount,
                                     String startTime, String endTime,
                                     long comparedWeekType, List<MKeyValueDTO> fieldList) {
        Intent intent = new Intent(host, WeekReportAdgCompareActivity.class);
        intent.putExtra("data", JSON.toJSON(data).toString());
        intent.putExtra("max_count", maxSelectCount);
        intent.putExtra("start_time", startTime);
        intent.putExtra("end_time", endTime);
        intent.putExtra("compared_week_type", comparedWeekType);
        intent.putExtra("field_list", JSON.toJSON(fieldList).toString());
        host.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any row exists, because the listener given to the rows reads and changes
        // this list.
        checkedItems = new ArrayList<>();

        setContentView(R.layout.activity_week_report_adg_compare);
        ButterKnife.bind(this);

        // An exception at any step skips all the steps after it, and those fields keep their Java
        // defaults. For example, a failed parse of data leaves mMaxSelectCount at 0 rather than 3,
        // so allowChecked refuses every check.
        try {
            data = JSON.parseArray(getIntent().getStringExtra("data"), AdgDTO.class);
            fieldList = JSON.parseArray(getIntent().getStringExtra("field_list"), MKeyValueDTO.class);
            mMaxSelectCount = getIntent().getIntExtra("max_count", 3);
            startTime = getIntent().getStringExtra("start_time");
            endTime = getIntent().getStringExtra("end_time");
            comparedWeekType = getIntent().getLongExtra("compared_week_type", 1L);
        } catch (Exception e) {

        }

        hintText.setText(String.format("最多选择%d个宝贝对比", mMaxSelectCount));

        // Without parseable data the container stays empty and nothing can be selected.
        if(data != null){

            for (AdgDTO adg : data) {
                WeekReportNewAdgItem newAdgItem = (WeekReportNewAdgItem) WeekReportNewAdgItem.create(this, container)
                        .setMode(true)
                        .applyData(adg);

                // Every row shares mListener, so checks made on any row feed the single
                // checkedItems list.
                newAdgItem.setCheckListener(mListener);
                container.addView(newAdgItem.getView());
            }
        }

        toolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override
            public void onTitleAction(){ }
            @Override
            public void onRightImgAction(){ }
            @Override
            public void onAssistAction(){ }
            @Override
            public void onGoBackAction(){
                finish();
            }
        });

        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.hideAssistAction();
        toolbar.setTitle("TOP新增宝贝对比");

        cancelBtn.setOnClickListener(this::onCancelClick);
        startCompareFrame.setOnClickListener(this::onStartCompareClick);
        // Starts unclickable; onCheckeChanged makes it clickable once the first row is checked.
        startCompareFrame.setClickable(false);
    }

    void onCancelClick(View clickView) {
        finish();
    }


    /**
     * Orders rows by their ad group's index in data, found with indexOf and so with AdgDTO
     * equality. For indexes 4 and 1 it returns 3, which puts item2 first.
     */
    int compareByDataOrder(WeekReportNewAdgItem item1, WeekReportNewAdgItem item2) {
        return data.indexOf(item1.getDto()) - data.indexOf(item2.getDto());
    }

    void onStartCompareClick(View clickView) {
        // Restores list order, so the comparison does not depend on the order in which the user
        // tapped the rows.
        Collections.sort(checkedItems, this::compareByDataOrder);

        List<AdgDTO> checkedAdgsOrdered = new ArrayList<>();
        for (WeekReportNewAdgItem item: checkedItems){
            checkedAdgsOrdered.add(item.getDto());
        }

        List<LandscapeCompareDTO> compareDTO = LandscapeCompareDTO.from(checkedAdgsOrdered);
        CompareLandscapeActivity.launchActivity(this, compareDTO, fieldList, comparedWeekType, startTime, endTime);

        // Ids come from the already sorted list, so the logged comma-joined string follows list
        // order as well.
        List<String> checkedIds = new ArrayList<>(checkedAdgsOrdered.size());
        for (AdgDTO dto : checkedAdgsOrdered) {
            checkedIds.add(String.valueOf(dto.adgroupId));
        }
        KeplerUtWidget.utWidget(WeekReportActivity.class, KeplerUtWidget.TargetEvents.Unscramble_Compare_Commit, "宝贝列表：", TextUtils.join(",", checkedIds));
        finishWithAnim(0);
    }

    private WeekReportNewAdgItem.CheckListener mListener = new WeekReportNewAdgItem.CheckListener() {

        @Override
        public boolean allowChecked() {
            // With a cap of 3 and three rows checked, 3 < 3 is false, so a fourth check is refused
            // and a tip repeats the limit.
            boolean allow = checkedItems.size() < mMaxSelectCount;

            if (!allow) {
                mDialogHelper.showTips(String.format("最多选择%d个宝贝对比", mMaxSelectCount));
            }

            return allow;
        }

        @Override
        public void onCheckeChanged(WeekReportNewAdgItem newAdgItem, boolean isChecked) {
            if(isChecked){
                // A row that reports checked twice is added only once, so it cannot use up two
                // slots of the cap.
                if (!checkedItems.contains(newAdgItem)) {
                    checkedItems.add(newAdgItem);
                }
            }
            else{
                checkedItems.remove(newAdgItem);
            }

            // The button's look and clickability follow the list: when it is empty the text turns
            // greyed blue with the disabled icon, otherwise the text is white with the enabled
            // icon.
            if(checkedItems.isEmpty()){
                startCompareFrame.setClickable(false);
                startCompareTv.setEnabled(false);
                startCompareTv.setTextColor(Color.rgb(120,164,223));
                TVUtils.setLeftDrawable(startCompareTv, R.drawable.icon_compare_disable);
            }
            else{
                startCompareFrame.setClickable(true);
                startCompareTv.setEnabled(true);
                startCompareTv.setTextColor(0xffffffff);
                TVUtils.setLeftDrawable(startCompareTv, R.drawable.icon_compare_enable);
            }
        }
    };
}
