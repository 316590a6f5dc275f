/*
 * Shows a list of past weekly report periods: createView inflates one row per item, and bindView
 * writes the period's version and short date range into the title and makes a tap open the weekly
 * report screen for that period. Items are read back from the base adapter as WeeklyReportPeriod.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import app.report.model.WeeklyReportPeriod;
import com.taobao.kepler.ui.activity.WeekReportActivity;
import com.taobao.kepler.widget.older.recyclerView.KRecyclerAdapter;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

public class WeekPassRecyclerAdapter extends KRecyclerAdapter {


    @Override
    protected WeeklyReportPeriod getItemDTO(int position) {
        // Every item in the adapter must be a WeeklyReportPeriod, or this cast throws
        // ClassCastException.
        return (WeeklyReportPeriod) super.getItemDTO(position);
    }

    @Override
    protected ItemHolder createView(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.week_pass_list_item, parent, false));
    }

    @Override
    protected void bindView(RecyclerItemHolder target, int position) {
        final ItemHolder itemHolder = (ItemHolder) target;
        final WeeklyReportPeriod dto = getItemDTO(position);
        // Version V with short times s and e shows as "V [s 至 e]".
        itemHolder.weekPassTitle.setText(dto.weeklyReportVersion + " [" + dto.startTimeStrShort + " 至 " + dto.endTimeStrShort + "]");
        // Each bind replaces the listener, so a recycled row opens the period it now shows.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's context must be an Activity or this cast throws; the full start and
                // end times, not the short ones, go to the launched screen.
                WeekReportActivity.launchActivity((Activity) itemHolder.itemView.getContext(), true, dto.comparedWeeklyType, dto.startTimeStr, dto.endTimeStr);
            }
        });
    }

    public static class ItemHolder extends RecyclerItemHolder {
        @BindView(R.id.week_pass_title)
        public TextView weekPassTitle;
        @BindView(R.id.week_pass_time)
        public ImageView weekPassTime;

        public ItemHolder(View target) {
            super(target);
            // Binding here fills the two public fields before bindView reads them.
            ButterKnife.bind(this, target);

        }
    }
}
