/*
 * Adapter for report key-value rows that shows each MKeyValueDTO either as a grid cell with a rise
 * label or as a list row with four detail values. mLayoutType decides which layout createView
 * inflates and which branch bindView takes, so it must be set before holders are created.
 * mReportType then adjusts colors, the rise label and selection. bindView marks the row at the
 * inherited index mIndex, fills the views and attaches a click listener built from this adapter,
 * the holder and the position. onItemClick forwards clicks to the inherited listener.
 */
package com.taobao.kepler.widget.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

public class ReportRecyclerAdapter extends AbsReportRecyclerAdapter<MKeyValueDTO> {

    /**
     * 3 means grid; 1 and any other value give the list row.
     */
    private int mLayoutType = 1;
    /**
     * Report types 3 and 5 highlight the value in selected grid cells, type 3 also hides the rise
     * label, and type 4 colors every value and skips selection.
     */
    private int mReportType = 3;

    @Override
    public void setLayoutType(int mLayoutType) {
        this.mLayoutType = mLayoutType;
    }

    @Override
    public void setReportType(int mReportType) {
        this.mReportType = mReportType;
    }

    @Override
    protected RecyclerItemHolder createView(ViewGroup parent, int viewType) {
        RecyclerItemHolder holder;
        if (mLayoutType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes2.report_grid_item, parent, false);
            holder = new GridItemHolder(view);

        } else if (mLayoutType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes2.report_linear_item, parent, false);
            holder = new LinearItemHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes2.report_linear_item, parent, false);
            holder = new LinearItemHolder(view);
        }
        return holder;
    }

    @Override
    protected void bindView(RecyclerItemHolder itemHolder, int index) {

        // The item is stored on the holder, then the selection state is applied before the
        // layout-specific fill.
        itemHolder.data = getItemDTO(index);
        initSelectStatus(itemHolder, index);
        if(mLayoutType == 3) {
            GridItemHolder holder = (GridItemHolder) itemHolder;
            MKeyValueDTO keyValueDTO = getItemDTO(index);
            holder.formName.setText(keyValueDTO.name);
            holder.formValue.setText(keyValueDTO.getValue());
            // Type 4 always paints the value in the highlight color. Other types keep whatever
            // initSelectStatus set, if anything.
            if(mReportType == 4){
                holder.formValue.setTextColor(ResourceUtils2.getColor(AppResources.ColorRes.color_f4_61));
            }
            // INVISIBLE hides the label but keeps its space in the layout.
            if (mReportType == 3) {
                holder.riseLabel.setVisibility(View.INVISIBLE);
            } else {
                // An item that is neither up, down nor equal falls back to the up label.
                if (keyValueDTO.isUp()) {
                    holder.riseLabel.setImageResource(AppResources.DrawableRes.report_form_up_label);
                } else if (keyValueDTO.isDown()) {
                    holder.riseLabel.setImageResource(AppResources.DrawableRes.report_form_down_label);
                } else if (keyValueDTO.isEqual()) {
                    holder.riseLabel.setImageResource(AppResources.DrawableRes.report_form_equal_label);
                } else {
                    holder.riseLabel.setImageResource(AppResources.DrawableRes.report_form_up_label);
                }
            }
            holder.itemView.setOnClickListener(ReportItemClickListener.create(this, itemHolder, index));
        }else if(mLayoutType == 1){
            LinearItemHolder holder = (LinearItemHolder) itemHolder;
            MKeyValueDTO keyValueDTO = getItemDTO(index);
            holder.formName.setText(keyValueDTO.name);
            holder.formValue.setText(keyValueDTO.getValue());
            holder.formPcIn.setText(keyValueDTO.getDetailPcIn());
            holder.formPcOut.setText(keyValueDTO.getDetailPcOut());
            holder.formMobileIn.setText(keyValueDTO.getDetailMobileIn());
            holder.formMobileOut.setText(keyValueDTO.getDetailMobileOut());
            holder.itemView.setOnClickListener(ReportItemSecondaryClickListener.create(this, itemHolder, index));
        }
    }



    /**
     * An mIndex of -1 means nothing is selected. Otherwise only the row at mIndex is selected and
     * every other bound row is cleared, which matters because holders are reused.
     */
    private void initSelectStatus(RecyclerItemHolder itemHolder, int index) {
        // Report type 4 leaves the selected state as the reused view last had it.
        if(mReportType != 4){
            if(mIndex != -1) {
                if (index == mIndex) {
                    itemHolder.itemView.setSelected(true);
                }else {
                    itemHolder.itemView.setSelected(false);
                }
            }else {
                itemHolder.itemView.setSelected(false);
            }
        }
        // These report types cast to GridItemHolder, so they need mLayoutType 3; a list holder
        // would throw ClassCastException.
        if(mReportType == 5 || mReportType == 3){
            // For example, with mIndex 2, row 2 gets color_f4_61 and rows 0 and 1 get color_4a.
            GridItemHolder itemHolder1 = (GridItemHolder) itemHolder;
            if(mIndex != -1) {
                if (index == mIndex) {
                    itemHolder1.formValue.setTextColor(ResourceUtils2.getColor(AppResources.ColorRes.color_f4_61));
                } else {
                    itemHolder1.formValue.setTextColor(ResourceUtils2.getColor(AppResources.ColorRes.color_4a));
                }
            }else {
                itemHolder1.formValue.setTextColor(ResourceUtils2.getColor(AppResources.ColorRes.color_4a));
            }
        }
    }

    public static class GridItemHolder extends RecyclerItemHolder{
        @BindView(AppResources.IdRes.form_name)
        public TextView formName;
        @BindView(AppResources.IdRes.form_value)
        public TextView formValue;
        @BindView(AppResources.IdRes.form_rise_lable)
        public ImageView riseLabel;

        public GridItemHolder(View itemView) {
            super(itemView);
            bind(itemView);
        }

        /**
         * Binding errors are printed and swallowed. A failed lookup leaves fields null, and the
         * failure then shows up in bindView.
         */
        private void bind(View itemView) {
            try{
                ButterKnife.bind(this, itemView);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

    }
    public static class LinearItemHolder extends RecyclerItemHolder{
        @BindView(AppResources.IdRes.form_name)
        public TextView formName;
        @BindView(AppResources.IdRes.form_value)
        public TextView formValue;
        @BindView(AppResources.IdRes.form_pc_in)
        public TextView formPcIn;
        @BindView(AppResources.IdRes.form_pc_out)
        public TextView formPcOut;
        @BindView(AppResources.IdRes.form_mobile_in)
        public TextView formMobileIn;
        @BindView(AppResources.IdRes.form_mobile_out)
        public TextView formMobileOut;

        public LinearItemHolder(View itemView) {
            super(itemView);
            bind(itemView);
        }

        /**
         * Same print-and-swallow handling as the grid holder.
         */
        private void bind(View itemView) {
            try{
                ButterKnife.bind(this, itemView);
            }catch(Exception e){
                e.printStackTrace();
            }
        }


    }

    /**
     * Passes the holder and position to the inherited listener; the clicked view is not used.
     */
    void onItemClick(RecyclerItemHolder itemHolder, int index, View v) {
        mListener.itemClick(itemHolder, index);
    }
}
