package com.taobao.kepler.ui.view.settings;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.taobao.kepler.R;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.OptionItem;
import com.taobao.kepler.network.model.WarningSetting;
import com.taobao.kepler.network.model.WarningSettingText;
import com.taobao.kepler.network.model.WarningSettingDefault;
import com.taobao.kepler.network.model.WarningSettingWithOptions;
import app.report.model.RemindSetting;
import com.taobao.kepler.network.request.FindWarningItemOptionListRequest;
import com.taobao.kepler.network.request.GetWarningSettingRequest;
import com.taobao.kepler.network.request.UpdateWarningItemSettingRequest;
import com.taobao.kepler.network.request.UpdateWarningSettingSwitchRequest;
import com.taobao.kepler.network.request.UpdateWarningTimeRequest;
import com.taobao.kepler.network.response.FindWarningItemOptionListResponse;
import com.taobao.kepler.network.response.FindWarningItemOptionListResponseData;
import com.taobao.kepler.network.response.GetWarningSettingResponse;
import com.taobao.kepler.network.response.GetWarningSettingResponseData;
import com.taobao.kepler.ui.activity.AlertSettingActivity;
import com.taobao.kepler.utils.DialogHelper;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * Frame view that owns the whole page state: bound widgets, one cached task per request kind, the
 * raw responses, per-item setting objects and per-item picker lists, all read and written on the
 * listener callbacks below.
 */
public class AlertSettingPage extends FrameLayout {

    /**
     * Bound by ButterKnife in init; each alert item has an "open" switch and a "val" label, the
     * main switch sits above them, and detailContainer holds the per-item rows.
     */
    @BindView(R.id.alert_setting_main)      SwitchCompat swMain;
    @BindView(R.id.alert_setting_pv_open)   SwitchCompat swPv;
    @BindView(R.id.alert_setting_pv_val)    TextView pvVal;
    @BindView(R.id.alert_setting_ctr_open)  SwitchCompat swCtr;
    @BindView(R.id.alert_setting_ctr_val)   TextView ctrVal;
    @BindView(R.id.alert_setting_pcscore_open) SwitchCompat swPcscore;
    @BindView(R.id.alert_setting_pcscore_val)  TextView pcscoreVal;
    @BindView(R.id.alert_setting_mscore_open)  SwitchCompat swMscore;
    @BindView(R.id.alert_setting_mscore_val)   TextView mscoreVal;
    @BindView(R.id.alert_setting_time_open) SwitchCompat swTime;
    @BindView(R.id.alert_setting_time_val)  TextView timeVal;
    @BindView(R.id.alert_setting_detail_container) LinearLayout detailContainer;

    /**
     * Obtained once in init from the context; every request path shows its progress dialog through
     * it after starting and dismisses it in each callback, and the failure paths also show a tip
     * through it.
     */
    DialogHelper mDialogHepler;
    /**
     * A single picker shared by all five items; each show*Options call replaces its list, selected
     * index, title and select listener, so a choice always goes to the item whose picker was
     * opened last.
     */
    OptionsPickerView optionView;
    /**
     * One task per request kind, kept so that a repeated call of the same kind can cancel the one
     * still in flight before building a new one.
     */
    private KPRemoteBusiness getWarningSettingTask;
    private KPRemoteBusiness mainOpenTask;
    private KPRemoteBusiness pvOpenTask;
    private KPRemoteBusiness ctrOpenTask;
    private KPRemoteBusiness pcscoreOpenTask;
    private KPRemoteBusiness mscoreOpenTask;
    private KPRemoteBusiness timeOpenTask;
    private KPRemoteBusiness updatePvValTask;
    private KPRemoteBusiness updateCtrValTask;
    private KPRemoteBusiness updatePcscoreValTask;
    private KPRemoteBusiness updateMscoreValTask;
    private KPRemoteBusiness updateTimeValTask;

    private KPRemoteBusiness getOptionTask;

    /**
     * Raw payloads of the two initial requests; settingData.switchOn is sent with every item
     * toggle and is updated by mainOpen after a successful main-switch change.
     */
    private FindWarningItemOptionListResponseData optionData;
    private GetWarningSettingResponseData settingData;

    /**
     * These point at the very objects inside settingData.warningItemDTOList, so the isChecked and
     * value writes made after later updates also change the entries held in settingData.
     */
    private WarningSettingDefault pvSetting;
    private WarningSettingDefault ctrSetting;
    private WarningSettingDefault pcscoreSetting;
    private WarningSettingDefault mscoreSetting;
    /**
     * Taken from settingData.warningTimeDTO; it may stay null if the response has no time entry,
     * which is why every use below checks it first.
     */
    private RemindSetting timeSetting;

    /**
     * Matched from the options response by the same name and warningType pairs as the settings;
     * index i of each optionList matches index i of the display-name list built from it.
     */
    private WarningSettingWithOptions pvOptionDTO;
    private WarningSettingWithOptions ctrOptionDTO;
    private WarningSettingWithOptions pcscoreOptionDTO;
    private WarningSettingWithOptions mscoreOptionDTO;
    private WarningSettingWithOptions timeOptionDTO;

    /**
     * Display names handed to the picker, built in optionList order, so the picker index a user
     * chooses can be used directly on the matching optionList.
     */
    private ArrayList<String> pvOptions;
    private ArrayList<String> ctrOptions;
    private ArrayList<String> pcscoreOptions;
    private ArrayList<String> mscoreOptions;
    private ArrayList<String> timeOptions;


    /**
     * Delegates to the three-argument constructor so init runs exactly once whichever constructor
     * the framework or caller uses.
     */
    public AlertSettingPage(@NonNull Context context) {
        this(context, null);
    }

    public AlertSettingPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; init must follow super because it inflates children into this
     * frame.
     */
    public AlertSettingPage(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates and binds before anything else because the request callbacks started by
     * loadInitData write straight into the bound views.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.settings_alert_page, this, true);
        ButterKnife.bind(this, this);
        // Fetched before loadInitData, since the settings callbacks dismiss it.
        mDialogHepler = ContextHelper.getDialogHelper(getContext());

        // Created once and reused for every item; cancelable so the user can back out without
        // choosing, which sends no request.
        optionView = new OptionsPickerView(getContext());
        optionView.setCancelable(true);
        loadInitData();
    }

    /**
     * The two requests run independently with no ordering between them; a picker opened before the
     * settings arrive simply starts at index 0.
     */
    private void loadInitData() {
        getWarningSetting();
        getOption();
    }

    /**
     * Loads the current settings, fills every switch and label from them and only then wires the
     * switch listeners, so applying server state never triggers an update request.
     */
    private void getWarningSetting() {
        // A still-running earlier settings request is cancelled so only the newest response can
        // write to the views.
        if (getWarningSettingTask != null && !getWarningSettingTask.isTaskCanceled()) {
            getWarningSettingTask.cancelRequest();
        }
        getWarningSettingTask = KPRemoteBusiness.build(new GetWarningSettingRequest()).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                // On a system or business error only the progress dialog goes away; no switch
                // listener is attached, so the switches cannot send any change on this page.
                mDialogHepler.dismiss();
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                mDialogHepler.dismiss();
                // The response body is converted from the raw bytes into the settings response
                // type instead of using the supplied output object.
                GetWarningSettingResponse response = (GetWarningSettingResponse) MtopConvert.
                        jsonToOutputDO(mtopResponse.getBytedata(), GetWarningSettingResponse.class);
                settingData = (GetWarningSettingResponseData) response.getData();
                // Items and the time row are filled only when the list is non-empty; with an empty
                // list the views keep their layout defaults, though the main switch is still set
                // below if settingData exists.
                if (settingData != null && settingData.warningItemDTOList != null && settingData.warningItemDTOList.size() > 0) {
                    // Each entry is matched on both name and warningType; entries matching none of
                    // the four pairs are ignored, and if two entries match the same pair the later
                    // one overwrites the cached setting and the view.
                    for (WarningSettingDefault item : settingData.warningItemDTOList) {
                        // The pv row is active when isChecked is "1": it shows the stored value in
                        // the primary colour, or the placeholder prompt when the value is empty;
                        // any other isChecked shows the value greyed out with the switch off.
                        if (TextUtils.equals("pv", item.name) && TextUtils.equals("1", item.warningType)) {
                            pvSetting = item;
                            // The primary colour is set first for pv and then overridden in the
                            // unchecked branch; the other rows set their colour inside each branch
                            // instead.
                            pvVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                            if (TextUtils.equals("1", item.isChecked)) {
                                swPv.setChecked(true);
                                if (!TextUtils.isEmpty(item.value)) {
                                    pvVal.setText(item.value);
                                } else {
                                    pvVal.setText("点击设置预警阈值");
                                }
                            } else {
                                pvVal.setText(item.value);
                                pvVal.setTextColor(ResourceUtils2.getColor(R.color.color_8b));
                                swPv.setChecked(false);
                            }
                        }

                        // Same rules as the pv row, for the ctr entry with warningType "1".
                        if (TextUtils.equals("ctr", item.name) && TextUtils.equals("1", item.warningType)) {
                            ctrSetting = item;
                            if (TextUtils.equals("1", item.isChecked)) {
                                swCtr.setChecked(true);
                                ctrVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                                if (!TextUtils.isEmpty(item.value)) {
                                    ctrVal.setText(item.value);
                                } else {
                                    ctrVal.setText("点击设置预警阈值");
                                }
                            } else {
                                swCtr.setChecked(false);
                                ctrVal.setText(item.value);
                                ctrVal.setTextColor(ResourceUtils2.getColor(R.color.color_8b));
                            }
                        }

                        // Same rules for the PC score entry, which the server marks with
                        // warningType "2".
                        if (TextUtils.equals("pcscore", item.name) && TextUtils.equals("2", item.warningType)) {
                            pcscoreSetting = item;
                            if (TextUtils.equals("1", item.isChecked)) {
                                swPcscore.setChecked(true);
                                pcscoreVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                                if (!TextUtils.isEmpty(item.value)) {
                                    pcscoreVal.setText(item.value);
                                } else {
                                    pcscoreVal.setText("点击设置预警阈值");
                                }
                            } else {
                                swPcscore.setChecked(false);
                                pcscoreVal.setTextColor(ResourceUtils2.getColor(R.color.color_8b));
                                pcscoreVal.setText(item.value);
                            }
                        }

                        // Same rules for the entry named "mobilescore" with warningType "2".
                        if (TextUtils.equals("mobilescore", item.name) && TextUtils.equals("2", item.warningType)) {
                            mscoreSetting = item;
                            if (TextUtils.equals("1", item.isChecked)) {
                                swMscore.setChecked(true);
                                mscoreVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                                if (!TextUtils.isEmpty(item.value)) {
                                    mscoreVal.setText(item.value);
                                } else {
                                    mscoreVal.setText("点击设置预警阈值");
                                }
                            } else {
                                swMscore.setChecked(false);
                                mscoreVal.setTextColor(ResourceUtils2.getColor(R.color.color_8b));
                                mscoreVal.setText(item.value);
                            }
                        }

                    }

                    // The time row is active when its isChecked is "1": remindType "1" shows the
                    // smart-reminder text, otherwise a non-empty remindValue is placed into the
                    // hourly template (remindValue "3" gives the template with 3 in it), and an
                    // empty one shows the prompt.
                    timeSetting = settingData.warningTimeDTO;
                    if (timeSetting != null && TextUtils.equals("1", timeSetting.isChecked)) {
                        swTime.setChecked(true);
                        timeVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                        if (TextUtils.equals("1", timeSetting.remindType)) {
                            timeVal.setText("智能提醒");
                        } else if (!TextUtils.isEmpty(timeSetting.remindValue)) {
                                timeVal.setText(String.format("每%s小时提醒", timeSetting.remindValue));
                        } else {
                            timeVal.setText("点击设置预警阈值");
                        }
                    } else {
                        swTime.setChecked(false);
                        timeVal.setTextColor(ResourceUtils2.getColor(R.color.color_8b));
                        timeVal.setText("智能提醒");
                    }
                }


                // Without settings data the method stops here, so the switch listeners are never
                // attached and the switches stay inert.
                if (settingData == null) {
                    return;
                }
                // switchOn is compared with the boxed integer 1; a null or any other value leaves
                // the main switch off.
                if (settingData.switchOn != null && settingData.switchOn.equals(1)) {
                    swMain.setChecked(true);
                    detailContainer.setVisibility(VISIBLE);
                } else {
                    swMain.setChecked(false);
                    detailContainer.setVisibility(VISIBLE);
                }

                // Attached last, after every setChecked above, so the programmatic state changes
                // do not reach onCheckedChangeListener and send update requests.
                setupSwitchListener();
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                ContextHelper.getDialogHelper(getContext()).dismiss();
            }
        });
        getWarningSettingTask.startRequest();
        ContextHelper.getDialogHelper(getContext()).showProgress("请稍后...");
    }

    /**
     * Every switch shares one listener, which dispatches on the view id.
     */
    private void setupSwitchListener() {
        swMain.setOnCheckedChangeListener(onCheckedChangeListener);
        swPv.setOnCheckedChangeListener(onCheckedChangeListener);
        swCtr.setOnCheckedChangeListener(onCheckedChangeListener);
        swPcscore.setOnCheckedChangeListener(onCheckedChangeListener);
        swMscore.setOnCheckedChangeListener(onCheckedChangeListener);
        swTime.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Called from the options response, so the value labels only become clickable once there are
     * option lists to show; a later successful response sets the same listener again.
     */
    private void setupChangeValListener() {
        pvVal.setOnClickListener(onClickListener);
        ctrVal.setOnClickListener(onClickListener);
        pcscoreVal.setOnClickListener(onClickListener);
        mscoreVal.setOnClickListener(onClickListener);
        timeVal.setOnClickListener(onClickListener);
    }

    /**
     * Re-requests the option lists when run; the picker lists are rebuilt by GetOptionListener
     * when that response arrives.
     */
    private Runnable delay500Runnable = new Runnable() {
        @Override
        public void run() {
            getOption();
        }
    };

    /**
     * Handles the option-list response; system and business errors are ignored, which leaves the
     * value labels without click listeners.
     */
    private class GetOptionListener implements IRemoteBaseListener {

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // Converted from the raw bytes, like the settings response.
            FindWarningItemOptionListResponse response = (FindWarningItemOptionListResponse) MtopConvert.
                    jsonToOutputDO(mtopResponse.getBytedata(), FindWarningItemOptionListResponse.class);
            optionData = (FindWarningItemOptionListResponseData) response.getData();
            // An empty or missing result leaves every list null, so every show*Options call
            // returns without opening the picker.
            if (optionData != null && optionData.result != null && optionData.result.size() > 0) {
                // Click listeners are attached before the lists are built; this is safe because
                // the loop below runs to completion on the same callback before any click can be
                // handled.
                setupChangeValListener();
                for (WarningSettingWithOptions item : optionData.result) {
                    // The same name and warningType pairs as the settings response identify the
                    // four threshold items.
                    if (TextUtils.equals("pv", item.name) && TextUtils.equals("1", item.warningType)) {
                        pvOptionDTO = item;
                        // A fresh list per response, filled in optionList order so picker index
                        // and optionList index stay aligned.
                        pvOptions = new ArrayList<>();
                        for (OptionItem option : item.optionList) {
                            pvOptions.add(option.displayName);
                        }

                    }
                    if (TextUtils.equals("ctr", item.name) && TextUtils.equals("1", item.warningType)) {
                        ctrOptionDTO = item;
                        ctrOptions = new ArrayList<>();
                        for (OptionItem option : item.optionList) {
                            ctrOptions.add(option.displayName);
                        }
                    }

                    if (TextUtils.equals("pcscore", item.name) && TextUtils.equals("2", item.warningType)) {
                        pcscoreOptionDTO = item;
                        pcscoreOptions = new ArrayList<>();
                        for (OptionItem option : item.optionList) {
                            pcscoreOptions.add(option.displayName);
                        }
                    }

                    if (TextUtils.equals("mobilescore", item.name) && TextUtils.equals("2", item.warningType)) {
                        mscoreOptionDTO = item;
                        mscoreOptions = new ArrayList<>();
                        for (OptionItem option : item.optionList) {
                            mscoreOptions.add(option.displayName);
                        }
                    }

                    // The reminder-time options use the name "warningtime" and warningType "3";
                    // their first entry is treated as the smart reminder by showTimeOptions and
                    // updateTimeVal.
                    if (TextUtils.equals("warningtime", item.name) && TextUtils.equals("3", item.warningType)) {
                        timeOptionDTO = item;
                        timeOptions = new ArrayList<>();
                        for (OptionItem option : item.optionList) {
                            timeOptions.add(option.displayName);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {

        }
    }

    /**
     * Cancels a still-running options request and starts a new one whose response
     * GetOptionListener applies.
     */
    private void getOption() {
        if (getOptionTask != null && !getOptionTask.isTaskCanceled()) {
            getOptionTask.cancelRequest();
        }
        getOptionTask = KPRemoteBusiness.build(new FindWarningItemOptionListRequest()).registeListener(new GetOptionListener());
        getOptionTask.startRequest();
    }

    /**
     * Every user toggle first logs a tracking event with the new status and then sends the
     * matching update request; programmatic rollbacks avoid this by detaching the listener first.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                // The main switch sends only the global on/off state.
                case R.id.alert_setting_main:
                    KeplerUtWidget.utWidget(AlertSettingActivity.class, "Main_Switch", "status", KeplerUtWidget.toStatus(isChecked));
                    mainOpen(isChecked);
                    break;
                case R.id.alert_setting_pv_open:
                    KeplerUtWidget.utWidget(AlertSettingActivity.class, "PV", "status", KeplerUtWidget.toStatus(isChecked));
                    pvOpen(isChecked);
                    break;
                case R.id.alert_setting_ctr_open:
                    KeplerUtWidget.utWidget(AlertSettingActivity.class, "CTR", "status", KeplerUtWidget.toStatus(isChecked));
                    ctrOpen(isChecked);
                    break;
                case R.id.alert_setting_pcscore_open:
                    KeplerUtWidget.utWidget(AlertSettingActivity.class, "pcscore", "status", KeplerUtWidget.toStatus(isChecked));
                    pcscoreOpen(isChecked);
                    break;
                case R.id.alert_setting_mscore_open:
                    KeplerUtWidget.utWidget(AlertSettingActivity.class, "Mobile_Quality", "status", KeplerUtWidget.toStatus(isChecked));
                    mscoreOpen(isChecked);
                    break;
                // The time switch sends isTimeChecked rather than a warning item entry.
                case R.id.alert_setting_time_open:
                    KeplerUtWidget.utWidget(AlertSettingActivity.class, "WarningTime ", "status", KeplerUtWidget.toStatus(isChecked));
                    timeOpen(isChecked);
                    break;
            }

        }
    };

    /**
     * Opens the picker for the tapped value label; each show method does nothing while its option
     * list has not loaded.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.alert_setting_pv_val:
                    showPvOptions();
                    break;
                case R.id.alert_setting_ctr_val:
                    showCtrOptions();
                    break;
                case R.id.alert_setting_pcscore_val:
                    showPcscoreOptions();
                    break;
                case R.id.alert_setting_mscore_val:
                    showMscoreOptions();
                    break;
                case R.id.alert_setting_time_val:
                    showTimeOptions();
                    break;
            }
        }
    };

    /**
     * Sends only the global switch state as 1 or 0; on success the cached switchOn is updated so
     * later item toggles carry the new global state.
     */
    private void mainOpen(final boolean isOpen) {
        if (mainOpenTask != null && !mainOpenTask.isTaskCanceled()) {
            mainOpenTask.cancelRequest();
        }
        UpdateWarningSettingSwitchRequest request = new UpdateWarningSettingSwitchRequest();
        request.switchOn = isOpen ? 1 : 0;
        mainOpenTask = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                // The rollback detaches the listener before setChecked and reattaches it after;
                // without that the rollback would re-enter onCheckedChanged and send the opposite
                // change as a new request.
                swMain.setOnCheckedChangeListener(null);
                swMain.setChecked(!isOpen);
                swMain.setOnCheckedChangeListener(onCheckedChangeListener);
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后再试");
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                // Updated only after the server accepts, so the item toggles that read switchOn
                // never send a state the server refused.
                settingData.switchOn = isOpen ? 1 : 0;
                if (isOpen) {
                    detailContainer.setVisibility(VISIBLE);
                } else {
                    detailContainer.setVisibility(VISIBLE);
                }
                mDialogHepler.dismiss();
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                swMain.setOnCheckedChangeListener(null);
                swMain.setChecked(!isOpen);
                swMain.setOnCheckedChangeListener(onCheckedChangeListener);
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后再试");
            }
        });
        // The request is started before the progress dialog is shown; each of the three callbacks
        // dismisses it.
        mainOpenTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
    }

    /**
     * Sends one warning item (name "pv", type 1, checked 1 or 0) together with the current global
     * switch state, and on success updates the cached pv setting and row styling.
     */
    private void pvOpen(final boolean isOpen) {
        if (pvOpenTask != null && !pvOpenTask.isTaskCanceled()) {
            pvOpenTask.cancelRequest();
        }
        final WarningSetting warningSetting = new WarningSetting();
        warningSetting.name = "pv";
        warningSetting.warningType = 1;
        warningSetting.isChecked = isOpen ? 1 : 0;
        UpdateWarningSettingSwitchRequest request = new UpdateWarningSettingSwitchRequest();
        // settingData is non-null here because switch listeners are only attached after the
        // settings response passed its null check.
        request.switchOn = settingData.switchOn;
        request.warningItemDTOList = new ArrayList<>();
        request.warningItemDTOList.add(warningSetting);
        pvOpenTask = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                swPv.setOnCheckedChangeListener(null);
                swPv.setChecked(!isOpen);
                swPv.setOnCheckedChangeListener(onCheckedChangeListener);
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后再试");
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                // Turning on with no stored threshold shows the prompt and immediately opens the
                // pv picker so the user can choose one; turning off only greys the label and keeps
                // its text.
                if (isOpen) {
                    if (pvSetting != null) {
                        pvSetting.isChecked = "1";
                    }
                    pvVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                    if (pvSetting != null && !TextUtils.isEmpty(pvSetting.value)) {
                        pvVal.setText(pvSetting.value);
                    } else {
                        pvVal.setText("点击设置预警阈值");
                        // Returns without showing anything if the pv option list has not arrived
                        // yet, leaving the prompt in place.
                        showPvOptions();
                    }
                } else {
                    if (pvSetting != null) {
                        pvSetting.isChecked = "0";
                    }
                    pvVal.setTextColor(ResourceUtils2.getColor(R.color.color_8b));
                }

                mDialogHepler.dismiss();
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                // Same rollback as onSystemError: the switch returns to its previous state without
                // sending another request.
                swPv.setOnCheckedChangeListener(null);
                swPv.setChecked(!isOpen);
                swPv.setOnCheckedChangeListener(onCheckedChangeListener);
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后再试");
            }
        });
        pvOpenTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
        // The settings-change event is posted as soon as the request starts, independent of its
        // result.
        RxEventBus.getDefault().post(new RxBusEventSets.MsgSettingsChange());
    }

    /**
     * Same flow as pvOpen for the ctr item (name "ctr", type 1), updating ctrSetting and the ctr
     * row.
     */
    private void ctrOpen(final boolean isOpen) {
        if (ctrOpenTask != null && !ctrOpenTask.isTaskCanceled()) {
            ctrOpenTask.cancelRequest();
        }
        final WarningSetting warningSetting = new WarningSetting();
        warningSetting.name = "ctr";
        warningSetting.warningType = 1;
        warningSetting.isChecked = isOpen ? 1 : 0;
        UpdateWarningSettingSwitchRequest request = new UpdateWarningSettingSwitchRequest();
        request.switchOn = settingData.switchOn;
        request.warningItemDTOList = new ArrayList<>();
        request.warningItemDTOList.add(warningSetting);
        ctrOpenTask = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                swCtr.setOnCheckedChangeListener(null);
                swCtr.setChecked(!isOpen);
                swCtr.setOnCheckedChangeListener(onCheckedChangeListener);
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后再试");
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                if (isOpen) {
                    if (ctrSetting != null) {
                        ctrSetting.isChecked = "1";
                    }
                    ctrVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                    if (ctrSetting != null && !TextUtils.isEmpty(ctrSetting.value)) {
                        ctrVal.setText(ctrSetting.value);
                    } else {
                        ctrVal.setText("点击设置预警阈值");
                        // With no stored ctr threshold the ctr picker opens straight away, if its
                        // options are loaded.
                        showCtrOptions();
                    }
                } else {
                    if (ctrSetting != null) {
                        ctrSetting.isChecked = "0";
                    }
                    ctrVal.setTextColor(ResourceUtils2.getColor(R.color.color_8b));
                }

                mDialogHepler.dismiss();
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                swCtr.setOnCheckedChangeListener(null);
                swCtr.setChecked(!isOpen);
                swCtr.setOnCheckedChangeListener(onCheckedChangeListener);
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后再试");
            }
        });
        ctrOpenTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
        RxEventBus.getDefault().post(new RxBusEventSets.MsgSettingsChange());
    }

    /**
     * Same flow as pvOpen for the PC score item (name "pcscore", type 2).
     */
    private void pcscoreOpen(final boolean isOpen) {
        if (pcscoreOpenTask != null && !pcscoreOpenTask.isTaskCanceled()) {
            pcscoreOpenTask.cancelRequest();
        }
        final WarningSetting warningSetting = new WarningSetting();
        warningSetting.name = "pcscore";
        warningSetting.warningType = 2;
        warningSetting.isChecked = isOpen ? 1 : 0;
        UpdateWarningSettingSwitchRequest request = new UpdateWarningSettingSwitchRequest();
        request.switchOn = settingData.switchOn;
        request.warningItemDTOList = new ArrayList<>();
        request.warningItemDTOList.add(warningSetting);
        pcscoreOpenTask = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                swPcscore.setOnCheckedChangeListener(null);
                swPcscore.setChecked(!isOpen);
                swPcscore.setOnCheckedChangeListener(onCheckedChangeListener);
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后再试");
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                if (isOpen) {
                    if (pcscoreSetting != null) {
                        pcscoreSetting.isChecked = "1";
                    }
                    pcscoreVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                    if (pcscoreSetting != null && !TextUtils.isEmpty(pcscoreSetting.value)) {
                        pcscoreVal.setText(pcscoreSetting.value);
                    } else {
                        pcscoreVal.setText("点击设置预警阈值");
                        showPcscoreOptions();
                    }
                } else {
                    if (pcscoreSetting != null) {
                        pcscoreSetting.isChecked = "0";
                    }
                    pcscoreVal.setTextColor(ResourceUtils2.getColor(R.color.color_8b));
                }

                mDialogHepler.dismiss();
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                swPcscore.setOnCheckedChangeListener(null);
                swPcscore.setChecked(!isOpen);
                swPcscore.setOnCheckedChangeListener(onCheckedChangeListener);
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后再试");
            }
        });
        pcscoreOpenTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
        RxEventBus.getDefault().post(new RxBusEventSets.MsgSettingsChange());
    }

    /**
     * Same flow as pvOpen for the mobile score item, sent as name "mobilescore" with type 2.
     */
    private void mscoreOpen(final boolean isOpen) {
        if (mscoreOpenTask != null && !mscoreOpenTask.isTaskCanceled()) {
            mscoreOpenTask.cancelRequest();
        }
        final WarningSetting warningSetting = new WarningSetting();
        warningSetting.name = "mobilescore";
        warningSetting.warningType = 2;
        warningSetting.isChecked = isOpen ? 1 : 0;
        UpdateWarningSettingSwitchRequest request = new UpdateWarningSettingSwitchRequest();
        request.switchOn = settingData.switchOn;
        request.warningItemDTOList = new ArrayList<>();
        request.warningItemDTOList.add(warningSetting);
        mscoreOpenTask = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                swMscore.setOnCheckedChangeListener(null);
                swMscore.setChecked(!isOpen);
                swMscore.setOnCheckedChangeListener(onCheckedChangeListener);
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后再试");
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                if (isOpen) {
                    if (mscoreSetting != null) {
                        mscoreSetting.isChecked = "1";
                    }
                    mscoreVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                    if (mscoreSetting != null && !TextUtils.isEmpty(mscoreSetting.value)) {
                        mscoreVal.setText(mscoreSetting.value);
                    } else {
                        mscoreVal.setText("点击设置预警阈值");
                        showMscoreOptions();
                    }
                } else {
                    if (mscoreSetting != null) {
                        mscoreSetting.isChecked = "0";
                    }
                    mscoreVal.setTextColor(ResourceUtils2.getColor(R.color.color_8b));
                }

                mDialogHepler.dismiss();
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                swMscore.setOnCheckedChangeListener(null);
                swMscore.setChecked(!isOpen);
                swMscore.setOnCheckedChangeListener(onCheckedChangeListener);
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后再试");
            }
        });
        mscoreOpenTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
        RxEventBus.getDefault().post(new RxBusEventSets.MsgSettingsChange());
    }

    /**
     * Sends the global switch state plus isTimeChecked, with no item list; unlike the four item
     * toggles it posts no settings-change event.
     */
    private void timeOpen(final boolean isOpen) {
        if (timeOpenTask != null && !timeOpenTask.isTaskCanceled()) {
            timeOpenTask.cancelRequest();
        }
        UpdateWarningSettingSwitchRequest request = new UpdateWarningSettingSwitchRequest();
        request.switchOn = settingData.switchOn;
        request.isTimeChecked = isOpen ? 1 : 0;
        timeOpenTask = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                swTime.setOnCheckedChangeListener(null);
                swTime.setChecked(!isOpen);
                swTime.setOnCheckedChangeListener(onCheckedChangeListener);
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后再试");
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                // On enabling, the label is rebuilt from the cached reminder: type "1" shows the
                // smart text, type "2" with a value shows the hourly text, and every other case
                // shows the prompt and opens the time picker.
                if (isOpen) {
                    if (timeSetting != null) {
                        timeSetting.isChecked = "1";
                    }
                    timeVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                    if (timeSetting != null && !TextUtils.isEmpty(timeSetting.remindType)) {
                        if (TextUtils.equals("1", timeSetting.remindType)) {
                            timeVal.setText("智能提醒");
                        } else if (TextUtils.equals("2", timeSetting.remindType)) {
                            if (!TextUtils.isEmpty(timeSetting.remindValue)) {
                                timeVal.setText(String.format("每%s小时提醒", timeSetting.remindValue));
                            } else {
                                timeVal.setText("点击设置预警阈值");
                                showTimeOptions();
                            }
                        } else {
                            timeVal.setText("点击设置预警阈值");
                            showTimeOptions();
                        }
                    } else {
                        timeVal.setText("点击设置预警阈值");
                        showTimeOptions();
                    }
                } else {
                    // Disabling only marks the cache and greys the label, keeping whatever text it
                    // had.
                    if (timeSetting != null) {
                        timeSetting.isChecked = "0";
                    }
                    timeVal.setTextColor(ResourceUtils2.getColor(R.color.color_8b));
                }

                mDialogHepler.dismiss();
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                swTime.setOnCheckedChangeListener(null);
                swTime.setChecked(!isOpen);
                swTime.setOnCheckedChangeListener(onCheckedChangeListener);
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后再试");
            }
        });
        timeOpenTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
    }

    /**
     * Opens the pv picker pre-selected on the stored threshold; nothing happens while pvOptions is
     * null or empty.
     */
    private void showPvOptions() {
        if (pvOptions != null && pvOptions.size() > 0) {
            int defaultPos = 0;
            // The stored value is compared with each option's displayName because updatePvVal
            // stores the display name after a successful change; for example a value equal to the
            // third option's display name gives defaultPos 2, and no match keeps 0.
            if (pvSetting != null && !TextUtils.isEmpty(pvSetting.value)) {
                for (int i = 0, size = pvOptionDTO.optionList.size(); i < size; i++) {
                    OptionItem item = pvOptionDTO.optionList.get(i);
                    if (TextUtils.equals(pvSetting.value, item.displayName)) {
                        defaultPos = i;
                        break;
                    }
                }
            }
            // The shared picker's list, selection, title and listener are all replaced here, so
            // nothing from a previously opened item carries over.
            optionView.setPicker(pvOptions);
            optionView.setSelectOptions(defaultPos);
            optionView.setTitle("宝贝PV预警阈值");
            optionView.setCyclic(false);
            optionView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The index is range-checked against the list the picker was given before it
                    // is used on optionList.
                    if (options1 >= 0 && options1 < pvOptions.size()) {
                        // The tracking call is wrapped so that an exception there cannot prevent
                        // the update request below.
                        try {
                            KeplerUtWidget.utWidget(AlertSettingActivity.class, "PV_Select", "value",
                                    pvOptionDTO.optionList.get(options1).value);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        updatePvVal(options1);
                    }
                }
            });
            optionView.show();
        }
    }

    /**
     * Sends the chosen pv threshold as an all-string item that is always marked checked, and on
     * success writes the display name into the cache and label.
     */
    private void updatePvVal(final int optionPos) {
        if (updatePvValTask != null && !updatePvValTask.isTaskCanceled()) {
            updatePvValTask.cancelRequest();
        }
        final WarningSettingText warningSetting = new WarningSettingText();
        warningSetting.name = "pv";
        warningSetting.warningType = "1";
        warningSetting.isChecked = "1";
        // The server receives the option's value field, while the page shows and caches its
        // displayName.
        warningSetting.value = pvOptionDTO.optionList.get(optionPos).value;
        UpdateWarningItemSettingRequest request = new UpdateWarningItemSettingRequest();
        request.warningItemDTOList = new ArrayList<>();
        request.warningItemDTOList.add(warningSetting);
        updatePvValTask = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                mDialogHepler.dismiss();
                // On failure the label and cache are left unchanged, since they are only written
                // on success.
                mDialogHepler.showTips("修改失败，请稍后重试");
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                mDialogHepler.dismiss();
                mDialogHepler.showTips("设置成功");
                // Storing the display name here keeps later showPvOptions calls able to find the
                // current option by displayName.
                String val = pvOptionDTO.optionList.get(optionPos).displayName;
                if (pvSetting != null) {
                    pvSetting.value = val;
                }
                pvVal.setText(val);
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后重试");
            }
        });
        updatePvValTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
    }

    /**
     * Same picker flow as showPvOptions, for the ctr list and ctrOptionDTO.
     */
    private void showCtrOptions() {
        if (ctrOptions != null && ctrOptions.size() > 0) {
            int defaultPos = 0;
            if (ctrSetting != null && !TextUtils.isEmpty(ctrSetting.value)) {
                for (int i = 0, size = ctrOptionDTO.optionList.size(); i < size; i++) {
                    OptionItem item = ctrOptionDTO.optionList.get(i);
                    if (TextUtils.equals(ctrSetting.value, item.displayName)) {
                        defaultPos = i;
                        break;
                    }
                }
            }
            optionView.setPicker(ctrOptions);
            optionView.setSelectOptions(defaultPos);
            optionView.setTitle("宝贝CTR预警阈值");
            optionView.setCyclic(false);
            optionView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (options1 >= 0 && options1 < ctrOptions.size()) {
                        try {
                            KeplerUtWidget.utWidget(AlertSettingActivity.class, "CTR_Select", "value",
                                    ctrOptionDTO.optionList.get(options1).value);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        updateCtrVal(options1);
                    }
                }
            });
            optionView.show();
        }
    }

    /**
     * Same as updatePvVal for the ctr item (name "ctr", type "1").
     */
    private void updateCtrVal(final int optionPos) {
        if (updateCtrValTask != null && !updateCtrValTask.isTaskCanceled()) {
            updateCtrValTask.cancelRequest();
        }
        final WarningSettingText warningSetting = new WarningSettingText();
        warningSetting.name = "ctr";
        warningSetting.warningType = "1";
        warningSetting.isChecked = "1";
        warningSetting.value = ctrOptionDTO.optionList.get(optionPos).value;
        UpdateWarningItemSettingRequest request = new UpdateWarningItemSettingRequest();
        request.warningItemDTOList = new ArrayList<>();
        request.warningItemDTOList.add(warningSetting);
        updateCtrValTask = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后重试");
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                mDialogHepler.dismiss();
                mDialogHepler.showTips("设置成功");
                String val = ctrOptionDTO.optionList.get(optionPos).displayName;
                if (ctrSetting != null) {
                    ctrSetting.value = val;
                }
                ctrVal.setText(val);
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后重试");
            }
        });
        updateCtrValTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
    }

    /**
     * Same picker flow for the PC score list and pcscoreOptionDTO.
     */
    private void showPcscoreOptions() {
        if (pcscoreOptions != null && pcscoreOptions.size() > 0) {
            int defaultPos = 0;
            if (pcscoreSetting != null && !TextUtils.isEmpty(pcscoreSetting.value)) {
                for (int i = 0, size = pcscoreOptionDTO.optionList.size(); i < size; i++) {
                    OptionItem item = pcscoreOptionDTO.optionList.get(i);
                    if (TextUtils.equals(pcscoreSetting.value, item.displayName)) {
                        defaultPos = i;
                        break;
                    }
                }
            }
            optionView.setPicker(pcscoreOptions);
            optionView.setSelectOptions(defaultPos);
            optionView.setTitle("PC质量分预警阈值");
            optionView.setCyclic(false);
            optionView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (options1 >= 0 && options1 < pcscoreOptions.size()) {
                        try {
                            KeplerUtWidget.utWidget(AlertSettingActivity.class, "PC_Quality_Select", "value",
                                    pcscoreOptionDTO.optionList.get(options1).value);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        updatePcscoreVal(options1);
                    }
                }
            });
            optionView.show();
        }
    }

    /**
     * Same as updatePvVal for the PC score item (type "2").
     */
    private void updatePcscoreVal(final int optionPos) {
        if (updatePcscoreValTask != null && !updatePcscoreValTask.isTaskCanceled()) {
            updatePcscoreValTask.cancelRequest();
        }
        final WarningSettingText warningSetting = new WarningSettingText();
        warningSetting.name = "pcscore";
        warningSetting.warningType = "2";
        warningSetting.isChecked = "1";
        warningSetting.value = pcscoreOptionDTO.optionList.get(optionPos).value;
        UpdateWarningItemSettingRequest request = new UpdateWarningItemSettingRequest();
        request.warningItemDTOList = new ArrayList<>();
        request.warningItemDTOList.add(warningSetting);
        updatePcscoreValTask = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后重试");
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                mDialogHepler.dismiss();
                mDialogHepler.showTips("设置成功");
                String val = pcscoreOptionDTO.optionList.get(optionPos).displayName;
                if (pcscoreSetting != null) {
                    pcscoreSetting.value = val;
                }
                pcscoreVal.setText(val);
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后重试");
            }
        });
        updatePcscoreValTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
    }

    /**
     * Same picker flow for the mobile score list and mscoreOptionDTO.
     */
    private void showMscoreOptions() {
        if (mscoreOptions != null && mscoreOptions.size() > 0) {
            int defaultPos = 0;
            if (mscoreSetting != null && !TextUtils.isEmpty(mscoreSetting.value)) {
                for (int i = 0, size = mscoreOptionDTO.optionList.size(); i < size; i++) {
                    OptionItem item = mscoreOptionDTO.optionList.get(i);
                    if (TextUtils.equals(mscoreSetting.value, item.displayName)) {
                        defaultPos = i;
                        break;
                    }
                }
            }
            optionView.setPicker(mscoreOptions);
            optionView.setSelectOptions(defaultPos);
            optionView.setTitle("移动质量分预警阈值");
            optionView.setCyclic(false);
            optionView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (options1 >= 0 && options1 < mscoreOptions.size()) {
                        try {
                            KeplerUtWidget.utWidget(AlertSettingActivity.class, "Mobile_Quality_Select", "value",
                                    mscoreOptionDTO.optionList.get(options1).value);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        updateMscoreVal(options1);
                    }
                }
            });
            optionView.show();
        }
    }

    /**
     * Same as updatePvVal for the item sent as "mobilescore" with type "2".
     */
    private void updateMscoreVal(final int optionPos) {
        if (updateMscoreValTask != null && !updateMscoreValTask.isTaskCanceled()) {
            updateMscoreValTask.cancelRequest();
        }
        final WarningSettingText warningSetting = new WarningSettingText();
        warningSetting.name = "mobilescore";
        warningSetting.warningType = "2";
        warningSetting.isChecked = "1";
        warningSetting.value = mscoreOptionDTO.optionList.get(optionPos).value;
        UpdateWarningItemSettingRequest request = new UpdateWarningItemSettingRequest();
        request.warningItemDTOList = new ArrayList<>();
        request.warningItemDTOList.add(warningSetting);
        updateMscoreValTask = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后重试");
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                mDialogHepler.dismiss();
                mDialogHepler.showTips("设置成功");
                String val = mscoreOptionDTO.optionList.get(optionPos).displayName;
                if (mscoreSetting != null) {
                    mscoreSetting.value = val;
                }
                mscoreVal.setText(val);
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后重试");
            }
        });
        updateMscoreValTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
    }

    /**
     * Like the threshold pickers, nothing happens until timeOptions has loaded.
     */
    private void showTimeOptions() {
        if (timeOptions == null || timeOptions.size() == 0) {
            return;
        }
        int defaultPos = 0;
        // Smart reminder (type "1") selects index 0; an hourly reminder (type "2") looks for the
        // option whose value equals remindValue, so remindValue matching the value at index 3
        // gives defaultPos 3, and no match or any other type keeps 0.
        if (timeSetting != null && !TextUtils.isEmpty(timeSetting.remindType)) {
            if (TextUtils.equals("1", timeSetting.remindType)) {
                defaultPos = 0;
            } else if (TextUtils.equals("2", timeSetting.remindType) && timeOptionDTO != null && timeOptionDTO.optionList != null) {
                // The search starts at 1 because index 0 is the smart-reminder option, and it
                // compares value rather than displayName since updateTimeVal caches the value.
                for (int i = 1, size = timeOptionDTO.optionList.size(); i < size; i++) {
                    OptionItem item = timeOptionDTO.optionList.get(i);
                    if (TextUtils.equals(timeSetting.remindValue, item.value)) {
                        defaultPos = i;
                        break;
                    }
                }
            }
        }

        optionView.setPicker(timeOptions);
        optionView.setSelectOptions(defaultPos);
        optionView.setTitle("报警时间");
        optionView.setCyclic(false);
        optionView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // As with the threshold pickers, the index is range-checked, the tracking call is
                // guarded, and the update request is sent.
                if (options1 >= 0 && options1 < timeOptions.size()) {
                    try {
                        KeplerUtWidget.utWidget(AlertSettingActivity.class, "WarningTime_Select", "value",
                                timeOptionDTO.optionList.get(options1).value);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    updateTimeVal(options1);
                }
            }
        });
        optionView.show();
    }

    /**
     * Sends the chosen reminder mode to the time endpoint and, on success, mirrors it into
     * timeSetting and the label.
     */
    private void updateTimeVal(final int optionPos) {
        if (updateTimeValTask != null && !updateTimeValTask.isTaskCanceled()) {
            updateTimeValTask.cancelRequest();
        }
        UpdateWarningTimeRequest request = new UpdateWarningTimeRequest();
        // The first option is the smart reminder; the others carry an hourly interval value.
        if (optionPos == 0) {
            request.remindType = "1";
            request.remindValue = null;
        } else {
            request.remindType = "2";
            request.remindValue = timeOptionDTO.optionList.get(optionPos).value;
        }
        updateTimeValTask = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后重试");
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                mDialogHepler.dismiss();
                mDialogHepler.showTips("设置成功");
                // The cache mirrors the request: index 0 becomes type "1" and keeps its old
                // remindValue, any other index becomes type "2" with that option's value; with no
                // cached time setting only the label changes.
                if (timeSetting != null && optionPos == 0) {
                    timeSetting.remindType = "1";
                } else if (timeSetting != null) {
                    timeSetting.remindType = "2";
                    timeSetting.remindValue = timeOptionDTO.optionList.get(optionPos).value;
                }

                // The label takes the picker's own display name for the chosen index, so the first
                // option shows its display name rather than the smart-reminder text used
                // elsewhere.
                timeVal.setText(timeOptions.get(optionPos));
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                mDialogHepler.dismiss();
                mDialogHepler.showTips("修改失败，请稍后重试");
            }
        });
        updateTimeValTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
    }
}
