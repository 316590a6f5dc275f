/*
 * Lets the user set a do-not-disturb period for system notifications. It loads the saved on/off
 * state and the start and end times from the server and shows them. It sends the whole setting
 * back after every change. initViewFinish wires the switch and the two time rows first, then
 * fetches, so the listeners are in place when fetched data checks the switch. The switch listener
 * and both time pickers all end in saveTime, which reads the current switch state and both time
 * texts. isShowDialog is shared between the fetch callback and the switch listener so that turning
 * the switch on from loaded data skips the confirmation dialog.
 */
package com.taobao.kepler2.ui.message;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ActivityMessageSettingBinding;
import com.taobao.kepler2.common.base.BaseActivity;
import logging2.LogUtils2;
import com.taobao.kepler2.framework.net.NetworkManager;
import com.taobao.kepler2.framework.net.RequestCallback;
import com.taobao.kepler2.framework.net.RequestBuilder;
import com.taobao.kepler2.framework.net.request.GetAppMsgBoxSettingRequest;
import com.taobao.kepler2.framework.net.request.SubmitAppMsgBoxSettingRequest;
import com.taobao.kepler2.framework.net.response.GetAppMsgBoxSettingResponse;
import com.taobao.kepler2.framework.net.response.SubmitAppMsgBoxSettingResponse;

import dialogs.RechargeDialogs;

import app.listener.ViewClickListener;

import picker.DatePicker;

@Route(path = "/native/messageset")
public class MessageSettingActivity extends BaseActivity<ActivityMessageSettingBinding> {
    /**
     * Starts true. request() clears it just before checking the switch from server data, and the
     * listener sets it back to true, so only that one change skips the dialog.
     */
    public boolean isShowDialog = true;
    @Override
    public int setLayout() {
        return R.layout.activity_message_setting;
    }

    @Override
    public void initViewFinish() {
        initClick();
        request();
    }

    /**
     * Parses "HH:mm" text into two integers, e.g. "22:30" gives [22, 30]. It returns null when the
     * text does not split into exactly two parts or a part is not a number, and callers then fall
     * back to 0 and 0.
     */
    private Integer[] getHourAndMins(String hourAndMin) {
        Integer[] integers = new Integer[2];
        try {
            String[] array = hourAndMin.split(":");
            if (array.length != 2) {
                return null;
            }
            integers[0] = Integer.parseInt(array[0]);
            integers[1] = Integer.parseInt(array[1]);
            return integers;
        } catch (Exception e) {
            LogUtils2.e(e);
        }
        return null;
    }

    /**
     * Splits the text the same way but keeps the parts as strings without checking that they are
     * numeric, e.g. "08:00" gives ["08", "00"]. It returns null unless there are exactly two
     * parts.
     */
    private String[] getHourAndMinsStr(String hourAndMin){
        try {
            String[] array = hourAndMin.split(":");
            if(array.length != 2){
                return null;
            }
            return array;
        } catch (Exception e) {
            LogUtils2.e(e);
        }
        return null;
    }

    private void initClick() {
        mViewBinding.sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // If the user cancels with the second button, its listener unchecks the
                    // switch. That runs this listener again with false, which hides the time rows
                    // and saves status "0".
                    if(isShowDialog) {
                        RechargeDialogs.showMessageSettingYesOrNoDialog(MessageSettingActivity.this, "开启消息免打扰", "开启后，在您指定的时间段内，我们将暂停推送系统通知。确定开启吗？", "确定", "再想想", new ViewClickListener() {
                            @Override
                            public void viewClick(View v) {

                            }
                        }, new ViewClickListener() {
                            @Override
                            public void viewClick(View v) {
                                mViewBinding.sw.setChecked(false);
                            }
                        });
                    }
                    // Set back to true so the next switch-on by the user asks for confirmation
                    // again.
                    isShowDialog = true;
                }
                mViewBinding.llTimeSetting.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // Every toggle, on or off, submits the status together with both displayed times.
                saveTime(mViewBinding.sw.isChecked());
            }
        });
        mViewBinding.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                switch (v.getId()) {
                    case R.ViewId.rl_start_time:
                        // The current start time becomes the picker's first selection. The end
                        // time is passed alongside as strings and defaults to "00" and "00" when
                        // its text does not split into two parts.
                        Integer[] hourAndMinsH = getHourAndMins(mViewBinding.tvStartTime.getText().toString());
                        int hourH = 0;
                        int minsH = 0;
                        if(hourAndMinsH!=null){
                            hourH = hourAndMinsH[0];
                            minsH = hourAndMinsH[1];
                        }
                        String[] endHour = getHourAndMinsStr(mViewBinding.tvEndTime.getText().toString());
                        String endH = "00";
                        String endM = "00";
                        if(endHour!=null){
                            endH = endHour[0];
                            endM = endHour[1];
                        }
                        DatePicker.create(MessageSettingActivity.this).showTimePick(endH, endM,hourH, minsH, "选择开始时间", new DatePicker.HourMinsListener() {
                            @Override
                            public void getHourAndMins(String hour, String mins) {
                                // The picked values are joined with ":" so the text keeps the form
                                // that getHourAndMins parses and saveTime sends.
                                mViewBinding.tvStartTime.setText(hour + ":" + mins);
                                // Saves even while the switch is off, in which case the status
                                // sent is "0".
                                saveTime(mViewBinding.sw.isChecked());
                            }
                        });
                        break;
                    // Mirrors the start-time case with the roles swapped: the end time is the
                    // first selection and the start time is passed as strings.
                    case R.ViewId.rl_end_time:
                        Integer[] hourAndMins = getHourAndMins(mViewBinding.tvEndTime.getText().toString());
                        int hour = 0;
                        int mins = 0;
                        if(hourAndMins!=null){
                            hour = hourAndMins[0];
                            mins = hourAndMins[1];
                        }
                        String[] startHour = getHourAndMinsStr(mViewBinding.tvStartTime.getText().toString());
                        String start = "00";
                        String end = "00";
                        if(startHour!=null){
                            start = startHour[0];
                            end = startHour[1];
                        }
                        DatePicker.create(MessageSettingActivity.this).showTimePick(start, end,hour, mins, "选择结束时间", new DatePicker.HourMinsListener() {
                            @Override
                            public void getHourAndMins(String hour, String mins) {
                                mViewBinding.tvEndTime.setText(hour + ":" + mins);
                                saveTime(mViewBinding.sw.isChecked());
                            }
                        });
                        break;
                }
            }
        });
    }
    /**
     * Status is "1" when on and "0" when off. The times are sent exactly as displayed, e.g.
     * "22:00" and "08:00". The outcome is only logged, so on failure the screen keeps showing
     * values the server did not store.
     */
    private void saveTime(boolean status){
        SubmitAppMsgBoxSettingRequest request = new SubmitAppMsgBoxSettingRequest();
        request.notReceivingStatus = status ? "1":"0";
        request.notReceivingStartTime = mViewBinding.tvStartTime.getText().toString();
        request.notReceivingEndTime = mViewBinding.tvEndTime.getText().toString();
        NetworkManager.getInstance().startRequest(new RequestBuilder().build(request, SubmitAppMsgBoxSettingResponse.class, new RequestCallback() {
            @Override
            public void onSuccess(Object model) {
                LogUtils2.d("消息免打扰设置成功");
            }
            @Override
            public void onFailed(String code, String errorMgs) {
                LogUtils2.d("消息免打扰设置失败");
            }
        }));
    }

    /**
     * Loads the saved setting. Empty times are shown as "00:00". Status "1" checks the switch,
     * which runs its listener: the time rows are shown and the loaded values are submitted
     * straight back. Any other status leaves the switch unchanged.
     */
    private void request(){
        NetworkManager.getInstance().startRequest(new RequestBuilder().build(new GetAppMsgBoxSettingRequest(), GetAppMsgBoxSettingResponse.class, new RequestCallback() {
            @Override
            public void onSuccess(Object model) {
                GetAppMsgBoxSettingResponse response = (GetAppMsgBoxSettingResponse)model;
                if(response!=null){
                    if(TextUtils.isEmpty(response.notReceivingStartTime)){
                        mViewBinding.tvStartTime.setText("00:00");
                    }else {
                        mViewBinding.tvStartTime.setText(response.notReceivingStartTime);
                    }
                    if(TextUtils.isEmpty(response.notReceivingEndTime)){
                        mViewBinding.tvEndTime.setText("00:00");
                    }else {
                        mViewBinding.tvEndTime.setText(response.notReceivingEndTime);
                    }
                    if("1".equals(response.notReceivingStatus)){
                        // This has to come before setChecked, because setChecked calls the
                        // listener synchronously when the state changes, and the listener reads
                        // the flag.
                        isShowDialog = false;
                        mViewBinding.sw.setChecked(true);
                    }
                }
            }
            @Override
            public void onFailed(String code, String errorMgs) {
                // If the fetch fails, the screen falls back to a 00:00–08:00 range and leaves the
                // switch as it is.
                mViewBinding.tvStartTime.setText("00:00");
                mViewBinding.tvEndTime.setText("08:00");
            }
        }));
    }
    
    /**
     * Starts this screen from any Context. An Application context has no task of its own, so
     * FLAG_ACTIVITY_NEW_TASK is added, which Android requires when starting an activity from
     * outside an activity.
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context, MessageSettingActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
