/*
 * Couples a speed-picker panel to a recorder. Each radio button in the group maps to an integer
 * speed level from -2 (slowest) to 2 (fastest), and a checked change pushes that level to the
 * RecordWrapper. setSpeedLevel maps a level back to a button, so a level set from code also
 * reaches the recorder through the check listener.
 */
package com.taobao.taopai.business.media;

import android.view.View;
import android.widget.RadioGroup;

import com.taobao.taopai.business.IdRes2;

import app.capture.RecordWrapper;

public class ShiftSpeedManager implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private final View flShiftSpeedRoot;
    private final RadioGroup llShiftSpeed;
    private RecordWrapper recordEditor;


    public ShiftSpeedManager(View flShiftSpeedRoot, RecordWrapper recordEditor) {
        this.recordEditor = recordEditor;
        this.flShiftSpeedRoot = flShiftSpeedRoot;
        flShiftSpeedRoot.setOnClickListener(this);
        llShiftSpeed = flShiftSpeedRoot
                .findViewById(IdRes2.ll_shift_speed);

        // The listener is attached before the default check below, so building the manager sends
        // level 0 to the recorder unless the normal button was already checked.
        llShiftSpeed.setOnCheckedChangeListener(this);
        flShiftSpeedRoot.setOnClickListener(this);
        llShiftSpeed.check(IdRes2.btn_normal);
    }


    public void hide() {
        if (flShiftSpeedRoot != null) {
            flShiftSpeedRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any ID not listed, including -1 when the group is cleared, leaves the level at 0.
        int level = 0;
        if (checkedId == IdRes2.btn_normal) {
            level = 0;
        }else if (checkedId == IdRes2.btn_fast) {
            level = 1;
        } else if (checkedId == IdRes2.btn_fastest) {
            level = 2;
        } else if (checkedId == IdRes2.btn_slow) {
            level = -1;
        } else if (checkedId == IdRes2.btn_slowest) {
            level = -2;
        }
        if (recordEditor != null) {
            recordEditor.setRecordSpeed(level);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on the group itself are ignored, and a click whose view ID is the root panel's
        // closes the panel.
        int id = v.getId();
        if (id == IdRes2.ll_shift_speed) {
            return;
        }
        if (id == IdRes2.rl_shift_speed_root) {
            hide();
        }
    }

    /**
     * check fires onCheckedChanged when the selection changes, so the recorder gets the level.
     * Values outside -2..2, such as 5, fall back to normal (0).
     */
    public void setSpeedLevel(int level){
        switch (level){
            case 2:
                llShiftSpeed.check(IdRes2.btn_fastest);
                break;
            case 1:
                llShiftSpeed.check(IdRes2.btn_fast);
                break;
            case 0:
                llShiftSpeed.check(IdRes2.btn_normal);
                break;
            case -1:
                llShiftSpeed.check(IdRes2.btn_slow);
                break;
            case -2:
                llShiftSpeed.check(IdRes2.btn_slowest);
                break;
            default:
                llShiftSpeed.check(IdRes2.btn_normal);
                break;
        }
    }


    public void show() {
        if (flShiftSpeedRoot != null) {
            flShiftSpeedRoot.setVisibility(View.VISIBLE);
        }
    }
}
