/*
 * Adapts a list of KpiReportItem to report rows for the RecyclerView that ReportBuilder sets up.
 * The layout type decides which holder a data row gets: a three-field grid cell or a six-field
 * linear row. The report type decides the rise icon, whether a selected cell is marked, and its
 * value colour. View type 0 rows are data, type 2 rows carry the footer inflated from the base
 * class footer id, and any other type uses the base class header; data and footer rows report taps
 * through the base class listener.
 */
package com.taobao.kepler.ui.view.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.KpiReportItem;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.kepler.widget.older.recyclerView.AbsKRecyclerAdapter;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

import java.util.List;

public class ReportRecyclerAdapter extends AbsKRecyclerAdapter<KpiReportItem> {
    /**
     * This should be TYPE_REPORT_GRID whenever the report type is GRID or GRID9, so that
     * initSelectStatus can colour the GridItemHolder. A LinearItemHolder gets no selection
     * colour.
     */
    private int mLayoutType = ReportBuilder.TYPE_REPORT_LIST_VERTICAL;
    /**
     * Defaults to the plain grid type until ReportBuilder sets the real one.
     */
    private int mReportType = ReportBuilder.TYPE_REPORT_GRID;

    private List<KpiReportItem> mList;

    @Override
    public List<KpiReportItem> getList() {
        return mList;
    }

    public void setLayoutType(int layoutType) {
        this.mLayoutType = layoutType;
    }

    public void setReportType(int reportType) {
        this.mReportType = reportType;
    }

    public void setList(List<KpiReportItem> list) {
        this.mList = list;
    }

    @Override
    protected KpiReportItem getItemDTO(int position) {
        // Casts the base class lookup to the item type, and onBindViewHolder calls it only for
        // view type 0 rows.
        return (KpiReportItem) super.getItemDTO(position);
    }

    @Override
    public RecyclerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerItemHolder holder;
        // Layout type 3 inflates a grid cell and every other value a linear row. The holder class
        // chosen here must match the cast that onBindViewHolder makes for the same layout type.
        if (viewType == 0) {
            if (mLayoutType == ReportBuilder.TYPE_REPORT_GRID) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_grid_item, parent, false);
                holder = new GridItemHolder(view);
            } else {
                if (mLayoutType == ReportBuilder.TYPE_REPORT_LIST_VERTICAL) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_linear_item, parent, false);
                    holder = new LinearItemHolder(view);
                } else {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_linear_item, parent, false);
                    holder = new LinearItemHolder(view);
                }
            }
        } else if (viewType == 2) {
            // The footer view is inflated afresh for each footer holder created and is also kept
            // in mFooter.
            mFooter = createFooter(parent);
            holder = new RecyclerItemHolder(mFooter);
        } else {
            holder = new RecyclerItemHolder(mHeader);
        }

        return holder;
    }

    private View createFooter(ViewGroup parent) {
        // With no footer id set (-1), nothing is inflated and whatever view mFooter already holds
        // is returned.
        if (mFooterId != -1) {
            mFooter = LayoutInflater.from(parent.getContext()).inflate(mFooterId, parent, false);
        }
        return mFooter;
    }

    /**
     * For types other than the home grid, only the row at mIndex is marked selected and all others
     * are cleared. With mIndex 2, row 2 is selected and rows 0, 1 and 3 are not; with mIndex -1,
     * none are. Home grid rows keep whatever selection state they had.
     */
    private void initSelectStatus(RecyclerItemHolder holder, int position) {
        if (mReportType != ReportBuilder.TYPE_REPORT_GRID9_HOME) {
            if (mIndex != -1) {
                if (position == mIndex) {
                    holder.itemView.setSelected(true);
                } else {
                    holder.itemView.setSelected(false);
                }
            } else {
                holder.itemView.setSelected(false);
            }
        }

        // Plain and nine-cell grids also recolour the value text: orange for the selected cell and
        // color_4a otherwise. Resetting the colour on every bind keeps a recycled cell from
        // keeping an old orange.
        if ((mReportType == ReportBuilder.TYPE_REPORT_GRID9 || mReportType == ReportBuilder.TYPE_REPORT_GRID)
                && holder instanceof GridItemHolder) {
            GridItemHolder holder1 = (GridItemHolder) holder;
            if (mIndex != -1) {
                if (position == mIndex) {
                    holder1.formValue.setTextColor(ResourceUtils2.getColor(R.color.color_orange2));
                } else {
                    holder1.formValue.setTextColor(ResourceUtils2.getColor(R.color.color_4a));
                }
            } else {
                holder1.formValue.setTextColor(ResourceUtils2.getColor(R.color.color_4a));
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerItemHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            holder.data = getItemDTO(position);

            // This runs before the texts and before the home grid colour are set. On the home grid
            // the value is therefore always orange, because initSelectStatus leaves its colour
            // alone.
            initSelectStatus(holder, position);

            if (mLayoutType == ReportBuilder.TYPE_REPORT_GRID) {
                GridItemHolder holder1 = (GridItemHolder) holder;
                KpiReportItem item = getItemDTO(position);
                holder1.formName.setText(item.name);
                holder1.formValue.setText(item.getValue());

                if (mReportType == ReportBuilder.TYPE_REPORT_GRID9_HOME) {
                    holder1.formValue.setTextColor(ResourceUtils2.getColor(R.color.color_orange2));
                }

                // The plain grid hides the icon but keeps its space. Other grid types show the up,
                // down or equal icon, and an item matching none of the three shows the up icon.
                if (mReportType == ReportBuilder.TYPE_REPORT_GRID) {
                    holder1.riseLabel.setVisibility(View.INVISIBLE);
                } else {
                    if (item.isUp()) {
                        holder1.riseLabel.setImageResource(R.drawable.report_form_up_label);
                    } else if (item.isDown()) {
                        holder1.riseLabel.setImageResource(R.drawable.report_form_down_label);
                    } else if (item.isEqual()) {
                        holder1.riseLabel.setImageResource(R.drawable.report_form_equal_label);
                    } else {
                        holder1.riseLabel.setImageResource(R.drawable.report_form_up_label);
                    }
                }

                // The listener captures the position at bind time, so a click reports the row as
                // it was when bound.
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.itemClick(holder, position);
                    }
                });
            } else if (mLayoutType == ReportBuilder.TYPE_REPORT_LIST_VERTICAL) {
                // Fills all six texts; this layout gets no value colouring and no rise icon.
                LinearItemHolder holder1 = (LinearItemHolder) holder;
                KpiReportItem item = getItemDTO(position);
                holder1.formName.setText(item.name);
                holder1.formValue.setText(item.getValue());
                holder1.formPcIn.setText(item.getDetailPcIn());
                holder1.formPcOut.setText(item.getDetailPcOut());
                holder1.formMobileIn.setText(item.getDetailMobileIn());
                holder1.formMobileOut.setText(item.getDetailMobileOut());

                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.itemClick(holder, position);
                    }
                });
            }
        } else if (getItemViewType(position) == 2) {
            // The footer binds no data, only a tap that is reported with its position just like a
            // data row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.itemClick(holder, position);
                }
            });
        } else {
            // Header rows are left to the base class to bind.
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Grid cell holder with a name, a value and a rise icon. ButterKnife.bind fills its fields
     * through the generated ReportRecyclerAdapter$GridItemHolder_ViewBinding class.
     */
    public static class GridItemHolder extends RecyclerItemHolder {

        @BindView(R.id.form_rise_lable)
        public ImageView riseLabel;
        @BindView(R.id.form_name)
        public TextView formName;
        @BindView(R.id.form_value)
        public TextView formValue;

        /**
         * Binding runs in the constructor. If it throws, the error is only printed and the view
         * fields stay unset.
         */
        public GridItemHolder(View view) {
            super(view);
            bind(view);
        }

        private void bind(View view) {
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Linear row holder with a name, a value and the four pc and mobile in and out detail texts,
     * filled the same way through its own binding class.
     */
    public static class LinearItemHolder extends RecyclerItemHolder {

        @BindView(R.id.form_name)
        public TextView formName;
        @BindView(R.id.form_value)
        public TextView formValue;
        @BindView(R.id.form_pc_in)
        public TextView formPcIn;
        @BindView(R.id.form_pc_out)
        public TextView formPcOut;
        @BindView(R.id.form_mobile_in)
        public TextView formMobileIn;
        @BindView(R.id.form_mobile_out)
        public TextView formMobileOut;

        public LinearItemHolder(View view) {
            super(view);
            bind(view);
        }

        private void bind(View view) {
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
