/*
 * Lists starred keywords, one row per KeywordReport, in a ListView-style adapter that recycles
 * rows through a tagged StarKwItemVH holder. Each row shows the keyword's status, device flags,
 * bids and adgroup name, plus a horizontally scrolling strip of KPI cells whose width is fixed by
 * the first report's list. In edit mode a checkbox column appears, and the chosen rows are kept as
 * list positions in selSet, which selAll, clearSel, selItem and the row click handlers all change
 * and report through OnSelChangeListener. getSelIds and getSelKws turn those positions back into
 * keyword data, and updateSortIndex chooses which KPI column is drawn in the primary text color.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.KeywordOptResult;
import app.report.model.KeywordReport;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.ui.view.KpiListCellTextView;
import com.taobao.kepler.ui.view.SyncedHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StarKwListAdapter extends BaseAdapter {

    /**
     * Rows in display order; null before setData or after clearData, which getCount reports as
     * zero rows.
     */
    private List<KeywordReport> data;

    private Context mContext;
    private LayoutInflater mInflater;
    private Drawable onlineDrawable;
    private Drawable offlineDrawable;
    private Drawable otherStatusDrawable;

    public boolean isEditMode = false;

    private View.OnTouchListener onSyncTouchListener;
    private OnSyncScrollListener onSyncScrollListener;
    private OnSelChangeListener onSelChangeListener;

    /**
     * Number of KPI cells per row, taken from the first report in setData; every row must carry at
     * least this many reportDataList entries.
     */
    private int kpiSize = 0;
    /**
     * Selected rows stored as positions into data, not as keyword ids.
     */
    private Set<Integer> selSet = new HashSet<>();

    private int curIndex = 2; // 高亮的指标列
    private int curSortType = 1; // 0 表示未排序

    public StarKwListAdapter(Context context) {

        mContext = context;
        mInflater = LayoutInflater.from(context);

        onlineDrawable = ContextCompat.getDrawable(mContext, R.drawable.online_status);
        offlineDrawable = ContextCompat.getDrawable(mContext, R.drawable.pause_status);
        otherStatusDrawable = ContextCompat.getDrawable(mContext, R.drawable.other_status);

    }

    /**
     * kpiSize is updated only when the list is non-null, non-empty and its first report has a
     * reportDataList; otherwise the previous value is kept.
     */
    public void setData(List<KeywordReport> data) {
        this.data = data;

        if (data != null) {
            if (data.size() > 0) {
                List<MKeyValueDTO> reportDataList = data.get(0).reportDataList;
                if (reportDataList != null) {
                    kpiSize = reportDataList.size();
                }
            }
        }
    }

    /**
     * Appends to the current list and creates one if none is set; kpiSize is not recomputed, so
     * appended rows are drawn with the column count from setData. Passing null throws from addAll.
     */
    public void addData(List<KeywordReport> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }

        this.data.addAll(data);
    }

    public void clearData() {
        this.data = null;
    }

    public boolean hasSel() {
        return selSet != null && selSet.size() > 0;
    }

    /**
     * Compares counts only; with no rows and nothing selected, 0 == 0 gives true.
     */
    public boolean isSelAll(){
        return getCount() == selSet.size();
    }

    public int getSelCount(){
        return selSet.size();
    }

    /**
     * Selects positions 0 to getCount()-1, so with 4 rows selSet becomes {0,1,2,3}, and then it
     * redraws and reports whether anything ended up selected.
     */
    public void selAll() {
        selSet.clear();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            selSet.add(i);
        }

        notifyDataSetChanged();

        if (onSelChangeListener != null) {
            onSelChangeListener.onSelChange(this.hasSel());
        }
    }

    public void clearSel() {
        selSet.clear();

        notifyDataSetChanged();

        if (onSelChangeListener != null) {
            onSelChangeListener.onSelChange(false);
        }
    }

    /**
     * Toggles one position: calling it twice with the same pos leaves selSet as it was, with a
     * redraw and a listener call each time.
     */
    public void selItem(int pos) {
        if (!selSet.contains(pos)) {
            selSet.add(pos);
        } else {
            selSet.remove(pos);
        }

        notifyDataSetChanged();

        if (onSelChangeListener != null) {
            onSelChangeListener.onSelChange(this.hasSel());
        }
    }

    /**
     * Walks positions in ascending order, so ids come out in list order no matter the order in
     * which rows were picked.
     */
    public ArrayList<String> getSelIds() {
        ArrayList<String> idsList = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (selSet.contains(i)) {
                idsList.add(data.get(i).keywordId);
            }
        }
        return idsList;
    }

    /**
     * Each result copies the row's adgroup and keyword ids and sets optStatus to "0".
     */
    public List<KeywordOptResult> getSelKws(){
        List<KeywordOptResult> kwsList = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (selSet.contains(i)) {
                KeywordOptResult tmpResult = new KeywordOptResult();
                tmpResult.adgroupId = data.get(i).adgroupId;
                tmpResult.keywordId = data.get(i).keywordId;
                tmpResult.optStatus = "0";
                kwsList.add(tmpResult);
            }
        }
        return kwsList;
    }

    /**
     * With sortType 0, no column is highlighted whatever the index.
     */
    public void updateSortIndex(int index, int sortType) {
        curIndex = index;
        curSortType = sortType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StarKwItemVH holder;
        // Inflates and tags a holder only for a fresh row; a recycled convertView already carries
        // its holder as its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cell_star_kw, parent, false);
            holder = new StarKwItemVH(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StarKwItemVH)convertView.getTag();
        }

        // Hides the divider under the last row only: with 10 rows, position 9 has none.
        if(position == getCount() -1){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }

        if (onSyncTouchListener != null) {
            holder.hsv.setOnTouchListener(onSyncTouchListener);
        }

        if (onSyncScrollListener != null) {
            // Runs on every bind, for inflated and recycled rows alike, passing the row's scroll
            // view to the listener.
            onSyncScrollListener.onGenNewItem(holder.hsv);
        }

        // Positions are rewritten on every bind so that the click handlers, which read the tag,
        // act on the row's current position and not the one it had before recycling.
        holder.hsv.setTag(position);
        holder.left.setTag(position);
        holder.check.setTag(position);

        if (isEditMode) {
            holder.left.setVisibility(View.VISIBLE);
        } else {
            holder.left.setVisibility(View.GONE);
        }

        if (selSet.contains(position)) {
            holder.check.setChecked(true);
        } else {
            holder.check.setChecked(false);
        }

        // Unlike selItem, this toggles selSet and the checkbox directly without
        // notifyDataSetChanged, then reports the new state.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int)v.getTag();
                if (!selSet.contains(pos)) {
                    selSet.add(pos);
                    ((CheckBox)v).setChecked(true);
                } else {
                    selSet.remove(pos);
                    ((CheckBox)v).setChecked(false);
                }

                if (onSelChangeListener != null) {
                    onSelChangeListener.onSelChange(hasSel());
                }

            }
        });

        holder.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int)v.getTag();
                // Relies on the left view being a ViewGroup whose first child is the row's
                // checkbox.
                CheckBox cb = (CheckBox)((ViewGroup)v).getChildAt(0);
                if (!selSet.contains(pos)) {
                    selSet.add(pos);
                    cb.setChecked(true);
                } else {
                    selSet.remove(pos);
                    cb.setChecked(false);
                }

                if (onSelChangeListener != null) {
                    onSelChangeListener.onSelChange(hasSel());
                }
            }
        });

        KeywordReport item = (KeywordReport)getItem(position);

        holder.title.setText(item.keyword);
        // 投放中
        if (TextUtils.equals("0", item.status)) {
            holder.title.setCompoundDrawablesWithIntrinsicBounds(onlineDrawable, null, null, null);
        } else {
            holder.title.setCompoundDrawablesWithIntrinsicBounds(otherStatusDrawable, null, null, null);
        }

        if (TextUtils.equals("1", item.pcLeftFlag)) {
            holder.devPc.setVisibility(View.VISIBLE);
        } else {
            holder.devPc.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1", item.mobileFlag)) {
            holder.devMobile.setVisibility(View.VISIBLE);
        } else {
            holder.devMobile.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing bid shows the "--" placeholder.
        if (TextUtils.isEmpty(item.bidPriceFormat)) {
            holder.pricePc.setText("计算机出价: --");
        } else {
            holder.pricePc.setText(String.format("计算机出价: %s元", item.bidPriceFormat));
        }

        if (TextUtils.isEmpty(item.mobilePrice)) {
            holder.priceMobile.setText("移动出价: --");
        } else {
            holder.priceMobile.setText(String.format("移动出价: %s元", item.mobilePrice));
        }

        if (TextUtils.isEmpty(item.adgroupName)) {
            holder.adg.setText("宝贝: --");
        } else {
            holder.adg.setText(String.format("宝贝: %s", item.adgroupName));
        }

        updateKpiVals(holder.container, item.reportDataList);

        return convertView;
    }

    /**
     * Rebuilds the cells only when the child count differs from kpiSize, e.g. a row built when
     * kpiSize was 5 and reused after it became 6; otherwise the existing cells are refilled in
     * place.
     */
    private void updateKpiVals(LinearLayout parent, List<MKeyValueDTO> kpiList) {
        if (parent.getChildCount() != kpiSize) {
            populateKpiChild(parent);
        }

        // Reads kpiList by index up to kpiSize, so a shorter or null list throws here.
        for (int i = 0; i < kpiSize; i++) {
            MKeyValueDTO item = kpiList.get(i);
            KpiListCellTextView tv = (KpiListCellTextView)parent.getChildAt(i);
            tv.setText(item.value);

            // "0", "1" and "-1" pick the equal, up and down labels; any other value, including
            // null, clears the right drawable.
            if (TextUtils.equals("0", item.rise)) {
                tv.setRightDrawable(R.drawable.report_form_equal_label);
            } else if (TextUtils.equals("1", item.rise)) {
                tv.setRightDrawable(R.drawable.report_form_up_label);
            } else if (TextUtils.equals("-1", item.rise)) {
                tv.setRightDrawable(R.drawable.report_form_down_label);
            } else {
                tv.setRightDrawable(0);
            }

            // 更新排序颜色
            if (i == curIndex && curSortType != 0) {
                // Only one column is highlighted: after updateSortIndex(3, 1), the cell at index 3
                // is primary and all others are normal.
                tv.setTextColor(mContext.getResources().getColor(R.color.text_primary));
            } else {
                tv.setTextColor(mContext.getResources().getColor(R.color.text_normal));
            }
        }
    }

    /**
     * Removes the old cells and inflates kpiSize new ones, each 120dp wide and as tall as the
     * strip, which the strip scrolls through horizontally.
     */
    private void populateKpiChild(LinearLayout parent) {
        parent.removeAllViews();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(120.0f, mContext), LinearLayout.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < kpiSize; i++) {
            KpiListCellTextView tv = (KpiListCellTextView)mInflater.inflate(R.layout.kpi_list_cell_tv_layout, parent, false);
            parent.addView(tv, lp);
        }
    }

    public void setOnSyncTouchListener(View.OnTouchListener listener) {
        onSyncTouchListener = listener;
    }

    public void setOnSyncScrollListener(OnSyncScrollListener listener) {
        onSyncScrollListener = listener;
    }

    public void setOnSelChangeListener(OnSelChangeListener listener) {
        onSelChangeListener = listener;
    }

    /**
     * Receives each row's scroll view as it is bound, so the caller can act on every visible
     * strip.
     */
    public interface OnSyncScrollListener {
        void onGenNewItem(SyncedHorizontalScrollView view);
    }

    /**
     * Gets true when at least one row is selected and false when none is; clearSel always sends
     * false.
     */
    public interface OnSelChangeListener {
        void onSelChange(boolean selected);
    }

    /**
     * Row holder; the generated ViewBinding fills these public fields, and getView keeps one per
     * row view as its tag.
     */
    public class StarKwItemVH {

        @BindView(R.id.cell_star_kw_left)
        public View left;
        @BindView(R.id.cell_star_kw_check)
        public AppCompatCheckBox check;
        @BindView(R.id.cell_star_kw_right)
        public View right;
        @BindView(R.id.cell_star_kw_hsv)
        public SyncedHorizontalScrollView hsv;
        @BindView(R.id.cell_star_kw_container)
        public LinearLayout container;

        @BindView(R.id.cell_star_kw_title)
        public TextView title;
        @BindView(R.id.cell_star_kw_dev_pc)
        public ImageView devPc;
        @BindView(R.id.cell_star_kw_dev_mobile)
        public ImageView devMobile;
        @BindView(R.id.cell_star_kw_price_pc)
        public TextView pricePc;
        @BindView(R.id.cell_star_kw_price_mobile)
        public TextView priceMobile;
        @BindView(R.id.cell_star_kw_adg)
        public TextView adg;

        @BindView(R.id.cell_star_kw_divider)
        public View divider;

        /**
         * Binds the fields at construction, so every view must exist in the row layout before the
         * holder is used.
         */
        public StarKwItemVH(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
