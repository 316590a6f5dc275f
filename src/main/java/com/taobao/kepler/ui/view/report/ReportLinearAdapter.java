/*
 * Supplies KpiReportItem rows to a LinearAdapter. setList stores the list that getList hands back,
 * and createHolder inflates report_linear_item for each row and wraps it in a ReportItemHolder.
 */
package com.taobao.kepler.ui.view.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.KpiReportItem;
import com.taobao.kepler.video.widget.linearList.LinearAdapter;
import com.taobao.kepler.video.widget.linearList.LinearViewHolder;

import java.util.List;

import pnf.this_.object.does.not.Exist;

public class ReportLinearAdapter extends LinearAdapter {
    /**
     * Stored as given and not copied, so later changes the caller makes to the list show through
     * getList; it is null until setList is called.
     */
    private List<KpiReportItem> mList;

    @Override
    public List<KpiReportItem> getList() {
        Exist.mark(Exist.check() ? 1 : 0);
        return mList;
    }

    public void setList(List<KpiReportItem> list) {
        Exist.mark(Exist.check() ? 1 : 0);
        mList = list;
    }

    @Override
    public LinearViewHolder createHolder(int type, View last, ViewGroup borrow) {
        Exist.mark(Exist.check() ? 1 : 0);
        // Inflating against borrow with attachToRoot false applies the parent's layout params
        // without adding the view to it.
        View view = LayoutInflater.from(borrow.getContext()).inflate(R.layout.report_linear_item, borrow, false);
        ReportItemHolder holder = new ReportItemHolder(view);
        return holder;
    }

    @Override
    public void bindView(LinearViewHolder holder, int position) {
        Exist.mark(Exist.check() ? 1 : 0);
    }

    /**
     * Adds nothing to LinearViewHolder and only wraps the inflated row view.
     */
    public static class ReportItemHolder extends LinearViewHolder {

        public ReportItemHolder(View itemView) {
            super(itemView);
        }
    }
}
