/*
 * Binds each report metric to a grid cell, showing its name, value, trend arrow and warning icon,
 * and tracks one selected cell by position. The selection and touch flag are shared by every row:
 * each setter stores its value and then rebinds the whole list. During binding, each cell's
 * background is chosen from the selection and touch flag.
 */
package com.taobao.kepler2.ui.report.form;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ReportGridItemV2Binding;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.base.adapter.BaseViewHolder;
import com.taobao.kepler2.common.util.FontUtils;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;

import java.util.List;

public class ReportFormAdapter extends BaseRcvAdapter<ReportRptBean> {

    /**
     * Position of the highlighted cell; -1 means nothing is selected.
     */
    public int selectIndex = -1;
    /**
     * When false, every cell gets a plain white background and the selection is not drawn.
     */
    public boolean touchEnabled = true;

    /**
     * Loaded lazily on the first bind and then reused for every row.
     */
    public Typeface typeface;

    /**
     * Returns "" rather than failing when nothing is selected or the index is past the current
     * data, for example selectIndex 5 with only 3 beans.
     */
    public String getSelectTarget() {
        List<ReportRptBean> beans = getData();
        if (beans != null && selectIndex >= 0 && beans.size() > selectIndex) {
            return beans.get(selectIndex).target;
        } else {
            return "";
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.report_grid_item_v2;
    }

    @Override
    public void bindItem(BaseViewHolder holder, ReportRptBean data, int position) {
        ReportGridItemV2Binding reportGridItemV2Binding = (ReportGridItemV2Binding) holder.mViewBinding;
        Context context = reportGridItemV2Binding.getRoot().getContext();
        // Needs a Context, which is only available once a view is bound.
        if (typeface == null) {
            typeface = FontUtils.getNumberTypeface(context);
        }

        reportGridItemV2Binding.tvFormName.setText(data.desc);
        reportGridItemV2Binding.formValue.setText(data.value);
        // The fill-and-stroke style with a 1px stroke thickens the value's glyphs.
        reportGridItemV2Binding.formValue.getPaint().setStrokeWidth(1f);
        reportGridItemV2Binding.formValue.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

        // An empty trendValue hides the trend row here, but a nonzero trend below makes it visible
        // again.
        reportGridItemV2Binding.llUpAndDown.setVisibility(TextUtils.isEmpty(data.trendValue) ? View.GONE : View.VISIBLE);
        reportGridItemV2Binding.formValue.setTypeface(typeface);
        reportGridItemV2Binding.tvFormTrend.setText(String.valueOf(data.trendValue));
        reportGridItemV2Binding.tvFormTrend.setTypeface(typeface);
        FontUtils.setFakeBold(reportGridItemV2Binding.formValue);
        FontUtils.setFakeBold(reportGridItemV2Binding.tvFormTrend);

        reportGridItemV2Binding.ivFormWarn.setVisibility(data.changeDTO == null ? View.GONE : View.VISIBLE);

        // Positive and negative trends pick their own arrow and colour; zero hides the arrow and
        // uses the neutral text colour.
        if (data.trend > 0) {
            reportGridItemV2Binding.ivFormTrend.setVisibility(View.VISIBLE);
            reportGridItemV2Binding.ivFormTrend.setImageResource(R.drawable.ic_form_up);
            reportGridItemV2Binding.tvFormTrend.setTextColor(context.getColor(R.color.font_color_form_up));
            reportGridItemV2Binding.llUpAndDown.setVisibility(View.VISIBLE);
        } else if (data.trend < 0) {
            reportGridItemV2Binding.ivFormTrend.setVisibility(View.VISIBLE);
            reportGridItemV2Binding.ivFormTrend.setImageResource(R.drawable.ic_form_down);
            reportGridItemV2Binding.tvFormTrend.setTextColor(context.getColor(R.color.font_color_form_down));
            reportGridItemV2Binding.llUpAndDown.setVisibility(View.VISIBLE);
        } else if (data.trend == 0) {
            reportGridItemV2Binding.ivFormTrend.setVisibility(View.GONE);
            reportGridItemV2Binding.tvFormTrend.setTextColor(context.getColor(R.color.font_color_333));
        }

        // The selected position gets the pressed colour; other cells use the normal item
        // background.
        if (touchEnabled) {
            if (selectIndex == position) {
                reportGridItemV2Binding.llContainer.setBackgroundResource(R.color.bg_form_item_pressed);
            } else {
                reportGridItemV2Binding.llContainer.setBackgroundResource(R.drawable.bg_report_form_item);
            }
        } else {
            reportGridItemV2Binding.llContainer.setBackgroundResource(R.color.white);
        }
    }

    /**
     * A full rebind clears the old highlight as well as drawing the new one.
     */
    public void setSelectIndex(int index) {
        selectIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Rebinding all rows applies the new background rule at once.
     */
    public void setTouchEnable(boolean enable) {
        touchEnabled = enable;
        notifyDataSetChanged();
    }
}
