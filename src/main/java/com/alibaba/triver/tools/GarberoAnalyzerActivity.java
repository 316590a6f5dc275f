/*
 * Shows a full-screen page that hosts TroubleFinderFragment in the container view. onCreate
 * applies the style helper, hides the action bar, and pads the container's top by the status bar
 * height so the content starts below it, taking 3dp off when the "ro.miui.notch" lookup returns
 * "1".
 */
package com.alibaba.triver.tools;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.resources3.LayoutRes2;
import app.resources3.ResourceIds;

import app.utils.AppMonitorBasics;
import app.utils.StyleHelper;

public class GarberoAnalyzerActivity extends AppCompatActivity {

    private final static String TAG = "GarberoAnalyzerActivity";

    private RelativeLayout mContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.garbero_activity_garbero_analyzer);
        StyleHelper.changeStyle(this, true);
        getSupportActionBar().hide();
        mContainer = findViewById(ResourceIds.container);
        int top = 0;
        int statusBarHeight = AppMonitorBasics.getStatusBarHeight(this);
        top += statusBarHeight;
        String notchFlag = AppMonitorBasics.get("ro.miui.notch");
        //刘海屏时适当减小顶部内边距
        if ("1".equals(notchFlag)) {
            top -= AppMonitorBasics.dip2px(this, 3);
        }
        mContainer.setPadding(0, top, 0, 0);
        // On recreation the fragment manager restores the fragment that was already added, so it
        // is added only on first creation; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(ResourceIds.container, TroubleFinderFragment.newInstance()).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
