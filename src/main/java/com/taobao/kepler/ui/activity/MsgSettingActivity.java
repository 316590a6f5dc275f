/*
 * Shows the message-setting screen, where six switches control push and alert options. onCreate
 * binds the views, sets up the toolbar and the optional alert page, then fetches the switch states
 * from the server. When that fetch returns data, the switches are filled in, and only then is the
 * shared change listener attached to them. After that, each toggle of a server-backed switch sends
 * an update request and flips the switch back if the request fails; sound and vibrate are stored
 * in AppPreferences only. The data field holds the last known server state, and a flag set by
 * launchActivity makes the screen scroll to the alert page shortly after it opens.
 */
package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.appconfig.AppConfig;
import app.prefs.AppPreferences;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetWarningSwitchRequest;
import com.taobao.kepler.network.request.UpdateWarningSwitchRequest;
import com.taobao.kepler.network.response.GetWarningSwitchResponse;
import com.taobao.kepler.network.response.GetWarningSwitchResponseData;
import com.taobao.kepler.ui.view.settings.AlertSettingPage;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class MsgSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{
  /**
   * Intent extra key written by launchActivity and read by loadConfig; both rely on this one name.
   */
  private static String ScrollMonitor = "scroll_monitor";
  @BindView(R.id.toolbar)
  NavigationToolbar toolbar;
  @BindView(R.id.msg_scrollview)
  ScrollView mScrollView;
  @BindView(R.id.msg_setting_main_switch_status)
  TextView mainSwitchStatus;
  @BindView(R.id.msg_setting_day_night)
  SwitchCompat swPushOnNight;
  @BindView(R.id.msg_setting_sound)
  SwitchCompat swSound;
  @BindView(R.id.msg_setting_vibrate)
  SwitchCompat swVibrate;
  @BindView(R.id.msg_setting_limit)
  SwitchCompat swDayBudget;
  @BindView(R.id.msg_setting_remain)
  SwitchCompat swBalance;
  @BindView(R.id.msg_setting_monitor)
  SwitchCompat swWarning;
  @BindView(R.id.monitor_alert_warning)
  View monitorAlertWarn;
  @BindView(R.id.msg_setting_switch_container)
  View switchContainer;
  @BindView(R.id.monitor_alert_page_container)
  FrameLayout alertPageContainer;

  /**
   * Each task field holds the latest request of its kind, so a new request can cancel the previous
   * one if it is still running.
   */
  private KPRemoteBusiness getSettingsTask;
  private KPRemoteBusiness updateSettingTask;
  /**
   * Last switch state from the server, where "1" means on; the change listener is attached only
   * after a fetch has set this to a non-null value, so update callbacks can write to it.
   */
  private GetWarningSwitchResponseData data;

  private NavigationToolbar.NavigationActionListener onToolbarActionListener = new NavigationToolbar.NavigationActionListener() {
    @Override
    public void onGoBackAction() {
      finish();
    }

    @Override
    public void onRightImgAction() {

    }

    @Override
    public void onTitleAction() {

    }

    @Override
    public void onAssistAction() {

    }
  };

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_msg_setting);
    ButterKnife.bind(this);
    // loadConfig is posted to run 200 ms later on this thread's looper, so it runs after init and
    // getSettings below; getSettings only starts the fetch and does not wait for it.
    Handler handler = new Handler(Looper.myLooper());
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        loadConfig();
      }
    }, 200);
    init();
    getSettings();
  }

  /**
   * The alert page is added only when AppConfig.isMonitorBell() enables it. Otherwise the container is
   * emptied, and a scroll to it lands wherever its empty frame sits.
   */
  private void init(){
    toolbar.useStatusBarPaddingOnKitkatAbove();
    toolbar.hideAssistAction();
    toolbar.setOnToolbarActionListener(onToolbarActionListener);
    toolbar.setTitle(getResources().getString(R.string.title_msg_setting));

    if (AppConfig.isMonitorBell()) {
      monitorAlertWarn.setVisibility(View.VISIBLE);
      AlertSettingPage alertSettingPage = new AlertSettingPage(this);
      alertPageContainer.addView(alertSettingPage);
    } else {
      monitorAlertWarn.setVisibility(View.GONE);
      alertPageContainer.removeAllViews();
    }

  }

  /**
   * Scrolls to the alert page only when the launch intent carries the flag as true. The offset is
   * the sum of getY for alertPageContainer and each of its ancestors, stopping at the first
   * ScrollView, whose own Y is not added. For example, a container at y=300 inside a layout at
   * y=40 inside the scroll view gives 340, which smoothScrollBy applies as a relative scroll.
   */
  private void loadConfig() {
    boolean scrollMonitor = ContextHelper.getIntentExtra(this).getBooleanExtra(ScrollMonitor, false);
    if (scrollMonitor) {
      View pageContainer = alertPageContainer;
      float offset = 0;
      while (true) {
        if (pageContainer instanceof ScrollView) {
          break;
        } else if (pageContainer == null) {
          break;
        } else {
          offset = offset + pageContainer.getY();
          pageContainer = (View) pageContainer.getParent();
        }
      }
      mScrollView.smoothScrollBy(0, (int)offset);
    }
  }



  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

  }

  private void getSettings(){
    // Cancels a fetch that is still in flight, so only one GetSettingsListener acts on a result.
    if(getSettingsTask != null && !getSettingsTask.isTaskCanceled()){
      getSettingsTask.cancelRequest();
    }
    getSettingsTask = KPRemoteBusiness.build(new GetWarningSwitchRequest()).registeListener(new GetSettingsListener());
    getSettingsTask.startRequest();
    // Whichever of the three listener callbacks fires dismisses this progress dialog.
    mDialogHepler.showProgress("请稍后...");

  }

  /**
   * Handles the fetch result. Both failure callbacks only dismiss the progress dialog and show a
   * tip, so the switches keep their layout defaults, get no listeners and can send no updates.
   */
  private class GetSettingsListener implements IRemoteBaseListener{

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
      mDialogHepler.dismiss();
      mDialogHepler.showTips("获取设置信息失败，请稍后重试");
    }

    @Override
    public void onSuccess(int id, MtopResponse response, BaseOutDo baseOutDo, Object o) {
      mDialogHepler.dismiss();

      // The response bytes are parsed here into GetWarningSwitchResponse instead of using the
      // baseOutDo argument; a null data attaches no listeners.
      BaseOutDo outDo = MtopConvert.jsonToOutputDO(response.getBytedata(), GetWarningSwitchResponse.class);
      data = (GetWarningSwitchResponseData) outDo.getData();
      if(data != null){
        switchContainer.setVisibility(View.GONE);
        // 初始化view
        if(TextUtils.equals("1", data.dayBudgetOn)){
          swDayBudget.setChecked(true);
        }else{
          swDayBudget.setChecked(false);
        }

        if(TextUtils.equals("1", data.balanceOn)){
          swBalance.setChecked(true);
        }else{
          swBalance.setChecked(false);
        }

        // The alert page's visibility follows the warning switch.
        if(TextUtils.equals("1", data.warningOn)){
          swWarning.setChecked(true);
          alertPageContainer.setVisibility(View.VISIBLE);
        }else{
          swWarning.setChecked(false);
          alertPageContainer.setVisibility(View.GONE);
        }

        if(TextUtils.equals("1", data.pushOnNight)){
          swPushOnNight.setChecked(true);
        }else{
          swPushOnNight.setChecked(false);
        }

        // Sound and vibrate are read from local preferences, not from the server response.
        if(AppPreferences.isPushSound()){
          swSound.setChecked(true);
        }else{
          swSound.setChecked(false);
        }

        if(AppPreferences.isPushVibrate()){
          swVibrate.setChecked(true);
        }else{
          swVibrate.setChecked(false);
        }
        switchContainer.setVisibility(View.VISIBLE);
        // Listeners are attached only after every switch has its initial value, so filling in the
        // switches sends no update requests.
        setupCheckListener();
      }
    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
      mDialogHepler.dismiss();
      mDialogHepler.showTips("获取设置信息失败，请稍后重试");
    }
  }

  private void setupCheckListener(){
    swPushOnNight.setOnCheckedChangeListener(onCheckedChangeListener);
    swSound.setOnCheckedChangeListener(onCheckedChangeListener);
    swVibrate.setOnCheckedChangeListener(onCheckedChangeListener);
    swDayBudget.setOnCheckedChangeListener(onCheckedChangeListener);
    swBalance.setOnCheckedChangeListener(onCheckedChangeListener);
    swWarning.setOnCheckedChangeListener(onCheckedChangeListener);
  }

  /**
   * Routes each switch toggle by view id. Balance, budget, monitor and night push each build a
   * request with only their own field set to "1" or "0". Each passes a type code (2, 1, 3 and 0 in
   * that order) that updateSetting uses to pick which data field to update. For code 3,
   * updateSetting also restores the alert page's visibility on failure. Sound and vibrate only
   * write to AppPreferences, with the listener detached during the write.
   */
  private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
      switch (compoundButton.getId()){
        case R.id.msg_setting_remain:
          // 余额提醒
          UpdateWarningSwitchRequest request = new UpdateWarningSwitchRequest();
          if(checked){
            request.balanceOn = "1";
          }else{
            request.balanceOn = "0";
          }
          updateSetting(request, checked, swBalance, 2);
          KeplerUtWidget.utWidget(MsgSettingActivity.class, "Balance", "status", KeplerUtWidget.toStatus(checked));
          break;
        case  R.id.msg_setting_limit:
          UpdateWarningSwitchRequest request2 = new UpdateWarningSwitchRequest();
          if(checked){
            request2.dayBudgetOn = "1";
          }else{
            request2.dayBudgetOn = "0";
          }
          updateSetting(request2, checked, swDayBudget, 1);
          KeplerUtWidget.utWidget(MsgSettingActivity.class, "Budget", "status", KeplerUtWidget.toStatus(checked));
          break;
        case R.id.msg_setting_monitor:
          UpdateWarningSwitchRequest request3 = new UpdateWarningSwitchRequest();
          if(checked){
            request3.warningOn = "1";
          }else{
            request3.warningOn = "0";
          }
          // The alert page is shown or hidden at once, before the server answers; updateSetting
          // reverses this if the request fails.
          updateSetting(request3, checked, swWarning, 3);
          if(checked){
            alertPageContainer.setVisibility(View.VISIBLE);
          }else{
            alertPageContainer.setVisibility(View.GONE);
          }
          KeplerUtWidget.utWidget(MsgSettingActivity.class, "Alarm", "status", KeplerUtWidget.toStatus(checked));
          break;
        case R.id.msg_setting_vibrate:
          swVibrate.setOnCheckedChangeListener(null);
          AppPreferences.setPushVibrate(checked);
          swVibrate.setOnCheckedChangeListener(onCheckedChangeListener);
          break;
        case R.id.msg_setting_sound:
          swSound.setOnCheckedChangeListener(null);
          AppPreferences.setPushSound(checked);
          swSound.setOnCheckedChangeListener(onCheckedChangeListener);
          break;
        case R.id.msg_setting_day_night:
          UpdateWarningSwitchRequest request5 = new UpdateWarningSwitchRequest();
          if(checked){
            request5.pushOnNight = "1";
          }else{
            request5.pushOnNight = "0";
          }
          updateSetting(request5, checked, swPushOnNight, 0);
          break;
      }
    }
  };

  /**
   * Sends one switch change, and the switch keeps showing the new value while the request runs.
   * updateOpen is the value the user chose, swView is the switch that changed, and type selects
   * which data field to record on success. Starting a new update cancels an earlier one that is
   * still running.
   */
  private void updateSetting(UpdateWarningSwitchRequest request, boolean updateOpen, SwitchCompat swView, final int type){
    if(updateSettingTask != null && !updateSettingTask.isTaskCanceled()){
      updateSettingTask.cancelRequest();
    }
    updateSettingTask = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
      @Override
      public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        // The listener is detached while the switch is set back to its previous value, so the
        // revert does not send another update; for type 3 the alert page's visibility is reversed
        // too.
        swView.setOnCheckedChangeListener(null);
        swView.setChecked(!updateOpen);
        if(type == 3){ alertPageContainer.setVisibility(updateOpen ? View.GONE : View.VISIBLE); }
        swView.setOnCheckedChangeListener(onCheckedChangeListener);
        mDialogHepler.dismiss();
        mDialogHepler.showTips("修改失败，请稍后重试");
      }

      @Override
      public void onSuccess(int id, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        mDialogHepler.dismiss();
        mDialogHepler.showTips("修改成功");
        // On success only data changes, since the switch already shows the chosen value. For
        // example, turning balance on passes type 2, which sets data.balanceOn to "1".
        String value = updateOpen ? "1" : "0";
        switch (type){
          case 0:
            data.pushOnNight = value;
            break;
          case 1:
            data.dayBudgetOn = value;
            break;
          case 2:
            data.balanceOn = value;
            break;
          case 3:
            data.warningOn = value;
            break;
        }
      }

      @Override
      public void onError(int i, MtopResponse mtopResponse, Object o) {
        swView.setOnCheckedChangeListener(null);
        swView.setChecked(!updateOpen);
        if(type == 3){ alertPageContainer.setVisibility(updateOpen ? View.GONE : View.VISIBLE); }
        swView.setOnCheckedChangeListener(onCheckedChangeListener);
        mDialogHepler.dismiss();
        mDialogHepler.showTips("修改失败，请稍后重试");
      }
    });
    updateSettingTask.startRequest();
    mDialogHepler.showProgress("请稍后...");
  }

  /**
   * Starts this screen with the scroll flag stored under ScrollMonitor and applies a slide
   * transition to the activity that ContextHelper resolves from context.
   */
  public static void launchActivity(Context context, boolean scroll){
    Intent intent = new Intent();
    intent.setClass(context, MsgSettingActivity.class);
    intent.putExtra(ScrollMonitor, scroll);
    context.startActivity(intent);
    ContextHelper.getActivity(context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
