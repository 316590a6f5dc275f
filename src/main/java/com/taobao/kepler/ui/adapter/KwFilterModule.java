/*
 * Builds a full-screen drop-down popup where the user picks one keyword-list filter in each of
 * three groups: status, device and report time. The options for these groups are loaded over the
 * network. The constructor inflates and binds the layout, wires the reset and confirm buttons, and
 * starts the request; on success the listener stores the options and fills each group with one
 * clickable tag per option. Taps only move the pending picks; confirm copies them into the applied
 * indices and calls the registered OnConfirmListener, after which the caller reads values through
 * getCurStatus, getCurDevice and getCurTime. Each show repaints from the applied indices, so
 * unconfirmed picks are dropped.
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

import app.report.model.SelectableOption;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetKeywordListConditionDataRequest;
import com.taobao.kepler.network.response.GetKeywordListConditionDataResponse;
import com.taobao.kepler.network.response.GetKeywordListConditionDataResponseData;
import com.taobao.kepler.ui.view.TagLayout;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class KwFilterModule {
    public Context context;
    public LayoutInflater inflater;
    public ViewGroup container;
    public View contentView;
    public PopupWindow popupWindow;

    // Selections applied on confirm
    public int statusIndex = 0;
    public int platformIndex = 0;
    public int timeIndex = 0;

    // Selections picked in the popup but not yet confirmed
    public int selectedStatus = 0;
    /**
     * Written by selectStatus, selectPlatform and selectTime only when the position matches an
     * existing tag view, so before options load they keep their old values.
     */
    public int selectedPlatform = 0;
    public int selectedTime = 0;

    public Drawable onlineIcon;
    public Drawable pauseIcon;
    public Drawable otherIcon;
    public Drawable transparentDrawable;

    /**
     * Opaque ARGB text colours for unselected and selected tag views.
     */
    public final int normalTextColor = 0xff9b9b9b;
    public final int selectedTextColor = 0xffffffff;

    /**
     * Null until the request succeeds; the getters and select methods check it before indexing its
     * lists.
     */
    public GetKeywordListConditionDataResponseData conditionData;
    /**
     * Handle to the latest request, kept so a new request can cancel one still running.
     */
    public KPRemoteBusiness remoteBusiness;

    @BindView(R.id.filter_cur_status)
    TextView tvCurStatus;

    @BindView(R.id.filter_cur_platfrom)
    TextView tvCurPlatform;

    @BindView(R.id.filter_cur_time)
    TextView tvCurTime;

    @BindView(R.id.filter_container_status)
    TagLayout statusContainer;

    @BindView(R.id.filter_container_platform)
    TagLayout platformContainer;

    @BindView(R.id.filter_container_time)
    TagLayout timeContainer;

    @BindView(R.id.filter_reset)
    Button btnReset;

    @BindView(R.id.filter_confirm)
    Button btnConfirm;

    @BindView(R.id.filter_sv)
    ScrollView mScrollView;

    public KwFilterModule(Context context, ViewGroup container) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.container = container;

        initViews();
    }

    /**
     * Returns the value of the applied device option as a decimal string, e.g. platformIndex 1
     * gives the value of the second device entry. Returns null before data loads; a null value,
     * null list or out-of-range index throws inside the try and also ends in null.
     */
    public String getCurDevice() {
        try {
            if (conditionData != null) {
                return Integer.toString(conditionData.device.get(platformIndex).value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup as getCurDevice, on the status list at statusIndex.
     */
    public String getCurStatus() {
        try {
            if (conditionData != null) {
                return Integer.toString(conditionData.status.get(statusIndex).value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup as getCurDevice, on the report-time list at timeIndex.
     */
    public String getCurTime() {
        try {
            if (conditionData != null) {
                return Integer.toString(conditionData.reportTime.get(timeIndex).value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Called once from the constructor, so the popup exists before any data arrives and its groups
     * stay empty until the request succeeds.
     */
    public final void initViews() {
        onlineIcon = ContextCompat.getDrawable(context, R.drawable.online_status);
        pauseIcon = ContextCompat.getDrawable(context, R.drawable.pause_status);
        otherIcon = ContextCompat.getDrawable(context, R.drawable.other_status);
        transparentDrawable = ContextCompat.getDrawable(context, R.color.transparent);
        contentView = inflater.inflate(R.layout.adg_kw_filter_layout, container, false);
        // Must run right after inflation: every bound field used below is null until then.
        ButterKnife.bind(this, contentView);

        mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The popup shows contentView at MATCH_PARENT in both directions; being outside-touchable,
        // it can close without confirm, which leaves the applied indices unchanged.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(transparentDrawable);

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset writes the applied indices directly, not the pending ones, and does not
                // call filterListener; updateSelectionText then runs each select method with 0,
                // which also sets every pending pick back to 0.
                statusIndex = 0;
                platformIndex = 0;
                timeIndex = 0;

                updateSelectionText();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without data or a listener the picks are not applied, but the popup still
                // closes.
                if (filterListener != null && conditionData != null) {
                    statusIndex = selectedStatus;
                    platformIndex = selectedPlatform;
                    timeIndex = selectedTime;

                    // Indices are copied before onConfirm so the listener's getCur calls see the
                    // new choice.
                    filterListener.onConfirm();
                }

                popupWindow.dismiss();
            }
        });

        // Started last, after the views are bound, because the success callback fills the bound
        // containers.
        requestConditionData();
    }

    /**
     * Any earlier request not yet cancelled is cancelled before a new one replaces remoteBusiness
     * and its listener is registered.
     */
    public final void requestConditionData() {
        if (remoteBusiness != null && !remoteBusiness.isTaskCanceled()) {
            remoteBusiness.cancelRequest();
        }

        GetKeywordListConditionDataRequest request = new GetKeywordListConditionDataRequest();
        remoteBusiness = KPRemoteBusiness.build(request).registeListener(new GetListConditionListener());

        remoteBusiness.startRequest();
    }

    /**
     * Repaints highlights and header labels from the applied indices. The select calls also set
     * the pending picks to the applied ones, so picks left unconfirmed are discarded here.
     */
    public final void updateSelectionText() {
        selectStatus(statusIndex);
        selectPlatform(platformIndex);
        selectTime(timeIndex);

        if (conditionData != null) {
            SelectableOption option = conditionData.status.get(statusIndex);
            tvCurStatus.setText(option.name);
            // A null status value gets otherIcon, matching the fallback in updateStatusIcon.
            if (option.value == null) {
                tvCurStatus.setCompoundDrawablesWithIntrinsicBounds(otherIcon, null, null, null);
            }

            tvCurPlatform.setText(conditionData.device.get(platformIndex).name);

            tvCurTime.setText(conditionData.reportTime.get(timeIndex).name);
        }
    }

    /**
     * Receives the request result. Only onSuccess acts; on either error callback conditionData
     * keeps its previous value, null on first load, and the containers stay as they were.
     */
    public class GetListConditionListener implements IRemoteBaseListener {

        private GetListConditionListener() {
        }

        @Override
        public void onSuccess(int requestType, MtopResponse mtopResponse, BaseOutDo mtopBaseOutDo, Object o) {
            // Parses the raw response bytes into the response class and keeps its data only when
            // it is the expected type, so a missing or different payload is ignored.
            Object resultDo = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetKeywordListConditionDataResponse.class).getData();
            if (resultDo instanceof GetKeywordListConditionDataResponseData) {
                conditionData = (GetKeywordListConditionDataResponseData) resultDo;
                buildFilterItems();
            }
        }

        @Override
        public void onError(int requestType, MtopResponse mtopResponse, Object o) {
        }

        @Override
        public void onSystemError(int requestType, MtopResponse mtopResponse, Object o) {
        }
    }

    /**
     * Highlights the tag at position and clears the rest. selectedStatus changes only when
     * position is below the child count, so selectStatus(3) with three tags highlights none and
     * keeps the old pick. After data has loaded it also updates the header label and icon.
     */
    public final synchronized void selectStatus(int position) {
        int childCount = statusContainer.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            TextView tv = (TextView) statusContainer.getChildAt(i);
            if (i == position) {
                selectedStatus = position;
                tv.setBackgroundResource(R.drawable.shape_filter_item_pressed);
                tv.setTextColor(selectedTextColor);
            } else {
                tv.setBackgroundResource(R.drawable.shape_filter_item_normal);
                tv.setTextColor(normalTextColor);
            }
        }
        if (conditionData == null) {
            return;
        }
        SelectableOption option = conditionData.status.get(position);
        tvCurStatus.setText(option.name);
        updateStatusIcon(position);
    }

    /**
     * Same pattern as selectStatus for the device group, without an icon.
     */
    public final synchronized void selectPlatform(int position) {
        int childCount = platformContainer.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            TextView tv = (TextView) platformContainer.getChildAt(i);
            if (i == position) {
                selectedPlatform = position;
                tv.setBackgroundResource(R.drawable.shape_filter_item_pressed);
                tv.setTextColor(selectedTextColor);
            } else {
                tv.setBackgroundResource(R.drawable.shape_filter_item_normal);
                tv.setTextColor(normalTextColor);
            }
        }
        if (conditionData == null) {
            return;
        }
        SelectableOption option = conditionData.device.get(position);
        tvCurPlatform.setText(option.name);
    }

    /**
     * Same pattern as selectStatus for the report-time group, without an icon.
     */
    public final synchronized void selectTime(int position) {
        int childCount = timeContainer.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            TextView tv = (TextView) timeContainer.getChildAt(i);
            if (i == position) {
                selectedTime = position;
                tv.setBackgroundResource(R.drawable.shape_filter_item_pressed);
                tv.setTextColor(selectedTextColor);
            } else {
                tv.setBackgroundResource(R.drawable.shape_filter_item_normal);
                tv.setTextColor(normalTextColor);
            }
        }
        if (conditionData == null) {
            return;
        }
        SelectableOption option = conditionData.reportTime.get(position);
        tvCurTime.setText(option.name);
    }

    /**
     * Picks the status header icon from the option value: -999 clears it, 0 shows onlineIcon, and
     * any other value, null included, shows otherIcon. It reads conditionData without a null
     * check, so it must run only after data has loaded, as selectStatus ensures.
     */
    public final void updateStatusIcon(int position) {
        SelectableOption option = conditionData.status.get(position);
        if (option.value != null && option.value == -999) {
            tvCurStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (option.value != null && option.value == 0) {
            tvCurStatus.setCompoundDrawablesWithIntrinsicBounds(onlineIcon, null, null, null);
        } else {
            tvCurStatus.setCompoundDrawablesWithIntrinsicBounds(otherIcon, null, null, null);
        }
    }

    public final void buildFilterItems() {
        if (conditionData == null) {
            return;
        }

        List<SelectableOption> statusList = conditionData.status;
        int count = statusList != null ? statusList.size() : 0;
        // Existing tags are removed first so a repeated success does not duplicate them.
        statusContainer.removeAllViews();
        for (int i = 0; i < count; ++i) {
            SelectableOption option = statusList.get(i);
            TextView tv = (TextView) inflater.inflate(R.layout.filter_status_item, statusContainer, false);
            tv.setText(option.name);
            statusContainer.addView(tv);
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectStatus(position);
                }
            });
        }

        List<SelectableOption> platformList = conditionData.device;
        count = platformList != null ? platformList.size() : 0;
        platformContainer.removeAllViews();
        for (int i = 0; i < count; ++i) {
            SelectableOption option = platformList.get(i);
            TextView tv = (TextView) inflater.inflate(R.layout.filter_normal_item, statusContainer, false);
            tv.setText(option.name);
            platformContainer.addView(tv);
            final int position = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPlatform(position);
                }
            });
        }

        List<SelectableOption> timeList = conditionData.reportTime;
        count = timeList != null ? timeList.size() : 0;
        timeContainer.removeAllViews();
        for (int i = 0; i < count; ++i) {
            SelectableOption option = timeList.get(i);
            TextView tv = (TextView) inflater.inflate(R.layout.filter_normal_item, statusContainer, false);
            tv.setText(option.name);
            timeContainer.addView(tv);
            final int position = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTime(position);
                }
            });
        }

        // Highlights the applied indices on the new tags and sets the header labels.
        updateSelectionText();
    }

    /**
     * Does nothing if the view or popup was not created. Repainting first drops unconfirmed picks:
     * with applied status 0, tapping item 2 then touching outside leaves statusIndex at 0, and the
     * next show sets selectedStatus back to 0.
     */
    public synchronized void show(View anchor) {
        if (contentView == null) {
            return;
        }
        if (popupWindow == null) {
            return;
        }
        updateSelectionText();
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Notified only from the confirm button; while null, confirm just closes the popup.
     */
    public OnConfirmListener filterListener;

    public void setOnFilterClickListener(OnConfirmListener filterListener) {
        this.filterListener = filterListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
