/*
 * Shows and edits the alert settings: a master switch, four threshold items (pv, ctr, pcscore,
 * mobilescore) that each have an on/off switch and a picked threshold, and a reminder-time item.
 * On creation it fetches the current settings, fills in the switches and labels, and only then
 * attaches the switch listeners. Half a second later it fetches the option lists that feed the
 * picker and make the value labels tappable. Each toggle or pick sends its own KPRemoteBusiness
 * request and first cancels any pending request of the same kind. A failed toggle puts the switch
 * back without firing it again, and a success updates the cached setting object and its label.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.OptionItem;
import app.report.model.RemindSetting;
import com.taobao.kepler.network.model.WarningSetting;
import com.taobao.kepler.network.model.WarningSettingDefault;
import com.taobao.kepler.network.model.WarningSettingText;
import com.taobao.kepler.network.model.WarningSettingWithOptions;
import com.taobao.kepler.network.request.FindWarningItemOptionListRequest;
import com.taobao.kepler.network.request.GetWarningSettingRequest;
import com.taobao.kepler.network.request.UpdateWarningItemSettingRequest;
import com.taobao.kepler.network.request.UpdateWarningSettingSwitchRequest;
import com.taobao.kepler.network.request.UpdateWarningTimeRequest;
import com.taobao.kepler.network.response.FindWarningItemOptionListResponse;
import com.taobao.kepler.network.response.FindWarningItemOptionListResponseData;
import com.taobao.kepler.network.response.GetWarningSettingResponse;
import com.taobao.kepler.network.response.GetWarningSettingResponseData;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * 预警配置
 */

public class AlertSettingActivity extends BaseActivity {

    private static final String TAG = AlertSettingActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;
    /**
     * Scrolling settings body. showErr hides it behind tipContainer when loading fails, and the
     * retry button shows it again.
     */
    @BindView(R.id.alert_setting_container)
    ScrollView svContainer;
    /**
     * Error panel with an image, a message and a retry button, filled in by showErr. It stays
     * hidden while settings load normally.
     */
    @BindView(R.id.tipContainer)
    LinearLayout tipContainer;
    @BindView(R.id.tip_img)
    ImageView tipImg;
    @BindView(R.id.tip_content)
    TextView tipContent;
    @BindView(R.id.tip_action)
    Button tipAction;

    /**
     * Master switch. Its checked state decides whether detailContainer with all item rows is
     * visible, both on load and after a successful toggle.
     */
    @BindView(R.id.alert_setting_main)
    SwitchCompat swMain;
    @BindView(R.id.alert_setting_detail_container)
    LinearLayout detailContainer;

    /**
     * Per-item on/off switches. They are set from the loaded settings before any listener is
     * attached, so that first setChecked does not send update requests.
     */
    @BindView(R.id.alert_setting_pv_open)
    SwitchCompat swPv;
    @BindView(R.id.alert_setting_ctr_open)
    SwitchCompat swCtr;
    @BindView(R.id.alert_setting_pcscore_open)
    SwitchCompat swPcscore;
    @BindView(R.id.alert_setting_mscore_open)
    SwitchCompat swMscore;
    @BindView(R.id.alert_setting_time_open)
    SwitchCompat swTime;

    /**
     * Tappable labels showing each item's current threshold or reminder text. Enabled items use
     * the text_primary color and disabled items use color_8b. Their click listeners are attached
     * only once the option lists arrive.
     */
    @BindView(R.id.alert_setting_pv_val)
    TextView pvVal;
    @BindView(R.id.alert_setting_ctr_val)
    TextView ctrVal;
    @BindView(R.id.alert_setting_pcscore_val)
    TextView pcscoreVal;
    @BindView(R.id.alert_setting_mscore_val)
    TextView mscoreVal;
    @BindView(R.id.alert_setting_time_val)
    TextView timeVal;

    /**
     * One picker shared by all five items. Each show*Options call replaces its items, selection,
     * title and select listener, so only the latest configuration is active.
     */
    OptionsPickerView optionView;

    /**
     * References to the entries of settingData.warningItemDTOList, matched by name and
     * warningType. Changing isChecked or value on them changes the same objects held by
     * settingData. They stay null if the server returns no matching entry, which the toggle and
     * picker code checks for.
     */
    private WarningSettingDefault pvSetting;
    private WarningSettingDefault ctrSetting;
    private WarningSettingDefault pcscoreSetting;
    private WarningSettingDefault mscoreSetting;
    /**
     * Reminder-time setting taken from settingData.warningTimeDTO. remindType "1" means smart
     * reminders, "2" means every remindValue hours.
     */
    private RemindSetting timeSetting;

    /**
     * Option groups returned by the option request, one per item. optionList holds each choice's
     * server value and displayName, in the same order as the matching String lists below.
     */
    private WarningSettingWithOptions pvOptionDTO;
    private WarningSettingWithOptions ctrOptionDTO;
    private WarningSettingWithOptions pcscoreOptionDTO;
    private WarningSettingWithOptions mscoreOptionDTO;
    private WarningSettingWithOptions timeOptionDTO;

    /**
     * Last settings loaded by GetWarningSettingListener. Its switchOn field is resent with every
     * item toggle, so it must be non-null before any item switch can fire. That holds because
     * setupSwitchListener runs only after a non-null load.
     */
    private GetWarningSettingResponseData settingData;
    /**
     * Last option data loaded by GetOptionListener. It is kept only as the source of the option
     * DTOs above.
     */
    private FindWarningItemOptionListResponseData optionData;

    /**
     * Display names copied from each optionList, in the same order, for the picker. A selected
     * picker index therefore also indexes the matching optionList. A null or empty list makes the
     * matching show*Options do nothing.
     */
    private ArrayList<String> pvOptions;
    private ArrayList<String> ctrOptions;
    private ArrayList<String> pcscoreOptions;
    private ArrayList<String> mscoreOptions;
    private ArrayList<String> timeOptions;

    /* 接口申明 rb相关 */
    private KPRemoteBusiness getWarningSettingTask;
    /**
     * One handle per request kind. Each method cancels the previous in-flight request of its kind
     * before starting a new one, so a rapid second toggle or pick replaces the first rather than
     * racing it.
     */
    private KPRemoteBusiness mainOpenTask;
    private KPRemoteBusiness pvOpenTask;
    private KPRemoteBusiness ctrOpenTask;
    private KPRemoteBusiness pcscoreOpenTask;
    private KPRemoteBusiness mscoreOpenTask;
    private KPRemoteBusiness timeOpenTask;
    private KPRemoteBusiness getOptionTask;
    private KPRemoteBusiness updatePvValTask;
    private KPRemoteBusiness updateCtrValTask;
    private KPRemoteBusiness updatePcscoreValTask;
    private KPRemoteBusiness updateMscoreValTask;
    private KPRemoteBusiness updateTimeValTask;

    /**
     * Page name for the base activity, read from the page_alert_setting string resource.
     */
    @Override
    protected String getPageName() {
        return getString(R.string.page_alert_setting);
    }

    /**
     * Order matters: ButterKnife.bind must run before init and loadInitData, because both use the
     * bound views right away.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_setting);
        ButterKnife.bind(this);
        init();
        loadInitData();
    }

    /**
     * Sets up the toolbar, where only the back action does anything, and builds the shared picker.
     * The picker is cancelable, so a tap outside it or back dismisses it without a selection.
     */
    private void init() {
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setTitle(getString(R.string.title_alert_setting));
        toolbar.hideAssistAction();
        toolbar.setOnToolbarActionListener(onToolbarActionListener);

        optionView = new OptionsPickerView(this);
        optionView.setCancelable(true);
    }

    /**
     * Starts the settings request at once and the option request 500 ms later through the
     * toolbar's message queue. The two requests are independent, so the options may arrive before
     * or after the settings.
     */
    private void loadInitData() {
        getWarningSetting();
        toolbar.postDelayed(delay500Runnable, 500);
    }

    /**
     * While the picker is showing, back only dismisses it and returns true so the activity stays
     * open. Any other key, or back with the picker hidden, goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK && optionView.isShowing()) {
            optionView.dismiss();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Only onGoBackAction does anything, and it finishes the activity. The title, assist and
     * right-image actions are empty, and the assist action is hidden in init.
     */
    private NavigationToolbar.NavigationActionListener onToolbarActionListener = new NavigationToolbar.NavigationActionListener() {
        @Override
        public void onTitleAction() {

        }

        @Override
        public void onGoBackAction() {
            finish();
        }

        @Override
        public void onAssistAction() {
        }

        @Override
        public void onRightImgAction() {
        }
    };

    /**
     * Posted by loadInitData to fetch the option lists after the 500 ms delay.
     */
    private Runnable delay500Runnable = new Runnable() {
        @Override
        public void run() {
            getOption();
        }
    };

    // 预警开关设置
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        // Routes every switch change by view id. It logs a KeplerUtWidget tracking event with the
        // control name and the new status, then calls the matching *Open method with the new
        // state. Rollbacks after a failed request detach this listener first, so reverting a
        // switch does not land here again.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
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
                case R.id.alert_setting_time_open:
                    KeplerUtWidget.utWidget(AlertSettingActivity.class, "WarningTime ", "status", KeplerUtWidget.toStatus(isChecked));
                    timeOpen(isChecked);
                    break;
            }
        }
    };

    /**
     * Routes taps on the value labels to the matching picker. Those methods return without showing
     * anything if the item's option list is missing or empty.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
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
     * Cancels any pending settings fetch, then starts a new one handled by
     * GetWarningSettingListener. The progress dialog shown here is dismissed in every callback of
     * that listener.
     */
    private void getWarningSetting() {
        if (getWarningSettingTask != null && !getWarningSettingTask.isTaskCanceled()) {
            getWarningSettingTask.cancelRequest();
        }
        getWarningSettingTask = KPRemoteBusiness.build(new GetWarningSettingRequest())
                .registeListener(new GetWarningSettingListener());
        getWarningSettingTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
    }

    /**
     * Swaps the settings body for the error panel. The retry button swaps them back and calls
     * getWarningSetting again. The button's click listener is replaced on each call, so only one
     * retry handler is ever attached.
     */
    private void showErr() {
        svContainer.setVisibility(View.GONE);
        tipContainer.setVisibility(View.VISIBLE);
        tipImg.setImageResource(R.drawable.empty_page);
        tipContent.setText("获取设置信息失败，请稍后重试");
        tipAction.setText("点击重试");
        tipAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipContainer.setVisibility(View.GONE);
                svContainer.setVisibility(View.VISIBLE);
                getWarningSetting();
            }
        });
    }

    /**
     * Attaches the shared change listener to all six switches. It is called only at the end of a
     * successful settings load, after their checked states have been set.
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
     * Makes the five value labels open their pickers. It is called only when the option response
     * has a non-empty result list.
     */
    private void setupChangeValListener() {
        pvVal.setOnClickListener(onClickListener);
        ctrVal.setOnClickListener(onClickListener);
        pcscoreVal.setOnClickListener(onClickListener);
        mscoreVal.setOnClickListener(onClickListener);
        timeVal.setOnClickListener(onClickListener);
    }

    /**
     * Fetches the option lists for all items, first cancelling any pending option request. Results
     * are handled by GetOptionListener.
     */
    private void getOption() {
        if (getOptionTask != null && !getOptionTask.isTaskCanceled()) {
            getOptionTask.cancelRequest();
        }
        getOptionTask = KPRemoteBusiness.build(new FindWarningItemOptionListRequest())
                .registeListener(new GetOptionListener());
        getOptionTask.startRequest();
    }

    // 主开关
    private void mainOpen(final boolean isOpen) {
        // Sends only the master switch value, 1 or 0. On success it records the new value in
        // settingData.switchOn, which later item toggles resend, and shows or hides the item rows.
        // Both failure callbacks revert the switch and show an error tip.
        if (mainOpenTask != null && !mainOpenTask.isTaskCanceled()) {
            mainOpenTask.cancelRequest();
        }

        UpdateWarningSettingSwitchRequest req = new UpdateWarningSettingSwitchRequest();
        req.switchOn = isOpen ? 1 : 0;
        mainOpenTask = KPRemoteBusiness.build(req)
                .registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        // The listener is removed around setChecked(!isOpen) so the revert does
                        // not call mainOpen again and send a second request. It is then restored
                        // so later user taps still work.
                        swMain.setOnCheckedChangeListener(null);
                        swMain.setChecked(!isOpen);
                        swMain.setOnCheckedChangeListener(onCheckedChangeListener);
                        mDialogHepler.dismiss();
                        mDialogHepler.showTips("修改失败，请稍后再试");
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        // Keeps the cached master state in sync, because pvOpen and the other item
                        // toggles send settingData.switchOn along with their item.
                        settingData.switchOn = isOpen ? 1 : 0;
                        if (isOpen) {
                            detailContainer.setVisibility(View.VISIBLE);
                        } else {
                            detailContainer.setVisibility(View.GONE);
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
        mainOpenTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
    }

    // 预警开关
    private void pvOpen(final boolean isOpen) {
        // Toggles the pv item, which has warningType 1. The request carries the current master
        // state plus a one-item list with isChecked 1 or 0. On success, turning the item on shows
        // the cached threshold, or a prompt and the picker if none is set yet. Turning it off only
        // greys the label.
        if (pvOpenTask != null && !pvOpenTask.isTaskCanceled()) {
            pvOpenTask.cancelRequest();
        }

        WarningSetting setting = new WarningSetting();
        setting.name = "pv";
        setting.warningType = 1;
        setting.isChecked = isOpen ? 1 : 0;

        UpdateWarningSettingSwitchRequest req = new UpdateWarningSettingSwitchRequest();
        // The master state is copied from the cached settings so this item-level update does not
        // change it. settingData is non-null here because the switch listener is attached only
        // after a non-null load.
        req.switchOn = settingData.switchOn;
        req.warningItemDTOList = new ArrayList<>();
        req.warningItemDTOList.add(setting);
        pvOpenTask = KPRemoteBusiness.build(req)
                .registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        // The same detach, revert and reattach pattern as the master switch keeps
                        // the rollback from sending another toggle request.
                        swPv.setOnCheckedChangeListener(null);
                        swPv.setChecked(!isOpen);
                        swPv.setOnCheckedChangeListener(onCheckedChangeListener);
                        mDialogHepler.dismiss();
                        mDialogHepler.showTips("修改失败，请稍后再试");
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        // isChecked is stored as the string "1" or "0" on the cached object, which
                        // is the form the load code compares against.
                        if (isOpen) {
                            if (pvSetting != null) {
                                pvSetting.isChecked = "1";
                            }
                            pvVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                            // With no stored threshold, the label shows a prompt and the picker
                            // opens right away. If the option list has not loaded, showPvOptions
                            // returns without showing anything.
                            if (pvSetting != null && !TextUtils.isEmpty(pvSetting.value)) {
                                pvVal.setText(pvSetting.value);
                            } else {
                                pvVal.setText("点击设置预警阈值");
                                showPvOptions();
                            }
                        } else {
                            if (pvSetting != null) {
                                pvSetting.isChecked = "0";
                            }
                            // Turning an item off keeps its last threshold text and only switches
                            // the label to the grey color.
                            pvVal.setTextColor(ResourceUtils2.getColor(R.color.color_8b));
                        }
                        mDialogHepler.dismiss();
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        swPv.setOnCheckedChangeListener(null);
                        swPv.setChecked(!isOpen);
                        swPv.setOnCheckedChangeListener(onCheckedChangeListener);
                        mDialogHepler.dismiss();
                        mDialogHepler.showTips("修改失败，请稍后再试");
                    }
                });
        pvOpenTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
    }

    /**
     * Same flow as pvOpen for the ctr item, which also has warningType 1. It reverts swCtr on
     * failure, and on success updates ctrSetting and ctrVal, opening the picker when no threshold
     * is stored.
     */
    private void ctrOpen(final boolean isOpen) {
        if (ctrOpenTask != null && !ctrOpenTask.isTaskCanceled()) {
            ctrOpenTask.cancelRequest();
        }

        // The name and warningType pair here must match the pair the load code uses to find the
        // ctr entry.
        WarningSetting setting = new WarningSetting();
        setting.name = "ctr";
        setting.warningType = 1;
        setting.isChecked = isOpen ? 1 : 0;

        UpdateWarningSettingSwitchRequest req = new UpdateWarningSettingSwitchRequest();
        req.switchOn = settingData.switchOn;
        req.warningItemDTOList = new ArrayList<>();
        req.warningItemDTOList.add(setting);
        ctrOpenTask = KPRemoteBusiness.build(req)
                .registeListener(new IRemoteBaseListener() {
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
    }

    /**
     * Same flow as pvOpen for the pcscore item, which is sent with warningType 2 rather than 1.
     */
    private void pcscoreOpen(final boolean isOpen) {
        if (pcscoreOpenTask != null && !pcscoreOpenTask.isTaskCanceled()) {
            pcscoreOpenTask.cancelRequest();
        }

        WarningSetting setting = new WarningSetting();
        setting.name = "pcscore";
        // pcscore and mobilescore use warningType 2, and pv and ctr use 1. The load and option
        // code match entries on both name and type, so these values must agree with them.
        setting.warningType = 2;
        setting.isChecked = isOpen ? 1 : 0;

        UpdateWarningSettingSwitchRequest req = new UpdateWarningSettingSwitchRequest();
        req.switchOn = settingData.switchOn;
        req.warningItemDTOList = new ArrayList<>();
        req.warningItemDTOList.add(setting);
        pcscoreOpenTask = KPRemoteBusiness.build(req)
                .registeListener(new IRemoteBaseListener() {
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
    }

    /**
     * Same flow as pvOpen for the item named "mobilescore" with warningType 2. Locally it uses the
     * mscore fields and views.
     */
    private void mscoreOpen(final boolean isOpen) {
        if (mscoreOpenTask != null && !mscoreOpenTask.isTaskCanceled()) {
            mscoreOpenTask.cancelRequest();
        }

        WarningSetting setting = new WarningSetting();
        // The server name is "mobilescore". It must match the name the settings and option
        // responses are searched for.
        setting.name = "mobilescore";
        setting.warningType = 2;
        setting.isChecked = isOpen ? 1 : 0;

        UpdateWarningSettingSwitchRequest req = new UpdateWarningSettingSwitchRequest();
        req.switchOn = settingData.switchOn;
        req.warningItemDTOList = new ArrayList<>();
        req.warningItemDTOList.add(setting);
        mscoreOpenTask = KPRemoteBusiness.build(req)
                .registeListener(new IRemoteBaseListener() {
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
    }

    /**
     * Toggles the reminder-time item. Unlike the threshold items, the request sends isTimeChecked
     * alongside the cached master state and no item list. On success, turning it on shows the
     * stored reminder mode, and the picker opens when no valid mode or interval is stored.
     */
    private void timeOpen(final boolean isOpen) {
        if (timeOpenTask != null && !timeOpenTask.isTaskCanceled()) {
            timeOpenTask.cancelRequest();
        }

        UpdateWarningSettingSwitchRequest req = new UpdateWarningSettingSwitchRequest();
        req.switchOn = settingData.switchOn;
        // The time item is switched through its own isTimeChecked field rather than a
        // warningItemDTOList entry.
        req.isTimeChecked = isOpen ? 1 : 0;
        timeOpenTask = KPRemoteBusiness.build(req)
                .registeListener(new IRemoteBaseListener() {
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
                        if (isOpen) {
                            if (timeSetting != null) {
                                timeSetting.isChecked = "1";
                            }
                            timeVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                            // remindType "1" shows the smart-reminder text. "2" with a remindValue
                            // shows the hourly text. Any other type, an empty type, or "2" without
                            // a value falls back to the prompt and opens the picker.
                            if (timeSetting != null && !TextUtils.isEmpty(timeSetting.remindType)) {
                                if (TextUtils.equals("1", timeSetting.remindType)) {
                                    timeVal.setText("智能提醒");
                                } else if (TextUtils.equals("2", timeSetting.remindType)) {
                                    if (!TextUtils.isEmpty(timeSetting.remindValue)) {
                                        // The stored value is put into the hourly template. For
                                        // example, remindValue "4" gives a label reading every 4
                                        // hours.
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
     * Opens the picker on the pv option list, preselecting the current threshold. When there is no
     * stored value or no option matches, the first option is selected. A selection inside the
     * list's range is tracked and then sent through updatePvVal.
     */
    private void showPvOptions() {
        if (pvOptions != null && pvOptions.size() > 0) {
            int curIdx = 0;
            // The cached value holds a displayName, because updatePvVal stores displayName after a
            // success and the label shows the same text. So the search compares against
            // displayName, not the option's server value. If the options read "1000" and "2000"
            // and the stored value is "2000", curIdx becomes 1.
            if (pvSetting != null && !TextUtils.isEmpty(pvSetting.value)) {
                int i = 0;
                int len = pvOptionDTO.optionList.size();
                for (; i < len; i++) {
                    OptionItem optionItem = pvOptionDTO.optionList.get(i);
                    if (TextUtils.equals(pvSetting.value, optionItem.displayName)) {
                        curIdx = i;
                        break;
                    }
                }
            }
            optionView.setPicker(pvOptions);
            // Setting the selection after setPicker places the wheel on the current value instead
            // of the first item.
            optionView.setSelectOptions(curIdx);
            optionView.setTitle("宝贝PV预警阈值");
            optionView.setCyclic(false);
            optionView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Guards against an out-of-range index from the picker before it is used to
                    // index both pvOptions and pvOptionDTO.optionList.
                    if (options1 >= 0 && options1 < pvOptions.size()) {
                        // The tracking call is wrapped so a failure while building or sending the
                        // event cannot stop the update request that follows.
                        try {
                            KeplerUtWidget.utWidget(AlertSettingActivity.class, "PV_Select", "value", pvOptionDTO.optionList.get(options1).value);
                        } catch (Exception e) {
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
     * Saves a new pv threshold. The request sends the option's server value with isChecked "1".
     * Only after success are the cached setting and label changed, and both use the option's
     * displayName. On failure the old threshold and label stay as they were.
     */
    private void updatePvVal(final int idx) {
        if (updatePvValTask != null && !updatePvValTask.isTaskCanceled()) {
            updatePvValTask.cancelRequest();
        }

        WarningSettingText setting = new WarningSettingText();
        setting.name = "pv";
        setting.warningType = "1";
        setting.isChecked = "1";
        // idx comes from the picker and was range-checked against pvOptions. pvOptions is built
        // from this same optionList in the same order, so the index points to the same option.
        setting.value = pvOptionDTO.optionList.get(idx).value;

        UpdateWarningItemSettingRequest req = new UpdateWarningItemSettingRequest();
        req.warningItemDTOList = new ArrayList<>();
        req.warningItemDTOList.add(setting);

        updatePvValTask = KPRemoteBusiness.build(req)
                .registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        mDialogHepler.dismiss();
                        mDialogHepler.showTips("修改失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        mDialogHepler.dismiss();
                        mDialogHepler.showTips("设置成功");
                        // The display name, not the server value, is cached and shown.
                        // showPvOptions matches on display names when it reopens.
                        String val = pvOptionDTO.optionList.get(idx).displayName;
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
     * Same flow as showPvOptions for ctr: preselects the option whose displayName equals the
     * cached value, then sends the chosen index to updateCtrVal.
     */
    private void showCtrOptions() {
        if (ctrOptions != null && ctrOptions.size() > 0) {
            int curIdx = 0;
            if (ctrSetting != null && !TextUtils.isEmpty(ctrSetting.value)) {
                int i = 0;
                int len = ctrOptionDTO.optionList.size();
                for (; i < len; i++) {
                    OptionItem optionItem = ctrOptionDTO.optionList.get(i);
                    if (TextUtils.equals(ctrSetting.value, optionItem.displayName)) {
                        curIdx = i;
                        break;
                    }
                }
            }
            optionView.setPicker(ctrOptions);
            optionView.setSelectOptions(curIdx);
            optionView.setTitle("宝贝CTR预警阈值");
            optionView.setCyclic(false);
            optionView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (options1 >= 0 && options1 < ctrOptions.size()) {
                        try {
                            KeplerUtWidget.utWidget(AlertSettingActivity.class, "CTR_Select", "value", ctrOptionDTO.optionList.get(options1).value);
                        } catch (Exception e) {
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
     * Saves a new ctr threshold. It sends the option's server value with warningType "1", and on
     * success caches and shows its displayName.
     */
    private void updateCtrVal(final int idx) {
        if (updateCtrValTask != null && !updateCtrValTask.isTaskCanceled()) {
            updateCtrValTask.cancelRequest();
        }

        WarningSettingText setting = new WarningSettingText();
        setting.name = "ctr";
        setting.warningType = "1";
        setting.isChecked = "1";
        setting.value = ctrOptionDTO.optionList.get(idx).value;

        UpdateWarningItemSettingRequest req = new UpdateWarningItemSettingRequest();
        req.warningItemDTOList = new ArrayList<>();
        req.warningItemDTOList.add(setting);

        updateCtrValTask = KPRemoteBusiness.build(req)
                .registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        mDialogHepler.dismiss();
                        mDialogHepler.showTips("修改失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        mDialogHepler.dismiss();
                        mDialogHepler.showTips("设置成功");
                        String val = ctrOptionDTO.optionList.get(idx).displayName;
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
     * Same flow as showPvOptions for pcscore, titled for the PC quality score and sending the
     * choice to updatePcscoreVal.
     */
    private void showPcscoreOptions() {
        if (pcscoreOptions != null && pcscoreOptions.size() > 0) {
            int curIdx = 0;
            if (pcscoreSetting != null && !TextUtils.isEmpty(pcscoreSetting.value)) {
                int i = 0;
                int len = pcscoreOptionDTO.optionList.size();
                for (; i < len; i++) {
                    OptionItem optionItem = pcscoreOptionDTO.optionList.get(i);
                    if (TextUtils.equals(pcscoreSetting.value, optionItem.displayName)) {
                        curIdx = i;
                        break;
                    }
                }
            }
            optionView.setPicker(pcscoreOptions);
            optionView.setSelectOptions(curIdx);
            optionView.setTitle("PC质量分预警阈值");
            optionView.setCyclic(false);
            optionView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (options1 >= 0 && options1 < pcscoreOptions.size()) {
                        try {
                            KeplerUtWidget.utWidget(AlertSettingActivity.class, "PC_Quality_Select", "value", pcscoreOptionDTO.optionList.get(options1).value);
                        } catch (Exception e) {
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
     * Saves a new pcscore threshold with warningType "2". The request carries the option's server
     * value, and the cache and label get its displayName.
     */
    private void updatePcscoreVal(final int idx) {
        if (updatePcscoreValTask != null && !updatePcscoreValTask.isTaskCanceled()) {
            updatePcscoreValTask.cancelRequest();
        }

        WarningSettingText setting = new WarningSettingText();
        setting.name = "pcscore";
        setting.warningType = "2";
        setting.isChecked = "1";
        setting.value = pcscoreOptionDTO.optionList.get(idx).value;

        UpdateWarningItemSettingRequest req = new UpdateWarningItemSettingRequest();
        req.warningItemDTOList = new ArrayList<>();
        req.warningItemDTOList.add(setting);

        updatePcscoreValTask = KPRemoteBusiness.build(req)
                .registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        mDialogHepler.dismiss();
                        mDialogHepler.showTips("修改失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        mDialogHepler.dismiss();
                        mDialogHepler.showTips("设置成功");
                        String val = pcscoreOptionDTO.optionList.get(idx).displayName;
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
     * Same flow as showPvOptions for the mobilescore item, sending the choice to updateMscoreVal.
     */
    private void showMscoreOptions() {
        if (mscoreOptions != null && mscoreOptions.size() > 0) {
            int curIdx = 0;
            if (mscoreSetting != null && !TextUtils.isEmpty(mscoreSetting.value)) {
                int i = 0;
                int len = mscoreOptionDTO.optionList.size();
                for (; i < len; i++) {
                    OptionItem optionItem = mscoreOptionDTO.optionList.get(i);
                    if (TextUtils.equals(mscoreSetting.value, optionItem.displayName)) {
                        curIdx = i;
                        break;
                    }
                }
            }
            optionView.setPicker(mscoreOptions);
            optionView.setSelectOptions(curIdx);
            optionView.setTitle("移动质量分预警阈值");
            optionView.setCyclic(false);
            optionView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    if (options1 >= 0 && options1 < mscoreOptions.size()) {
                        try {
                            KeplerUtWidget.utWidget(AlertSettingActivity.class, "Mobile_Quality_Select", "value", mscoreOptionDTO.optionList.get(options1).value);
                        } catch (Exception e) {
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
     * Saves a new mobilescore threshold with warningType "2". As with the other items, the local
     * state changes only in onSuccess.
     */
    private void updateMscoreVal(final int idx) {
        if (updateMscoreValTask != null && !updateMscoreValTask.isTaskCanceled()) {
            updateMscoreValTask.cancelRequest();
        }

        WarningSettingText setting = new WarningSettingText();
        setting.name = "mobilescore";
        setting.warningType = "2";
        setting.isChecked = "1";
        setting.value = mscoreOptionDTO.optionList.get(idx).value;

        UpdateWarningItemSettingRequest req = new UpdateWarningItemSettingRequest();
        req.warningItemDTOList = new ArrayList<>();
        req.warningItemDTOList.add(setting);

        updateMscoreValTask = KPRemoteBusiness.build(req)
                .registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        mDialogHepler.dismiss();
                        mDialogHepler.showTips("修改失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        mDialogHepler.dismiss();
                        mDialogHepler.showTips("设置成功");
                        String val = mscoreOptionDTO.optionList.get(idx).displayName;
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
     * Opens the picker on the reminder-time options. Index 0 stands for smart reminders and later
     * indices for fixed hourly intervals. It preselects 0 for remindType "1" or when nothing
     * matches, and for remindType "2" the index whose option value equals remindValue.
     */
    private void showTimeOptions() {
        if (timeOptions == null || timeOptions.size() == 0) {
            return;
        }
        int curIdx = 0;
        if (timeSetting != null && !TextUtils.isEmpty(timeSetting.remindType)) {
            if (TextUtils.equals("1", timeSetting.remindType)) {
                // 智能设置
                curIdx = 0;
            } else if (TextUtils.equals("2", timeSetting.remindType)) {
                // 自定义时间
                if (timeOptionDTO != null && timeOptionDTO.optionList != null) {
                    // The search starts at 1 because index 0 is the smart-reminder entry, which is
                    // never a custom interval. Unlike the threshold items, it compares server
                    // values, since remindValue stores the option value. For example, remindValue
                    // "4" that matches optionList[2].value gives curIdx 2.
                    int i = 1;
                    int len = timeOptionDTO.optionList.size();
                    for (; i < len; i++) {
                        if (TextUtils.equals(timeSetting.remindValue, timeOptionDTO.optionList.get(i).value)) {
                            curIdx = i;
                            break;
                        }
                    }
                }
            }
        }
        // The selection listener below replaces whatever item listener the shared picker held
        // before, so a choice here always goes to updateTimeVal.
        optionView.setPicker(timeOptions);
        optionView.setSelectOptions(curIdx);
        optionView.setTitle("报警时间");
        optionView.setCyclic(false);
        optionView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (options1 >= 0 && options1 < timeOptions.size()) {
                    try {
                        KeplerUtWidget.utWidget(AlertSettingActivity.class, "WarningTime_Select", "value", timeOptionDTO.optionList.get(options1).value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateTimeVal(options1);
                }
            }
        });
        optionView.show();
    }

    /**
     * Saves the reminder mode chosen in the picker. On success it updates timeSetting and shows
     * the chosen option's display text. On failure it leaves both unchanged.
     */
    private void updateTimeVal(final int idx) {
        if (updateTimeValTask != null && !updateTimeValTask.isTaskCanceled()) {
            updateTimeValTask.cancelRequest();
        }

        UpdateWarningTimeRequest req = new UpdateWarningTimeRequest();
        // Index 0 maps to remindType "1" with no remindValue. Any other index maps to remindType
        // "2" with that option's server value, so index 2 sends type "2" and optionList[2].value.
        if (idx == 0) {
            req.remindType = "1";
            req.remindValue = null;
        } else {
            req.remindType = "2";
            req.remindValue = timeOptionDTO.optionList.get(idx).value;
        }

        updateTimeValTask = KPRemoteBusiness.build(req)
                .registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        mDialogHepler.dismiss();
                        mDialogHepler.showTips("修改失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        mDialogHepler.dismiss();
                        mDialogHepler.showTips("设置成功");

                        // The cache mirrors the request. Index 0 sets smart mode and leaves
                        // remindValue untouched. Other indices store type "2" and the option value
                        // that showTimeOptions later matches on.
                        if (timeSetting != null && idx == 0) {
                            timeSetting.remindType = "1";
                        } else if (timeSetting != null) {
                            timeSetting.remindType = "2";
                            timeSetting.remindValue = timeOptionDTO.optionList.get(idx).value;
                        }
                        // The label takes the picker's own display text for the index, not the
                        // hourly template the load code builds from remindValue.
                        timeVal.setText(timeOptions.get(idx));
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

    /**
     * Handles the settings fetch. Both failure callbacks dismiss the progress dialog and show the
     * error panel. On success it fills in every item, the time setting and the master switch, and
     * finally attaches the switch listeners.
     */
    private class GetWarningSettingListener implements IRemoteBaseListener {

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            mDialogHepler.dismiss();
            showErr();
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            mDialogHepler.dismiss();
            // The response body is parsed again from the raw bytes into GetWarningSettingResponse,
            // replacing the baseOutDo passed in, so getData returns the typed settings object.
            baseOutDo = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetWarningSettingResponse.class);
            settingData = (GetWarningSettingResponseData) baseOutDo.getData();
            // Without data there is nothing to show, so the error panel appears and the switch
            // listeners stay detached, which leaves the toggles inert.
            if (settingData == null) {
                showErr();
                return;
            }
            // Each entry is matched by both name and warningType. An entry with an unknown pair is
            // ignored and leaves its field null. A duplicate pair overwrites the earlier match, so
            // the last one wins.
            if (settingData != null && settingData.warningItemDTOList != null && settingData.warningItemDTOList.size() > 0) {
                for (WarningSettingDefault warningItemDTO : settingData.warningItemDTOList) {
                    // Enabled items get the primary color and their stored value, or a prompt when
                    // the value is empty. Disabled items get the grey color and keep whatever text
                    // the layout already shows.
                    if (TextUtils.equals("pv", warningItemDTO.name) && TextUtils.equals("1", warningItemDTO.warningType)) {
                        pvSetting = warningItemDTO;
                        pvVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                        if (TextUtils.equals("1", warningItemDTO.isChecked)) {
                            swPv.setChecked(true);
                            if (!TextUtils.isEmpty(warningItemDTO.value)) {
                                pvVal.setText(warningItemDTO.value);
                            } else {
                                pvVal.setText("点击设置预警阈值");
                            }
                        } else {
                            pvVal.setTextColor(ResourceUtils2.getColor(R.color.color_8b));
                            swPv.setChecked(false);
                        }
                    }
                    if (TextUtils.equals("ctr", warningItemDTO.name) && TextUtils.equals("1", warningItemDTO.warningType)) {
                        ctrSetting = warningItemDTO;
                        if (TextUtils.equals("1", warningItemDTO.isChecked)) {
                            swCtr.setChecked(true);
                            ctrVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                            if (!TextUtils.isEmpty(warningItemDTO.value)) {
                                ctrVal.setText(warningItemDTO.value);
                            } else {
                                ctrVal.setText("点击设置预警阈值");
                            }
                        } else {
                            swCtr.setChecked(false);
                            ctrVal.setTextColor(ResourceUtils2.getColor(R.color.color_8b));
                        }
                    }
                    if (TextUtils.equals("pcscore", warningItemDTO.name) && TextUtils.equals("2", warningItemDTO.warningType)) {
                        pcscoreSetting = warningItemDTO;
                        if (TextUtils.equals("1", warningItemDTO.isChecked)) {
                            swPcscore.setChecked(true);
                            pcscoreVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                            if (!TextUtils.isEmpty(warningItemDTO.value)) {
                                pcscoreVal.setText(warningItemDTO.value);
                            } else {
                                pcscoreVal.setText("点击设置预警阈值");
                            }
                        } else {
                            swPcscore.setChecked(false);
                            pcscoreVal.setTextColor(ResourceUtils2.getColor(R.color.color_8b));
                        }
                    }
                    if (TextUtils.equals("mobilescore", warningItemDTO.name) && TextUtils.equals("2", warningItemDTO.warningType)) {
                        mscoreSetting = warningItemDTO;
                        if (TextUtils.equals("1", warningItemDTO.isChecked)) {
                            swMscore.setChecked(true);
                            mscoreVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                            if (!TextUtils.isEmpty(warningItemDTO.value)) {
                                mscoreVal.setText(warningItemDTO.value);
                            } else {
                                mscoreVal.setText("点击设置预警阈值");
                            }
                        } else {
                            swMscore.setChecked(false);
                            mscoreVal.setTextColor(ResourceUtils2.getColor(R.color.color_8b));
                        }
                    }
                }
                // The time setting is read here, so it is applied only when the item list is
                // non-empty. A checked time item shows smart mode for remindType "1", and
                // otherwise the hourly text or the prompt depending on remindValue.
                timeSetting = settingData.warningTimeDTO;
                if (timeSetting != null && TextUtils.equals("1", timeSetting.isChecked)) {
                    swTime.setChecked(true);
                    timeVal.setTextColor(ResourceUtils2.getColor(R.color.text_primary));
                    // Unlike timeOpen, any remindType other than "1" takes the hourly branch here,
                    // so an empty or unknown type still shows the hourly text when remindValue is
                    // set.
                    if (TextUtils.equals("1", timeSetting.remindType)) {
                        timeVal.setText("智能提醒");
                    } else {
                        if (!TextUtils.isEmpty(timeSetting.remindValue)) {
                            timeVal.setText(String.format("每%s小时提醒", timeSetting.remindValue));
                        } else {
                            timeVal.setText("点击设置预警阈值");
                        }
                    }
                } else {
                    swTime.setChecked(false);
                    timeVal.setTextColor(ResourceUtils2.getColor(R.color.color_8b));
                }
            }

            // switchOn is compared with equals(1), so a null or any other value leaves the master
            // switch off and the item rows hidden.
            if (settingData.switchOn != null && settingData.switchOn.equals(1)) {
                swMain.setChecked(true);
                detailContainer.setVisibility(View.VISIBLE);
            } else {
                swMain.setChecked(false);
                detailContainer.setVisibility(View.GONE);
            }
            // Attaching listeners last means the setChecked calls above update the switches
            // silently and send no requests back to the server.
            setupSwitchListener();
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            mDialogHepler.dismiss();
            showErr();
        }
    }

    /**
     * Handles the option-list fetch. Both failure callbacks are empty, so on failure the value
     * labels stay without click listeners and every picker stays unavailable.
     */
    private class GetOptionListener implements IRemoteBaseListener {
        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

            // As with the settings response, the raw bytes are parsed into the typed option
            // response before reading its data.
            baseOutDo = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindWarningItemOptionListResponse.class);
            optionData = (FindWarningItemOptionListResponseData) baseOutDo.getData();
            if (optionData != null && optionData.result != null && optionData.result.size() > 0) {
                // Click listeners are attached as soon as any option group exists. An item whose
                // group is missing keeps a null list, so tapping its label does nothing.
                setupChangeValListener();
                for (WarningSettingWithOptions warningItemDTO : optionData.result) {
                    if (TextUtils.equals("pv", warningItemDTO.name) && TextUtils.equals("1", warningItemDTO.warningType)) {
                        pvOptionDTO = warningItemDTO;
                        // Each matched group is stored both as the DTO, whose values are sent to
                        // the server, and as a fresh display-name list for the picker. Building
                        // both in one loop keeps their order, and so their indices, aligned.
                        pvOptions = new ArrayList<>();
                        for (OptionItem optionItem : warningItemDTO.optionList) {
                            pvOptions.add(optionItem.displayName);
                        }
                    }
                    if (TextUtils.equals("ctr", warningItemDTO.name) && TextUtils.equals("1", warningItemDTO.warningType)) {
                        ctrOptionDTO = warningItemDTO;
                        ctrOptions = new ArrayList<>();
                        for (OptionItem optionItem : warningItemDTO.optionList) {
                            ctrOptions.add(optionItem.displayName);
                        }
                    }
                    if (TextUtils.equals("pcscore", warningItemDTO.name) && TextUtils.equals("2", warningItemDTO.warningType)) {
                        pcscoreOptionDTO = warningItemDTO;
                        pcscoreOptions = new ArrayList<>();
                        for (OptionItem optionItem : warningItemDTO.optionList) {
                            pcscoreOptions.add(optionItem.displayName);
                        }
                    }
                    if (TextUtils.equals("mobilescore", warningItemDTO.name) && TextUtils.equals("2", warningItemDTO.warningType)) {
                        mscoreOptionDTO = warningItemDTO;
                        mscoreOptions = new ArrayList<>();
                        for (OptionItem optionItem : warningItemDTO.optionList) {
                            mscoreOptions.add(optionItem.displayName);
                        }
                    }
                    // The reminder-time group is matched as name "warningtime" with warningType
                    // "3". Its first option stands for smart reminders in showTimeOptions and
                    // updateTimeVal.
                    if (TextUtils.equals("warningtime", warningItemDTO.name) && TextUtils.equals("3", warningItemDTO.warningType)) {
                        timeOptionDTO = warningItemDTO;
                        timeOptions = new ArrayList<>();
                        for (OptionItem optionItem : warningItemDTO.optionList) {
                            timeOptions.add(optionItem.displayName);
                        }
                    }
                }
            }
        }

        /**
         * Errors are ignored, like system errors, and leave the option fields unset.
         */
        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
        }
    }
}
