/*
 * Backs a list of ad group report rows that has a multi-select edit mode, horizontally scrolling
 * KPI columns, and status, keyword and campaign labels. setData fixes the number of KPI columns
 * from the first row. getView reuses one bound holder per row view, restores checkbox state from a
 * set of selected positions, and refills or rebuilds the KPI column views. Selection changes made
 * through selAll, clearSel, selItem or the two row click handlers are each reported to
 * SelChangeListener with whether anything is still selected. updateSortIndex picks the highlighted
 * KPI column, and updateKwCount patches keyword counts into the row models in place.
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

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.AdgroupReport;
import com.taobao.kepler.network.model.KpiReportItem;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.ui.view.KpiListCellTextView;
import com.taobao.kepler.ui.view.SyncedHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StarAdgListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<AdgroupReport> data;
    /**
     * Read on every getView to show or hide the left checkbox area, so a change shows only after
     * the list redraws, for example through notifyDataSetChanged.
     */
    public boolean isEditMode = false;
    /**
     * Number of KPI columns, taken from the first row; every row's reportDataList is read up to
     * this length.
     */
    private int kpiSize = 0;
    private SelChangeListener onSelChangeListener;

    public interface SyncScrollListener {
        void onGenNewItem(SyncedHorizontalScrollView hsv);
    }

    private View.OnTouchListener onSyncTouchListener;
    private SyncScrollListener onSyncScrollListener;

    /**
     * Holds selected row positions rather than ad group ids; setData does not change it.
     */
    private Set<Integer> selSet = new HashSet<>();
    /**
     * Column to highlight, starting at the first column with sort type 1.
     */
    private int curIndex = 0;
    private int curSortType = 1;

    public StarAdgListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        onlineDrawable = ContextCompat.getDrawable(mContext, R.drawable.online_status);
        offlineDrawable = ContextCompat.getDrawable(mContext, R.drawable.pause_status);
        otherStatusDrawable = ContextCompat.getDrawable(mContext, R.drawable.other_status);
    }

    /**
     * kpiSize changes only when the list is non-empty and its first row has a KPI list; otherwise
     * the previous value stays. No redraw is triggered here.
     */
    public void setData(List<AdgroupReport> data) {
        this.data = data;
        //初始化kpi size
        if (data != null && data.size() > 0) {
            List<KpiReportItem> kpis = data.get(0).reportDataList;
            if (kpis != null) {
                kpiSize = kpis.size();
            }
        }
    }

    /**
     * Requires data to be set. Rows are indexed by adgroupId, so with duplicate ids only the last
     * such row is updated; ids not present are skipped. Nothing is redrawn, so new counts appear
     * on the next getView.
     */
    public void updateKwCount(Map<String, String> campIdCount) {
        Map<String, AdgroupReport> adgMap = new HashMap<>();
        for (AdgroupReport adg : data) {
            adgMap.put(adg.adgroupId, adg);
        }
        for (String id : campIdCount.keySet()) {
            if (adgMap.containsKey(id)) {
                adgMap.get(id).keywordCountFormat = campIdCount.get(id);
            }
        }
    }

    public void updateSortIndex(int sortIndex, int sortType) {
        curIndex = sortIndex;
        curSortType = sortType;
        notifyDataSetChanged();
    }

    /**
     * Compares sizes only; with no data and nothing selected it returns true, since 0 equals 0.
     */
    public boolean isSelAll() {
        return getCount() == selSet.size();
    }

    public boolean hasSel() {
        return selSet != null && selSet.size() > 0;
    }

    public int getSelCount() {
        return selSet.size();
    }

    /**
     * Selects positions 0 to count-1; for an empty list the listener receives false.
     */
    public void selAll() {
        selSet.clear();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            selSet.add(i);
        }
        notifyDataSetChanged();

        if (onSelChangeListener != null) {
            onSelChangeListener.onSelChange(hasSel());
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
     * Toggles one position; for example, with {2} selected, selItem(2) leaves the set empty and
     * reports false.
     */
    public void selItem(int pos) {
        if (selSet.contains(pos)) {
            selSet.remove(pos);
        } else {
            selSet.add(pos);
        }
        notifyDataSetChanged();

        if (onSelChangeListener != null) {
            onSelChangeListener.onSelChange(hasSel());
        }
    }

    /**
     * Ids come out in row order, not selection order: a selection of {3, 1} yields the ids of rows
     * 1 then 3.
     */
    public ArrayList<String> getSelIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (selSet.contains(i)) {
                ids.add(data.get(i).adgroupId);
            }
        }
        return ids;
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
        // The position doubles as the id, so ids are not stable when data changes.
        return position;
    }

    private Drawable onlineDrawable;
    private Drawable offlineDrawable;
    private Drawable otherStatusDrawable;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final StarAdgItemVH vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cell_star_adg, parent, false);
            vh = new StarAdgItemVH(convertView);
            convertView.setTag(vh);
        } else {
            vh = (StarAdgItemVH) convertView.getTag();
        }

        // Only the last row hides its divider; recycled views must have it set back to visible.
        if (position == getCount() - 1) {
            vh.divider.setVisibility(View.GONE);
        } else {
            vh.divider.setVisibility(View.VISIBLE);
        }

        // The touch listener and onGenNewItem are applied on every bind, including recycled views,
        // so the scroll listener may receive the same scroll view many times.
        if (onSyncTouchListener != null) {
            vh.hsv.setOnTouchListener(onSyncTouchListener);
        }
        if (onSyncScrollListener != null) {
            onSyncScrollListener.onGenNewItem(vh.hsv);
        }


        // Tags carry the current position so the click handlers read the row a recycled view now
        // shows, not the one it was created for.
        vh.hsv.setTag(position);
        vh.left.setTag(position);
        vh.check.setTag(position);

        if (isEditMode) {
            vh.left.setVisibility(View.VISIBLE);
        } else {
            vh.left.setVisibility(View.GONE);
        }

        if (selSet.contains(position)) {
            vh.check.setChecked(true);
        } else {
            vh.check.setChecked(false);
        }

        // A new handler is attached on every bind; it updates selSet and the checkbox directly,
        // with no redraw of the list.
        vh.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (!selSet.contains(pos)) {
                    selSet.add(pos);
                    ((CheckBox) v).setChecked(true);
                } else {
                    selSet.remove(pos);
                    ((CheckBox) v).setChecked(false);
                }

                if (onSelChangeListener != null) {
                    onSelChangeListener.onSelChange(hasSel());
                }
            }
        });
        // the left area toggles the checkbox it holds as its first child
        vh.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // Relies on the checkbox being the left area's first child in the row layout.
                CheckBox check = (CheckBox) ((ViewGroup) v).getChildAt(0);
                if (!selSet.contains(pos)) {
                    selSet.add(pos);
                    check.setChecked(true);
                } else {
                    selSet.remove(pos);
                    check.setChecked(false);
                }

                if (onSelChangeListener != null) {
                    onSelChangeListener.onSelChange(hasSel());
                }
            }
        });


        AdgroupReport item = (AdgroupReport) getItem(position);
        // The placeholder shows while the image loads and stays if the load fails.
        Glide.with(mContext).load(item.imgUrl).placeholder(R.drawable.pic_placeholder).into(vh.img);
        vh.title.setText(item.adgroupName);

        // Status "1" shows the online icon, "0" the paused icon, and any other value, including
        // null, the other icon.
        if (TextUtils.equals("1", item.status)) {
            vh.title.setCompoundDrawablesWithIntrinsicBounds(onlineDrawable, null, null, null);
        } else if (TextUtils.equals("0", item.status)) {
            vh.title.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null);
        } else {
            vh.title.setCompoundDrawablesWithIntrinsicBounds(otherStatusDrawable, null, null, null);
        }

        if (TextUtils.isEmpty(item.campaignName)) {
            vh.camp.setText("");
        } else {
            vh.camp.setText(String.format("计划: %s", item.campaignName));
        }

        // An empty or null keyword count shows as "--".
        if (!TextUtils.isEmpty(item.keywordCountFormat)) {
            vh.kwCount.setText(String.format("关键词: %s个", item.keywordCountFormat));
        } else {
            vh.kwCount.setText("关键词: --个");
        }

        updateKpiVals(vh.container, item.reportDataList);

        return convertView;
    }

    /**
     * Rebuilds the column views only when their count differs from kpiSize, then fills them in
     * order. reportDataList must hold at least kpiSize entries or get(i) throws. rise "0", "1" and
     * "-1" choose the equal, up and down labels.
     */
    private void updateKpiVals(LinearLayout container, List<KpiReportItem> reportDataList) {
        if (container.getChildCount() != kpiSize) {
            populateKpiChild(container);
        }
        for (int i = 0; i < kpiSize; i++) {
            KpiReportItem kpiItem = reportDataList.get(i);
            KpiListCellTextView textView = (KpiListCellTextView) container.getChildAt(i);
            textView.setText(kpiItem.value);
            if (TextUtils.equals("0", kpiItem.rise)) {
                textView.setRightDrawable(R.drawable.report_form_equal_label);
            } else if (TextUtils.equals("1", kpiItem.rise)) {
                textView.setRightDrawable(R.drawable.report_form_up_label);
            } else if (TextUtils.equals("-1", kpiItem.rise)) {
                textView.setRightDrawable(R.drawable.report_form_down_label);
            } else {
                // Any other rise value, including null, passes 0.
                textView.setRightDrawable(0);
            }

            // highlight the sorted column unless sorting is off (type 0)
            if (i == curIndex && curSortType != 0) {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_primary));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_normal));
            }
        }
    }

    /**
     * Every column is 120dp wide and matches the parent's height; one LayoutParams instance is
     * shared by all of them.
     */
    private void populateKpiChild(LinearLayout container) {
        container.removeAllViews();
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(DensityUtils.dp2px(120.0F, mContext), LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < kpiSize; i++) {
            KpiListCellTextView tv = (KpiListCellTextView) mInflater.inflate(R.layout.kpi_list_cell_tv_layout, container, false);
            container.addView(tv, lps);
        }
    }

    /**
     * Holds a row's subviews; the constructor binds them from the row view, so the view must be
     * the inflated row layout.
     */
    public class StarAdgItemVH {
        @BindView(R.id.cell_star_adg_left)
        public View left;
        @BindView(R.id.cell_star_adg_check)
        public AppCompatCheckBox check;
        @BindView(R.id.cell_star_adg_right)
        public View right;

        @BindView(R.id.cell_star_adg_hsv)
        public SyncedHorizontalScrollView hsv;
        @BindView(R.id.cell_star_adg_container)
        public LinearLayout container;

        @BindView(R.id.cell_star_adg_img)
        public ImageView img;
        @BindView(R.id.cell_star_adg_title)
        public TextView title;
        @BindView(R.id.cell_star_adg_kw_count)
        public TextView kwCount;
        @BindView(R.id.cell_star_adg_camp)
        public TextView camp;
        @BindView(R.id.cell_star_adg_divider)
        public View divider;

        public StarAdgItemVH(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnSyncTouchListener(View.OnTouchListener onSyncTouchListener) {
        this.onSyncTouchListener = onSyncTouchListener;
    }


    public void setOnSyncScrollListener(SyncScrollListener onSyncScrollListener) {
        this.onSyncScrollListener = onSyncScrollListener;
    }

    public void setOnSelChangeListener(SelChangeListener listener) {
        onSelChangeListener = listener;
    }

    /**
     * isSel is true when at least one row remains selected.
     */
    public interface SelChangeListener {
        void onSelChange(boolean isSel);
    }
}
