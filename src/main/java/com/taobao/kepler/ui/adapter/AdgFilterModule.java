/*
 * Builds a drop-down filter popup with three single-choice groups (status, platform, report time),
 * whose options come from a remote condition request started during construction. When the
 * response arrives, conditionData is stored and one tappable item per option is inflated into each
 * group. Taps only move the pressed indices. Confirm copies them into the committed cur indices
 * and notifies the listener, and the getters then return the committed values as strings. Each
 * show() redraws from the committed indices, so choices left unconfirmed are discarded.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetAdgroupListConditionDataRequest;
import com.taobao.kepler.network.response.GetAdgroupListConditionDataResponse;
import com.taobao.kepler.network.response.GetAdgroupListConditionDataResponseData;
import com.taobao.kepler.ui.view.TagLayout;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import app.report.model.SelectableOption;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class AdgFilterModule {

    @BindView(R.ViewIds.filter_cur_status)
    TextView tvCurStatus;
    @BindView(R.ViewIds.filter_container_status)
    TagLayout statusContainer;

    @BindView(R.ViewIds.filter_cur_platfrom)
    TextView tvCurPlatform;
    @BindView(R.ViewIds.filter_container_platform)
    TagLayout platformContainer;

    @BindView(R.ViewIds.filter_cur_time)
    TextView tvCurTime;
    @BindView(R.ViewIds.filter_container_time)
    TagLayout timeContainer;

    @BindView(R.ViewIds.filter_confirm)
    Button btnConfirm;
    @BindView(R.ViewIds.filter_reset)
    Button btnReset;

    @BindView(R.ViewIds.filter_sv)
    ScrollView mScrollView;

    /**
     * Opaque ARGB colours: grey for items that are not chosen, white for the pressed item on its
     * pressed background.
     */
    public final int unselectedTextColor = 0xFF9B9B9B;
    public final int selectedTextColor = 0xFFffffff;

    public GetAdgroupListConditionDataResponseData conditionData;
    public Context context;
    public LayoutInflater inflater;

    public View rootView;
    public PopupWindow popupWindow;
    public ViewGroup container;
    public Drawable onlineStatusIcon, pauseStatusIcon, otherStatusIcon;
    public Drawable transparentBackground;

    /**
     * Committed selection, read by the getters and changed only by confirm or reset.
     */
    public int curStatusIndex = 0;
    public int curDeviceIndex = 0;
    public int curTimeIndex = 0;

    /**
     * Pending selection, set by the select methods as items are tapped. It becomes committed only
     * when confirm is pressed.
     */
    public int pressedStatusIndex = 0;
    public int pressedPlatformIndex = 0;
    public int pressedTimeIndex = 0;

    public FilterConfirmListener confirmListener;
    public KPRemoteBusiness remoteBusiness;

    /**
     * Returns the committed status value as a decimal string. Null comes back before the data has
     * loaded, and also when any exception occurs, such as an index out of range or a null value,
     * which is printed first.
     */
    public String getCurStatus() {
        try {
            if (conditionData != null) {
                return Integer.toString(conditionData.status.get(curStatusIndex).value.intValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCurTime() {
        try {

            if (conditionData != null) {
                return Integer.toString(conditionData.reportTime.get(curTimeIndex).value.intValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCurDevice() {
        try {
            if (conditionData != null) {
                return Integer.toString(conditionData.device.get(curDeviceIndex).value.intValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only stores its arguments and then delegates, so the popup and the condition request both
     * exist once construction finishes.
     */
    public AdgFilterModule(Context context, ViewGroup container) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.container = container;

        initViews();
    }

    public final void initViews() {

        // Four drawables are loaded here: three status icons used by updateStatusIcon, and the
        // popup's transparent background.
        onlineStatusIcon = ContextCompat.getDrawable(context, R.drawable.online_status);
        pauseStatusIcon = ContextCompat.getDrawable(context, R.drawable.pause_status);
        otherStatusIcon = ContextCompat.getDrawable(context, R.drawable.other_status);
        transparentBackground = ContextCompat.getDrawable(context, R.color.transparent);

        rootView = inflater.inflate(R.layout.adg_kw_filter_layout, container, false);
        // Binding must come after inflation, because the annotated fields are looked up inside
        // rootView. Every later use of those fields depends on this step.
        ButterKnife.bind(this, rootView);

        mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable plus outside-touchable lets a tap outside close the popup without running the
        // confirm handler, so pending choices stay uncommitted.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(transparentBackground);

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset writes straight to the committed indices, and the listener is not
                // notified. The redraw then resets the pressed indices to 0 through the select
                // methods, provided each group has items.
                curStatusIndex = 0;
                curDeviceIndex = 0;
                curTimeIndex = 0;
                refreshCurrentSelection();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pending choices are committed only when both a listener and loaded data exist.
                // The popup is dismissed either way.
                if (confirmListener != null && conditionData != null) {
                    curStatusIndex = pressedStatusIndex;
                    curDeviceIndex = pressedPlatformIndex;
                    curTimeIndex = pressedTimeIndex;

                    confirmListener.onConfirm();
                }
                popupWindow.dismiss();
            }
        });
        // This runs last, so the listener it registers can only fill views that are already bound.
        loadConditionData();
    }

    public final void loadConditionData() {

        // Any earlier request still running is cancelled, so only the newest listener can
        // overwrite conditionData.
        if (remoteBusiness != null && !remoteBusiness.isTaskCanceled()) {
            remoteBusiness.cancelRequest();
        }

        remoteBusiness = KPRemoteBusiness.build(new GetAdgroupListConditionDataRequest())
                .registeListener(new GetListConditionListener());
        remoteBusiness.startRequest();
    }

    /**
     * 刷新选中项的 UI 状态（主要用于弹框的展示）
     */
    public final void refreshCurrentSelection() {
        // Until the response arrives there is nothing to draw, so show() displays empty groups.
        if (conditionData == null) {
            return;
        }
        // These calls also reset each pressed index to its committed index, which discards taps
        // that were never confirmed.
        selectStatus(curStatusIndex);
        selectPlatform(curDeviceIndex);
        selectTime(curTimeIndex);

        if (conditionData != null) {
            SelectableOption status = conditionData.status.get(curStatusIndex);
            tvCurStatus.setText(status.name);
            if (status.value == null) {
                tvCurStatus.setCompoundDrawablesWithIntrinsicBounds(otherStatusIcon, null, null, null);
            }
            tvCurPlatform.setText(conditionData.device.get(curDeviceIndex).name);
            tvCurTime.setText(conditionData.reportTime.get(curTimeIndex).name);
        }
    }

    /**
     * Receives the condition response. Errors are ignored, so conditionData keeps its earlier
     * value, which is null if nothing has loaded yet.
     */
    public class GetListConditionListener implements IRemoteBaseListener {

        private GetListConditionListener() {
        }

        @Override
        public void onSuccess(int requestType, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // The raw response bytes are parsed again into the condition response type, instead of
            // using the object passed in. A payload of any other type is ignored.
            BaseOutDo response = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetAdgroupListConditionDataResponse.class);
            Object data = response.getData();
            if (data instanceof GetAdgroupListConditionDataResponseData) {
                conditionData = (GetAdgroupListConditionDataResponseData) data;
                buildFilterItems();
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {

        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {

        }
    }

    /**
     * Highlights only the child whose position equals index and resets all the others. The pressed
     * index changes only when index matches an existing child. Then it shows the option's name,
     * which requires loaded data and an index within the device list. For example, with three
     * platforms and index 2, child 2 turns white on the pressed shape and pressedPlatformIndex
     * becomes 2, while curDeviceIndex stays the same until confirm.
     */
    public final synchronized void selectPlatform(final int index) {
        int pc = platformContainer.getChildCount();
        for (int i = 0; i < pc; i++) {
            TextView item = (TextView) platformContainer.getChildAt(i);
            if (i == index) {
                pressedPlatformIndex = index;
                item.setBackgroundResource(R.drawable.shape_filter_item_pressed);
                item.setTextColor(selectedTextColor);
            } else {
                item.setBackgroundResource(R.drawable.shape_filter_item_normal);
                item.setTextColor(unselectedTextColor);
            }
        }
        SelectableOption selectablePlatform = conditionData.device.get(index);
        tvCurPlatform.setText(selectablePlatform.name);
    }

    /**
     * Nothing is shown if initialisation did not produce the popup. The redraw runs before the
     * popup is anchored below the given view.
     */
    public synchronized void show(View anchor) {
        if (rootView == null) {
            return;
        }
        if (popupWindow == null) {
            return;
        }
        refreshCurrentSelection();
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Same highlight logic as selectPlatform, applied to the status group. It also updates the
     * status icon for the chosen option.
     */
    public final synchronized void selectStatus(final int index) {
        int sc = statusContainer.getChildCount();
        for (int i = 0; i < sc; i++) {
            TextView item = (TextView) statusContainer.getChildAt(i);
            if (i == index) {
                pressedStatusIndex = index;
                item.setBackgroundResource(R.drawable.shape_filter_item_pressed);
                item.setTextColor(selectedTextColor);
            } else {
                item.setBackgroundResource(R.drawable.shape_filter_item_normal);
                item.setTextColor(unselectedTextColor);
            }
        }
        SelectableOption selectableStatus = conditionData.status.get(index);
        tvCurStatus.setText(selectableStatus.name);
        updateStatusIcon(index);
    }

    /**
     * Same highlight logic as selectPlatform, applied to the report-time group.
     */
    public final synchronized void selectTime(final int index) {
        int tc = timeContainer.getChildCount();
        for (int i = 0; i < tc; i++) {
            TextView item = (TextView) timeContainer.getChildAt(i);
            if (i == index) {
                pressedTimeIndex = index;
                item.setBackgroundResource(R.drawable.shape_filter_item_pressed);
                item.setTextColor(selectedTextColor);
            } else {
                item.setBackgroundResource(R.drawable.shape_filter_item_normal);
                item.setTextColor(unselectedTextColor);
            }
        }
        SelectableOption selectableTime = conditionData.reportTime.get(index);
        tvCurTime.setText(selectableTime.name);
    }

    /**
     * The icon depends on the status value: -999 shows none, 1 the online icon, 0 the pause icon,
     * and any other value or a null value the generic icon.
     */
    public final void updateStatusIcon(int index) {
        SelectableOption selectableStatus = conditionData.status.get(index);
        tvCurStatus.setText(selectableStatus.name);
        if (selectableStatus.value == null) {
            tvCurStatus.setCompoundDrawablesWithIntrinsicBounds(otherStatusIcon, null, null, null);
        } else if (selectableStatus.value.intValue() == -999) {
            tvCurStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (selectableStatus.value.intValue() == 1) {
            tvCurStatus.setCompoundDrawablesWithIntrinsicBounds(onlineStatusIcon, null, null, null);
        } else if (selectableStatus.value.intValue() == 0) {
            tvCurStatus.setCompoundDrawablesWithIntrinsicBounds(pauseStatusIcon, null, null, null);
        } else {
            tvCurStatus.setCompoundDrawablesWithIntrinsicBounds(otherStatusIcon, null, null, null);
        }
    }

    /**
     * Rebuilds all three groups from conditionData. The groups are cleared first, so a repeated
     * load replaces items instead of duplicating them. A null list counts as zero options and
     * leaves its group empty. Each click handler captures its own final copy of the loop index, so
     * item i always selects option i.
     */
    public final void buildFilterItems() {

        if (conditionData != null) {
            List<SelectableOption> statusList = conditionData.status;
            int statusCount = statusList != null ? statusList.size() : 0;

            statusContainer.removeAllViews();
            for (int i = 0; i < statusCount; i++) {
                SelectableOption status = statusList.get(i);
                TextView tv = (TextView) inflater.inflate(R.layout.filter_status_item, statusContainer, false);
                tv.setText(status.name);
                statusContainer.addView(tv);
                final int statusIndex = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectStatus(statusIndex);
                    }
                });
            }

            List<SelectableOption> deviceList = conditionData.device;
            int deviceCount = deviceList != null ? deviceList.size() : 0;
            platformContainer.removeAllViews();
            for (int i = 0; i < deviceCount; i++) {
                SelectableOption device = deviceList.get(i);
                TextView tv = (TextView) inflater.inflate(R.layout.filter_normal_item, statusContainer, false);
                tv.setText(device.name);
                platformContainer.addView(tv);
                final int deviceIndex = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPlatform(deviceIndex);
                    }
                });
            }

            List<SelectableOption> reportTimeList = conditionData.reportTime;
            int timeCount = reportTimeList != null ? reportTimeList.size() : 0;
            timeContainer.removeAllViews();
            for (int i = 0; i < timeCount; i++) {
                SelectableOption selectableTime = reportTimeList.get(i);
                TextView tv = (TextView) inflater.inflate(R.layout.filter_normal_item, statusContainer, false);
                tv.setText(selectableTime.name);
                timeContainer.addView(tv);
                final int timeIndex = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectTime(timeIndex);
                    }
                });
            }

            // 刷新当前选中的条件（status / device / time）
            refreshCurrentSelection();
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    public void setOnFilterClickListener(FilterConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface FilterConfirmListener {
        void onConfirm();
    }
}
