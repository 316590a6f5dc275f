/*
 * Binds a list of FilterRes1 entries to RecyclerView rows, each showing a round thumbnail, a name
 * and a cover that is visible only on the chosen row. The choosed flag on each entry holds the
 * selection state. selectedPosition tracks the chosen index and is refreshed both by onItemOnClick
 * and whenever a chosen row is bound. Tapping a downloaded entry (status 1) selects it and
 * notifies both listeners, while tapping a status 0 entry asks the FilterManager to download it.
 * updateFilterItemStatus later marks finished downloads and selects the entry if it was the last
 * one tapped.
 */
package com.taobao.drabelor.business.beautyfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.ut.VideoRecordTracker;
import com.taobao.taopai.business.util.TPUTUtil;

import image.DisplayOptions;

import java.util.ArrayList;

import app.common.ExposureTracker;

import image.ImageLoader2;

/**
 * @Description 滤镜FilterBeautyAdapter
 */
public class FilterBeautyAdapter extends RecyclerView.Adapter<FilterBeautyAdapter.FilterViewHolder> implements ExposureTracker.ExposureListener {
    /**
     * Values for the type field: TYPE_EDIT routes exposure tracking to the edit tracker, and any
     * other value goes to the record tracker.
     */
    public static int TYPE_RECORD = 100;
    public static int TYPE_EDIT = 101;
    private FilterManager filterManager;
    private ArrayList<FilterRes1> filterList;//存放着滤镜所有住要用到的的数据
    private int type;

    // 选中位置
    private int selectedPosition = 0;
    private Context context;
    private FilterChooseListener filterListener;
    private FilterChooseListenerV2 filterListenerV2;
    /**
     * Last tapped row, recorded even when that entry cannot be selected yet, so a download that
     * finishes later can select it. It is volatile so a write from the click handler is visible to
     * whichever thread calls updateFilterItemStatus.
     */
    private volatile int clickedPosition = 0;
    /**
     * -1 means unset. These values are read only in the FilterViewHolder constructor, so
     * setCustomRes affects only holders created after it is called.
     */
    private int customTextColor = -1;
    private int customBackgroundRes = -1;
    private FilterRes1 defaultFilter;
    private final DisplayOptions imageOptions;

    public FilterBeautyAdapter(Context context, FilterManager filterManager, ArrayList<FilterRes1> filterList, int lastSelectPos, FilterRes1 defaultFilter, int type) {
        // Stable ids come from FilterRes1.id; FilterManager gives the none filter 0 and loaded
        // items i + 1, so ids are unique within one load.
        setHasStableIds(true);
        this.type = type;
        this.filterList = filterList;
        this.context = context;
        this.filterManager = filterManager;
        this.defaultFilter = defaultFilter;
        imageOptions = new DisplayOptions.Builder()
                .setAutoScale(true)
                .setCropCircle(true)
                .build();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.drabelor_item_recorder_filter, parent, false);
        FilterViewHolder viewHolder = new FilterViewHolder(view);
        ImageLoader2.setImageOptions(viewHolder.imageView,imageOptions);
        return viewHolder;
    }

    /**
     * Order matters: the old row is cleared and both listeners run before selectedPosition is
     * overwritten, so V2 receives the previous index. For example, with row 2 selected, clicking
     * row 5 clears row 2, calls V2 with (2, 5) and leaves selectedPosition at 5.
     */
    public void onItemOnClick(FilterRes1 item, int position) {
        item.choosed = true;
        if (selectedPosition >= 0 && selectedPosition != position) {
            FilterRes1 res = filterList.get(selectedPosition);
            res.choosed = false;
        }
        // When position equals selectedPosition, the same row is simply notified twice.
        notifyItemChanged(position);
        notifyItemChanged(selectedPosition);
        if (filterListener != null) {
            filterListener.onItemChoosed(position);
        }

        if (filterListenerV2 != null) {
            filterListenerV2.onItemChoosed(selectedPosition, position);
        }
        selectedPosition = position;
    }

    /**
     * Called by ExposureTracker with a row index; reports the row's filter name to the edit or
     * record tracker depending on type.
     */
    @Override
    public void onTrack(int position) {
        FilterRes1 item = filterList.get(position);
        if (type == TYPE_EDIT) {
            TPUTUtil.VideoWatchUt.filterContentExposure(item.name);
        }else {
            VideoRecordTracker.TRACKER.filterContentExposure(item.name);
        }
    }

    /**
     * Out-of-range positions are ignored, so callers can pass -1 from a failed lookup such as
     * getIndexByName.
     */
    public void performItemClick(int position) {
        if(position >= 0 && position < filterList.size()) {
            FilterRes1 item = filterList.get(position);
            onItemOnClick(item, position);
        }
    }

    /**
     * Marks the entry without clearing any other entry or notifying the adapter; the caller must
     * refresh the views.
     */
    public void setChoosed(int position) {
        if (filterList == null){
            return;
        }

        if (position >= 0 && position < filterList.size()){
            filterList.get(position).choosed = true;
        }
    }

    /**
     * Clears the entry at the current selectedPosition but leaves selectedPosition itself
     * unchanged; onBindViewHolder updates it when the chosen row is next bound. No notify is
     * issued here.
     */
    public void setChoosedV2(int position) {
        if (filterList == null){
            return;
        }

        if (position >= 0 && position < filterList.size()){
            filterList.get(position).choosed = true;
            if (position != selectedPosition) {
                filterList.get(selectedPosition).choosed = false;
            }
        }
    }

    /**
     * Integer.MIN_VALUE means leave that value unchanged. customTextColor is a color resource id
     * resolved through ContextCompat.getColor, and customBackgroundRes is a drawable resource id.
     */
    public void setCustomRes(int customTextColor , int customBackgroundRes) {
        if (customTextColor != Integer.MIN_VALUE) {
            this.customTextColor = customTextColor;
        }
        if (customBackgroundRes != Integer.MIN_VALUE) {
            this.customBackgroundRes = customBackgroundRes;
        }
    }

    /**
     * Restores the selection from defaultFilter. An empty tid, which initNoneFilter gives the none
     * filter, keeps the current selection. Otherwise the first entry with a matching tid becomes
     * selected and is treated as downloaded. For example, a default tid found at index 3 sets
     * selectedPosition to 3.
     */
    public void updateChooseStatus(){
        if (filterList == null || filterList.size() <= selectedPosition || defaultFilter == null){
            return;
        }

        String tid = defaultFilter.tid;
        if (tid.isEmpty()){
            filterList.get(selectedPosition).choosed = true;
            return;
        }

        for(int i=0;i<filterList.size();i++){
            if (tid.equals(filterList.get(i).tid)){
                selectedPosition = i;
                filterList.get(selectedPosition).choosed = true;
                filterList.get(selectedPosition).status = 1;
                return;
            }
        }

        // No entry matched the default tid, so the current selection is kept.
        filterList.get(selectedPosition).choosed = true;
    }

    /**
     * 刷新adaper数据
     *
     */
    public void updateFilterItemStatus(String url) {
        // Called with the url of a finished download. Every entry with that zipUrl is marked
        // downloaded, and a saved flag keyed FILTER_PRE + tid is stored;
        // FilterManager.updateDownStatus reads that flag on later loads.
        if (filterList != null && filterList.size() > 0) {
            // Starts at 1 because index 0 holds the none filter, which has no zip.
            for (int i = 1; i < filterList.size(); i++) {
                FilterRes1 item = filterList.get(i);
                if (item.zipUrl != null && item.zipUrl.equals(url)) {
                    item.status = 1;
                    // Auto-selects only the row the user last tapped, so a background download
                    // does not steal the selection.
                    if (this.clickedPosition == i) {
                        this.onItemOnClick(item, clickedPosition);
                    }
                    FilterManager.saveFilter2Sp(context, FilterManager.FILTER_PRE + item.tid, item.tid);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(FilterViewHolder hodler, final int position) {
        final FilterRes1 item = filterList.get(position);
        if (item == null) {
            return;
        }

        // Loaded materials carry a logo URL; the none filter has only a drawable resource.
        if (item.logo != null) {
            ImageLoader2.setImageUrl(hodler.imageView, item.logo);
        } else {
            ImageLoader2.setImageResource(hodler.imageView, item.drawableId);
        }

        hodler.textView.setText(item.name);
        if (item.choosed) {
            hodler.coverView.setVisibility(View.VISIBLE);
            hodler.textView.setEnabled(true);
            // Binding is a second source of truth for selectedPosition: whichever chosen row is
            // bound last wins.
            selectedPosition = position;
        } else {
            hodler.coverView.setVisibility(View.INVISIBLE);
            hodler.textView.setEnabled(false);
        }

        // The listener reads the entry at the bound position when it runs. Already chosen entries
        // return before the tracking step, so repeated taps are neither reselected nor tracked.
        // Statuses other than 0 and 1 trigger no action.
        hodler.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterRes1 filterRes = filterList.get(position);
                clickedPosition = position;
                if(filterRes.choosed) {
                    return;
                }
                if (filterRes.status == 1) {
                    onItemOnClick(filterRes, position);
                } else if (filterRes.status == 0) {
                    // 重新下载动效。
                    filterManager.requestArTempDetailData(filterRes.tid,filterRes.zipUrl);
                }
                if (type == TYPE_RECORD) {
                    VideoRecordTracker.TRACKER.onfilterClick(item.name);
                }
            }
        });
    }

    /**
     * Row count reported to ExposureTracker.
     */
    @Override
    public int getDataSize() {
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    @Override
    public long getItemId(int position) {
        return filterList.get(position).id;
    }

    public void setFilterInterface(FilterChooseListener listener) {
        filterListener = listener;
    }

    public void setFilterInterfaceV2(FilterChooseListenerV2 listener) {
        filterListenerV2 = listener;
    }

    public interface FilterChooseListener {
        void onItemChoosed(int position);
    }

    public interface FilterChooseListenerV2 {
        void onItemChoosed(int lastPosition, int position);
    }

    /**
     * Inner, not static, so the constructor can read the adapter's custom colour and background
     * and its context.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public View coverView;
        public ImageView chooseImageView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(IdRes2.filter_imageview);
            textView = (TextView) itemView.findViewById(IdRes2.filter_textview);
            coverView = itemView.findViewById(IdRes2.filter_choose_coverview);
            chooseImageView = (ImageView) itemView.findViewById(IdRes2.filter_choose_imageview);
            if (FilterBeautyAdapter.this.customTextColor != -1) {
                textView.setTextColor(ContextCompat.getColor(context, FilterBeautyAdapter.this.customTextColor));
            }
            if (FilterBeautyAdapter.this.customBackgroundRes != -1) {
                coverView.setBackgroundResource(FilterBeautyAdapter.this.customBackgroundRes);
            }
        }
    }
}
