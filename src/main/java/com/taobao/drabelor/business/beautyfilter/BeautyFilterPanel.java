/*
 * Builds one tab of the recording screen's beauty/filter popup. At construction it picks either a
 * horizontal filter list or a pair of beauty sliders, based on the type string at typeIndex. In
 * the filter case, FilterManager callbacks and the adapter's choose listener pass picks to the
 * RecorderModel and keep the list scrolled to the chosen item. In the beauty case, slider changes
 * flow through setBeautyValue into the shared BeautyData and on to the recorder. reset and
 * startExposureTrack act only on whichever variant was built, and a type that matches neither
 * string leaves view null.
 */
package com.taobao.drabelor.business.beautyfilter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ExposureTracker;
import app.common.ScreenUtils2;

import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.filter.FilterItemDecoration;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.ut.VideoRecordTracker;

import java.util.ArrayList;
import java.util.List;

public class BeautyFilterPanel implements View.OnClickListener {

    public Context context;
    public int typeIndex;
    public View view;
    /**
     * Holds the list obtained from the resource manager; adapter positions and the choose listener
     * index straight into it.
     */
    public ArrayList<FilterRes1> filterResList;
    public final RecorderModel recorderModel;
    /**
     * Taken from the recorder when the beauty panel is built; both sliders write into it, and
     * applyProgress reads back from it.
     */
    public BeautyData beautyData;
    public SeekBar skinBeautySeekBar;
    public SeekBar faceBeautySeekBar;
    public final List<BeautyFilterType> beautyFilterTypes;
    public final FilterManager resourceManager;
    public RecyclerView recyclerView;
    public FilterBeautyAdapter filterAdapter;
    public DrabelorParams params;
    public ExposureTracker exposureTracker;
    public LinearLayoutManager layoutManager;

    /**
     * Field initializers, including filterCallback and both slider listeners, run before this
     * body, so they already exist when initPanel registers or attaches them.
     */
    public BeautyFilterPanel(ViewGroup container, int typeIndex, RecorderModel recorderModel, List<BeautyFilterType> beautyFilterTypes, FilterManager resourceManager, DrabelorParams params) {
        context = container.getContext();
        this.typeIndex = typeIndex;
        this.recorderModel = recorderModel;
        this.beautyFilterTypes = beautyFilterTypes;
        this.resourceManager = resourceManager;
        this.params = params;
        initPanel(container);
    }

    /**
     * Keeps the target item roughly two slots in from the left edge. Below 2 the list snaps to the
     * start. At 2 it anchors item 0 shifted left by half of 114dp. Otherwise it anchors position-2
     * shifted left by half of 103.5dp, so position 5 anchors item 3 at offset -(dpToPx(103.5)/2).
     * It needs recyclerView with a LinearLayoutManager, so it fits only the filter panel.
     */
    public final void scrollToPosition(int position) {
        if (position >= 2) {
            if (position == 2) {
                int index = position - 2;
                int scrollY = ScreenUtils2.dpToPx(context, 114f) / 2;

                ((LinearLayoutManager) recyclerView.getLayoutManager()).
                        scrollToPositionWithOffset(index, -scrollY);
            } else {
                int index = position - 2;
                int scrollY = ScreenUtils2.dpToPx(context, 103.5f) / 2;

                ((LinearLayoutManager) recyclerView.getLayoutManager()).
                        scrollToPositionWithOffset(index, -scrollY);

            }
        } else {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).
                    scrollToPositionWithOffset(0, 0);
        }

    }

    public final void initPanel(ViewGroup container) {
        // A null type list or an out-of-range typeIndex builds nothing.
        if (beautyFilterTypes != null && beautyFilterTypes.size() > typeIndex) {
            String type = beautyFilterTypes.get(typeIndex).type;
            if (TextUtils.equals(type, "filter")) {
                // The callback is registered before the adapter exists, which is why every
                // callback method checks filterAdapter for null.
                resourceManager.setMaterialCallback(filterCallback);
                filterResList = resourceManager.getResArrayList();
                createFilterPanel(container);
            } else if (TextUtils.equals(type, "beauty")) {
                createBeautyPanel(container);
            }
        }
    }

    /**
     * Forwards FilterManager events to the adapter: data updates refresh the rows and re-sync the
     * chosen state, item clicks select and then scroll, and status updates are passed on by code.
     */
    public final FilterManager.FilterManagerCallback filterCallback = new FilterManager.FilterManagerCallback() {
        @Override
        public void onFilterUpdate(ArrayList<FilterRes1> filterRes) {
            if (filterAdapter != null) {
                filterAdapter.notifyDataSetChanged();
                filterAdapter.updateChooseStatus();
            }
        }

        @Override
        public void onFaceUpdate() {

        }

        @Override
        public void onItemOnClick(FilterRes1 data, int position) {
            if (filterAdapter != null) {
                filterAdapter.onItemOnClick(data, position);
                scrollToPosition(position);
            }
        }

        @Override
        public void updateFilterItemStatus(String code) {
            if (filterAdapter != null) {
                filterAdapter.updateFilterItemStatus(code);
            }
        }
    };

    @Override
    public void onClick(View view) {

    }

    /**
     * Installed as the beauty root's click listener, which makes the root clickable, so taps on
     * empty panel space are consumed instead of reaching views beneath.
     */
    public static void onPanelClick(View view) {
        // nop
    }

    public static void onFilterPanelClick(View view) {
        // nop
    }

    /**
     * Drives the face slider: each new value is stored through setBeautyValue with index 0 and
     * mirrored into beautyData.skinBeauty.
     */
    public final SeekBar.OnSeekBarChangeListener faceBeautyListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // faceBeautyTouched starts true, so the first progress change after attaching is not
            // tracked; every later change reports meifu.
            if (!faceBeautyTouched) {
                VideoRecordTracker.TRACKER.specificBeautySelected("meifu", params);
            }
            faceBeautyTouched = false;
            setBeautyValue(i, 0);
            if (beautyData != null) {
                beautyData.skinBeauty = i;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * These flags are read only inside the listeners at call time, so being declared after
     * faceBeautyListener does not matter; each is cleared by its listener's first progress change.
     */
    public boolean faceBeautyTouched = true;
    public boolean skinBeautyTouched = true;
    /**
     * Drives the skin slider with index 15, mirrors the value into beautyData.skinType, and tracks
     * fuse on every change except the first.
     */
    public final SeekBar.OnSeekBarChangeListener skinBeautyListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            setBeautyValue(i, 15);
            if (!skinBeautyTouched) {
                VideoRecordTracker.TRACKER.specificBeautySelected("fuse", params);
            }
            skinBeautyTouched = false;
            if (beautyData != null) {
                beautyData.skinType = i;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Inflates the beauty layout, takes the recorder's current BeautyData and wires both sliders.
     * applyProgress(-1) then sets both sliders from that data, which can fire the listeners above.
     */
    public final void createBeautyPanel(ViewGroup container) {
        view = LayoutInflater.from(context).inflate(LayoutRes2.drabelor_record_pop_beauty, container, false);

        view.setOnClickListener(BeautyFilterPanel::onPanelClick);

        beautyData = recorderModel.getCurrentBeauty();
        faceBeautySeekBar = (SeekBar) view.findViewById(IdRes2.tp_face_beauty);
        faceBeautySeekBar.setOnSeekBarChangeListener(faceBeautyListener);

        skinBeautySeekBar = (SeekBar) view.findViewById(IdRes2.tp_skin_beauty);
        skinBeautySeekBar.setOnSeekBarChangeListener(skinBeautyListener);
        applyProgress(-1);
    }

    public final void createFilterPanel(ViewGroup container) {
        view = LayoutInflater.from(context).inflate(LayoutRes2.drabelor_record_filter, container, false);
        view.setOnClickListener(BeautyFilterPanel::onFilterPanelClick);
        recyclerView = (RecyclerView) view.findViewById(IdRes2.drabelor_record_filter_pop_list);
        recyclerView.addItemDecoration(new FilterItemDecoration(context));
        // Only the first build creates the horizontal layout manager; startExposureTrack reuses
        // it.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }
        // An empty list from the manager is filled with the default set. Entry 0 is then passed as
        // the initial item, so the list must hold at least one entry by this point.
        if (filterResList.isEmpty()) {
            filterResList = resourceManager.initBeautyFilterRes(filterResList);
        }

        filterAdapter = new FilterBeautyAdapter(context,resourceManager,filterResList,0,
                filterResList.get(0),FilterBeautyAdapter.TYPE_RECORD);
        // Stamps the chosen index into the resource before handing that resource to the recorder.
        filterAdapter.setFilterInterface(new FilterBeautyAdapter.FilterChooseListener() {
            @Override
            public void onItemChoosed(int index) {
                FilterRes1 filterRes = filterResList.get(index);
                filterRes.filterIndex = index;
                recorderModel.setFilter(filterRes);
            }
        });
        recyclerView.setAdapter(filterAdapter);
        // Scrolls to the first entry flagged choosed; if none is flagged, the list stays at its
        // start.
        for (FilterRes1 filterRes : filterResList) {
            if (filterRes.choosed) {
                scrollToPosition(filterResList.indexOf(filterRes));
                break;
            }
        }
    }

    /**
     * On the filter tab, re-selects item 0 through the adapter's click path and scrolls home. On
     * the beauty tab, zeroes both sliders; whenever the progress actually changes, this goes
     * through the listeners and so also updates the recorder.
     */
    public void reset() {
        if (beautyFilterTypes != null && beautyFilterTypes.size() > typeIndex) {
            String type = beautyFilterTypes.get(typeIndex).type;
            if (TextUtils.equals(type, "filter")) {
                if (filterAdapter != null) {
                    filterAdapter.performItemClick(0);
                    scrollToPosition(0);
                }
            } else if (TextUtils.equals(type, "beauty")) {
                if (faceBeautySeekBar != null) {
                    faceBeautySeekBar.setProgress(0);
                }
                if (skinBeautySeekBar != null) {
                    skinBeautySeekBar.setProgress(0);
                }
            }
        }
    }

    /**
     * Does nothing on the beauty tab, where recyclerView is null. Each call creates a new tracker
     * and adds another scroll listener. The listeners read the field, so all of them report
     * through the latest tracker whenever scrolling settles.
     */
    public void startExposureTrack() {
        if (recyclerView != null) {
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
            }

            exposureTracker = new ExposureTracker(filterAdapter, layoutManager);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (exposureTracker != null) {
                            exposureTracker.trackExposureOfItemWhenIDLE();
                        }
                    }
                }
            });
        }
    }

    /**
     * Pushes stored values back onto the sliders: 0 updates the face slider from skinBeauty, 15
     * the skin slider from skinType, 16 neither, and any other value both. It relies on the beauty
     * panel's sliders and beautyData.
     */
    public final void applyProgress(int type) {
        switch (type) {
            case 0:
                faceBeautySeekBar.setProgress((int) beautyData.skinBeauty);
                break;
            case 15:
                skinBeautySeekBar.setProgress((int) beautyData.skinType);
                break;
            case 16:
                break;
            default:
                faceBeautySeekBar.setProgress((int) beautyData.skinBeauty);
                skinBeautySeekBar.setProgress((int) beautyData.skinType);
                break;
        }
    }

    /**
     * Writes value into beautyData at the given index and sends the whole BeautyData to the
     * recorder, then re-syncs the matching slider through applyProgress.
     */
    public final void setBeautyValue(int value, int type) {
        if (beautyData != null) {
            beautyData.setValueByIndex(value, type);
            recorderModel.setFaceBeautifier(beautyData);
        }
        applyProgress(type);
    }
}
