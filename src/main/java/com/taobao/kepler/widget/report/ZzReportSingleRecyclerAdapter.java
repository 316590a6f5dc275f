/*
 * Shows each MKeyValueDTO as a grid cell with name, value, compared value and a trend icon,
 * highlighting the cell at the inherited index mIndex. createView inflates the single-report item
 * into a GridItemHolder. bindView first styles selection via initSelectStatus, then stores the DTO
 * on the holder, sets the icon and texts, and attaches a per-position click listener. onItemClick
 * forwards the holder and position to the inherited mListener. mFrom, given to the constructor,
 * decides whether selection styling runs.
 */
package com.taobao.kepler.widget.report;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.kepler.widget.AutoSizeTextView;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

public class ZzReportSingleRecyclerAdapter extends AbsReportRecyclerAdapter<MKeyValueDTO> {

    private int mFrom;

    public ZzReportSingleRecyclerAdapter(int from) {
        this.mFrom = from;
    }

    @Override
    protected RecyclerItemHolder createView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.LayoutRes2.report_grid_item_zz_single, parent, false);
        return new GridItemHolder(view);
    }

    @Override
    protected void bindView(RecyclerItemHolder holder, final int position) {
        initSelectStatus(holder, position);

        holder.data = getItemDTO(position);

        GridItemHolder gridHolder = (GridItemHolder) holder;
        final MKeyValueDTO data = getItemDTO(position);
        // The checks run in the order isUp, isDown, isEqual, so the first true one picks the icon.
        // If none is true, the up label is shown, the same as for a rising value.
        if (data.isUp()) {
            gridHolder.formRiseLable.setImageResource(AppResources.DrawableRes.report_form_up_label);
        } else if (data.isDown()) {
            gridHolder.formRiseLable.setImageResource(AppResources.DrawableRes.report_form_down_label);
        } else if (data.isEqual()) {
            gridHolder.formRiseLable.setImageResource(AppResources.DrawableRes.report_form_equal_label);
        } else {
            gridHolder.formRiseLable.setImageResource(AppResources.DrawableRes.report_form_up_label);
        }
        gridHolder.formName.setText(data.name);
        gridHolder.formValue.setText(data.getValue());
        gridHolder.formValue2.setText(data.getComparedValue());

        // A listener is made on every bind with the current position, so a recycled holder reports
        // the item it now shows rather than the one it showed before.
        gridHolder.itemView.setOnClickListener(ZzSingleItemClickListener.create(this, holder, position));
    }

    void onItemClick(RecyclerItemHolder view, int position, View regionView){
        mListener.itemClick(view, position);
    }

    private void initSelectStatus(RecyclerItemHolder holder, int position) {
        // The context is read before the mFrom check and is used only for the ContextCompat color
        // lookups. For mIndex 4, position 4 becomes selected with value color color_46_77, and
        // position 5 becomes unselected with color_4a. With mIndex -1 all cells are unselected
        // with color_4a, and when mFrom is 1 nothing is changed.
        Context ctx = holder.getContext();
        // Selection highlight by mIndex, skipped when mFrom is 1
        if (mFrom != 1) {

            if(mIndex != -1){
                if(position == mIndex){
                    holder.itemView.setSelected(true);
                }else{
                    holder.itemView.setSelected(false);
                }
            }else{
                holder.itemView.setSelected(false);
            }

            GridItemHolder gHolder = (GridItemHolder) holder;
            if(mIndex != -1){
                if(position == mIndex){
                    gHolder.formValue.setTextColor(ContextCompat.getColor(ctx, AppResources.ColorRes.color_46_77));
                }else{
                    gHolder.formValue.setTextColor(ContextCompat.getColor(ctx, AppResources.ColorRes.color_4a));
                }
            }else{
                gHolder.formValue.setTextColor(ResourceUtils2.getColor(AppResources.ColorRes.color_4a));
            }
        }
    }

    public static class GridItemHolder extends RecyclerItemHolder {

        @BindView(R.color.result_view)
        public TextView formName;
        @BindView(R.color.ripple_material_dark)
        public TextView formValue;
        /**
         * formRiseLable and formValue2 are package-private, unlike the two TextViews, and the
         * binding class in this package still assigns them.
         */
        @BindView(R.color.rightRight)
        ImageView formRiseLable;
        @BindView(R.color.ripple_material_light)
        AutoSizeTextView formValue2;


        public GridItemHolder(View view) {
            super(view);
            bind(view);
        }
        
        /**
         * An exception from ButterKnife.bind is printed and swallowed, so the holder is still
         * created.
         */
        private void bind(View view) {
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Neither type setter changes anything in this adapter.
     */
    @Override
    public void setReportType(int type) {

    }

    @Override
    public void setLayoutType(int type) {

    }

}
