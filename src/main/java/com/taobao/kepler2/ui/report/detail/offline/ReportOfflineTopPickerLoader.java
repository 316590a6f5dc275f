/*
 * Builds the offline report's top bar: an optional grey fixed title cell followed by one tappable
 * cell per ProductFilter. setFilterData trims or appends cells and, for each new cell, stores its
 * initially selected option in the shared configuration. Tapping a cell opens a
 * NormalFilterPickerLoader. Confirming a normal option updates the cell's label and the
 * configuration. The "custom" option instead opens a date-range picker that stores the start and
 * end dates and sets the custom flag. Both paths then call the listener given to
 * setOnFilterChangeListener.
 */
package com.taobao.kepler2.ui.report.detail.offline;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ViewReportOfflineTopPickerBinding;
import com.taobao.kepler.utils.DimenUtil;
import app.listener.ViewClickListener;
import com.taobao.kepler2.common.ut.UtClickBean;
import com.taobao.kepler2.common.view.BaseViewLoader;
import com.taobao.kepler2.framework.net.response.report.ProductFilter;
import com.taobao.kepler2.ui.report.detail.offline.picker.NormalFilterPickerLoader;
import com.taobao.kepler2.ui.report.detail.offline.picker.ReportCustomDateDatePickerLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ReportOfflineTopPickerLoader extends BaseViewLoader<ViewReportOfflineTopPickerBinding> {
    private ViewClickListener onFilterChangeListener;

    /**
     * Inflates the bar with no parent and gives it full width and a fixed height of 48dp.
     */
    public static ReportOfflineTopPickerLoader create(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_report_offline_top_picker, null, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(context, 48)));
        return new ReportOfflineTopPickerLoader(view);
    }

    public ReportOfflineTopPickerLoader(View root) {
        super(root);
    }

    /**
     * A null list changes nothing. Cells past the new count are removed from the end. Null entries
     * still count toward the size, but get no cell.
     */
    public void setFilterData(List<ProductFilter> filterList, String title) {
        if (filterList != null) {
            int newCount = filterList.size();
            int viewCount = mViewBinding.llContainer.getChildCount();
            while (viewCount > newCount) {
                mViewBinding.llContainer.removeViewAt(viewCount - 1);
                viewCount = mViewBinding.llContainer.getChildCount();
            }

            showFixedCell(title);

            for (int i = 0; i < filterList.size(); i++) {
                ProductFilter productFilter = filterList.get(i);
                if (productFilter != null) {
                    View productCell;
                    // Cells at positions that already exist are reused as they are: their label
                    // and click handler stay bound to the filter they were built for, and only
                    // their layout params are updated.
                    if (i < viewCount) {
                        productCell = mViewBinding.llContainer.getChildAt(i);
                    } else {
                        String pickerTitle = "转化周期切换";
                        int showCell = 0;
                        if (ReportOfflineTopPickerConfiguration.COMPARE_RANGE_DATE.equals(productFilter.filterCode)) {
                            pickerTitle = "数据周期切换";
                            // When the data-period filter is one of several, its cell starts on
                            // the second option; for example, two filters give showCell 1, so the
                            // cell shows filterList.get(1).
                            if (filterList.size() > 1) {
                                showCell = 1;
                            }
                        }
                        putFilterValue(productFilter.filterCode, productFilter, showCell);
                        productCell = createFilterCell(productFilter, showCell, pickerTitle);
                        mViewBinding.llContainer.addView(productCell);
                    }
                    // Every cell gets a 16dp left margin, and only the last also gets a 16dp right
                    // margin, so the row ends with the same spacing it starts with.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) productCell.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.leftMargin = DimenUtil.dp2px(getContext(), 16);
                    if (i == filterList.size() - 1) {
                        lp.rightMargin = lp.leftMargin;
                    } else {
                        lp.rightMargin = 0;
                    }
                    productCell.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * Returns without storing anything when the filter or its list is null, the index is out of
     * range, or the filter is disabled, so the configuration keeps any earlier cell for that code.
     */
    private void putFilterValue(String filterCode, ProductFilter productFilter, int index) {
        if (productFilter == null ||
                productFilter.filterList == null ||
                productFilter.filterList.size() <= index ||
                productFilter.isDisabled()) {
            return;
        }
        ProductFilter.ProductFilterCell productFilterCell = productFilter.filterList.get(index);
        ReportOfflineTopPickerConfiguration.getInstance().putFilter(filterCode, productFilterCell);
    }

    /**
     * A non-empty title shows the fixed cell in grey without an arrow and removes the bar root's
     * click listener; an empty or null title hides the cell.
     */
    private void showFixedCell(String title) {
        if (!TextUtils.isEmpty(title)) {
            mViewBinding.viewFixedCell.tvPickerTitle.setTextColor(Color.parseColor("#999999"));
            mViewBinding.viewFixedCell.ivArrow.setVisibility(View.GONE);
            mViewBinding.viewFixedCell.tvPickerTitle.setText(title);
            mViewBinding.viewFixedCell.getRoot().setVisibility(View.VISIBLE);
            mViewBinding.getRoot().setOnClickListener(null);
        } else {
            mViewBinding.viewFixedCell.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * index is the option the cell starts on. If the list is null or too short for it, the label
     * falls back to filterName.
     */
    private View createFilterCell(final ProductFilter filter, final int index, final String title) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_report_offline_top_filter_cell, null, false);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_picker_title);
        final ImageView ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        tvTitle.setTextColor(Color.parseColor("#666666"));
        ivArrow.setVisibility(View.VISIBLE);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                final NormalFilterPickerLoader pickerLoader = NormalFilterPickerLoader.create(ReportOfflineTopPickerLoader.this.getContext());
                pickerLoader.setTitle(title);
                pickerLoader.setEnsureListener(new ViewClickListener() {
                    @Override
                    public void viewClick(View v) {
                        // The check index refers to filterList, which for the data-period filter
                        // may include the appended custom entry.
                        final ProductFilter.ProductFilterCell filterCell =  filter.filterList.get(pickerLoader.getCheckIndex());
                        // For custom, the default range length is the value of the cell's starting
                        // option, parsed as days. If that value does not parse, the stack trace is
                        // printed and no date picker opens. The label changes only after the date
                        // picker is confirmed.
                        if (!"custom".equals(filterCell.value)) {
                            tvTitle.setText(filterCell.name);
                            putFilterValue(filter.filterCode, filter, pickerLoader.getCheckIndex());
                            // Choosing a preset period clears the custom flag, so the next custom
                            // picker computes fresh default dates instead of reusing the old
                            // range.
                            if (filter.filterCode.equals(ReportOfflineTopPickerConfiguration.COMPARE_RANGE_DATE)) {
                                ReportOfflineTopPickerConfiguration.getInstance().setCustom(false);
                            }
                            if (onFilterChangeListener != null) {
                                onFilterChangeListener.viewClick(v);
                            }
                        } else {
                            try {
                                openCustomTimePicker(Integer.parseInt(filter.filterList.get(index).value), new ViewClickListener() {
                                    @Override
                                    public void viewClick(View v) {
                                        tvTitle.setText(filterCell.name);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The click event is recorded only for cells that started on option 0, and
                        // it logs the value of the option just confirmed, including "custom".
                        if (index == 0) {
                            UtClickBean.commitReportOfflineCycle(filter.filterList.get(pickerLoader.getCheckIndex()).value);
                        }
                    }
                });
                pickerLoader.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ivArrow.setImageResource(R.drawable.ic_report_offline_arrow_grey);
                    }
                });

                // Appends a "自定义时间" entry with value "custom" to the filter's own list. The loop
                // stops at the first custom cell, so repeated taps add it only once.
                if (filter.filterCode.equals(ReportOfflineTopPickerConfiguration.COMPARE_RANGE_DATE)) {
                    boolean hasCustom = false;
                    for (ProductFilter.ProductFilterCell cell: filter.filterList) {
                        hasCustom = cell.value.equals("custom");
                        if (hasCustom) {
                            break;
                        }
                    }
                    if (!hasCustom) {
                        ProductFilter.ProductFilterCell productFilterCell = new ProductFilter.ProductFilterCell();
                        productFilterCell.name = "自定义时间";
                        productFilterCell.value = "custom";
                        filter.filterList.add(productFilterCell);
                    }
                }
                // Preselects the option whose name matches the cell's current label; with no
                // match, option 0 is preselected.
                pickerLoader.show(filter.filterList, getShowIndex(tvTitle, filter.filterList));
                // Swaps the arrow icon while the picker is open; the dismiss listener above swaps
                // it back.
                ivArrow.setImageResource(R.drawable.ic_report_offline_arrow_grey_top);
            }
        });

        if (filter.filterList != null && filter.filterList.size() > index) {
            tvTitle.setText(filter.filterList.get(index).name);
        } else {
            tvTitle.setText(filter.filterName);
        }
        return view;
    }

    /**
     * Returns the first option whose name equals the label, or 0 for a null list or when no option
     * matches.
     */
    private int getShowIndex(TextView tvTitle, List<ProductFilter.ProductFilterCell> list) {
        if (list == null) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (tvTitle.getText().equals(list.get(i).name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * If no custom range is active, defaults the range to end yesterday and span day days.
     * Otherwise it reopens with the dates last saved. Confirming sets the custom flag, saves both
     * dates, and then calls the change listener before the caller's listener.
     */
    private void openCustomTimePicker(int day, final ViewClickListener listener) {
        final ReportCustomDateDatePickerLoader loader = ReportCustomDateDatePickerLoader.create(getContext());

        loader.setEnsureListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                ReportOfflineTopPickerConfiguration.getInstance().setCustom(true);
                ReportOfflineTopPickerConfiguration.getInstance().setStartDate(loader.getStartDate());
                ReportOfflineTopPickerConfiguration.getInstance().setEndDate(loader.getEndDate());
                if (onFilterChangeListener != null) {
                    onFilterChangeListener.viewClick(v);
                }

                if (listener != null) {
                    listener.viewClick(v);
                }
            }
        });

        if (!ReportOfflineTopPickerConfiguration.getInstance().isCustom()) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -1);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            ReportOfflineTopPickerConfiguration.getInstance().setEndDate(format.format(calendar.getTime()));
            // Moving back day-1 more days makes the range inclusive. For day 7, if yesterday is
            // the 9th of a month, the start is the 3rd; for day 1, start and end are the same day.
            calendar.add(Calendar.DATE, -day + 1);
            ReportOfflineTopPickerConfiguration.getInstance().setStartDate(format.format(calendar.getTime()));
        }
        loader.show(ReportOfflineTopPickerConfiguration.getInstance().getStartDate(), ReportOfflineTopPickerConfiguration.getInstance().getEndDate());
    }

    /**
     * Called after each confirmed change, either a preset option or a custom date range; it may be
     * left null.
     */
    public void setOnFilterChangeListener(ViewClickListener onFilterChangeListener) {
        this.onFilterChangeListener = onFilterChangeListener;
    }
}
