/*
 * Shows a settings screen with one switch bound to the float window preference. The switch starts
 * from the stored value. Every toggle saves the new value and turns off the setting hint. Turning
 * it on also asks FloatWidgetManager to request or show the window and logs a tracking event.
 * Turning it off only updates the preferences here.
 */
package com.taobao.kepler.ui.activity

import android.os.Bundle
import com.taobao.kepler.R
import app.prefs.AppPreferences
import com.taobao.kepler.floatwidget.click.FloatWidgetManager
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar
import com.taobao.kepler.usertrack.UserTracker
import androidx.appcompat.widget.SwitchCompat

class FloatWindowSettingActivity : ZtcBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_float_window_setting)
        // Both views must exist in activity_float_window_setting, or the !! throws during
        // onCreate.
        val toolbar = findViewById<NavigationToolbar>(R.id.toolbar)!!
        val float_window_switch = findViewById<SwitchCompat>(R.id.float_window_switch)!!
        toolbar.hideAssistAction()
        toolbar.setTitle("设置悬浮窗")
        toolbar.useStatusBarPaddingOnKitkatAbove()
        // Only the back action is handled, and it closes the screen. The other toolbar actions are
        // left empty.
        toolbar.setOnToolbarActionListener(object : NavigationToolbar.NavigationActionListener {
            override fun onTitleAction() {

            }

            override fun onGoBackAction() {
                finish()
            }

            override fun onAssistAction() {

            }

            override fun onRightImgAction() {

            }
        })
        // The stored state is set before the listener is attached, so this first assignment does
        // not save or log anything.
        float_window_switch.isChecked = AppPreferences.isFloatWindowEnable()
        float_window_switch.setOnCheckedChangeListener { _, isChecked ->
            AppPreferences.setFloatWindowEnable(isChecked)
            // The hint flag is cleared on any change, on or off.
            AppPreferences.setFloatWindowSettingHintEnable(false)
            // Only switching on shows the window and records the event.
            if (isChecked) {
                FloatWidgetManager.getInstance(this@FloatWindowSettingActivity).applyOrShowFloatWindow(this@FloatWindowSettingActivity)
                UserTracker.utWidget(context, "SetFloatWindow", mapOf(Pair("isChecked", "$isChecked")))
            }
        }
    }
}
