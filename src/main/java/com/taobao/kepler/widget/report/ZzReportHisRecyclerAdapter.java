/*
 * Shows each MKeyValueDTO as a name/value cell in a report history grid and highlights the cell at
 * the inherited selection index mIndex. createView inflates the item layout into a GridItemHolder.
 * bindView fills its text, applies the selection state through initSelectStatus and attaches a
 * click listener for the position. onItemClick passes the click on to the inherited mListener. The
 * constructor's from value, kept in mFrom, only decides whether selection styling is applied.
 */
package com.taobao.kepler.widget.report;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

public class ZzReportHisRecyclerAdapter extends AbsReportRecyclerAdapter<MKeyValueDTO> {

    private int mFrom;

    public ZzReportHisRecyclerAdapter(int from){
        this.mFrom = from;
    }

    @Override
    protected RecyclerItemHolder createView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.LayoutRes2.report_grid_item_zz_his, parent, false);
        return new GridItemHolder(view);
    }

    @Override
    protected void bindView(RecyclerItemHolder holder, final int position) {
        holder.data = getItemDTO(position);

        initSelectStatus(holder, position);

        GridItemHolder gridHolder = (GridItemHolder) holder;
        final MKeyValueDTO data = getItemDTO(position);
        gridHolder.formName.setText(data.name);
        gridHolder.formValue.setText(data.getValue());

        // A new listener is built on every bind with the current position, so a recycled holder
        // reports the position it now shows when tapped.
        gridHolder.itemView.setOnClickListener(ZzHistoryItemClickListener.create(this, holder, position));
    }

    /**
     * Example with mIndex 2: position 2 is marked selected with value color color_46_77, and
     * position 3 is unselected with color_4a. With mIndex -1 every cell is unselected with
     * color_4a. When mFrom is 1 neither selected state nor color is touched, so a recycled view
     * keeps what its last bind set.
     */
    private void initSelectStatus(RecyclerItemHolder holder, int position) {
        // Selection highlight by mIndex, skipped when mFrom is 1
        if (mFrom != 1) {
            if (mIndex != -1) {
                if (position == mIndex) {
                    holder.itemView.setSelected(true);
                } else {
                    holder.itemView.setSelected(false);
                }
            } else {
                holder.itemView.setSelected(false);
            }

            Context ctx = holder.getContext();

            GridItemHolder gHolder = (GridItemHolder) holder;

            if (mIndex != -1) {
                if (position == mIndex) {
                    gHolder.formValue.setTextColor(ContextCompat.getColor(ctx, AppResources.ColorRes.color_46_77));
                } else {
                    gHolder.formValue.setTextColor(ContextCompat.getColor(ctx, AppResources.ColorRes.color_4a));
                }
            } else {
                gHolder.formValue.setTextColor(ResourceUtils2.getColor(AppResources.ColorRes.color_4a));
            }
        }
    }

    public static class GridItemHolder extends RecyclerItemHolder {

        @BindView(R.color.result_view)
        public TextView formName;
        @BindView(R.color.ripple_material_dark)
        public TextView formValue;

        public GridItemHolder(View view) {
            super(view);
            bind(view);
        }
        
        /**
         * If ButterKnife.bind throws, the exception is only printed and construction continues
         * with the fields left unset.
         */
        private void bind(View view) {
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setReportType(int type) {

    }

    @Override
    public void setLayoutType(int type) {

    }

    /**
     * Only the holder and position reach mListener.
     */
    void onItemClick(RecyclerItemHolder view, int position, View regionView) {
        mListener.itemClick(view, position);
    }
}
