/*
 * Hosts LogcatViewerFragment in a full-screen layout with the action bar hidden.
 */
package com.alibaba.triver.tools;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.resources3.LayoutRes2;
import app.resources3.ResourceIds;

/**
 * Shows the traced logcat lines of the current mini app (LogcatViewerFragment) full screen.
 */
public class LogcatListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.garbero_activity_garbero_analyzer);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // On recreation the fragment manager restores the fragment itself, so adding it only on a
        // fresh start avoids a second copy. commitAllowingStateLoss does not throw if the state
        // was already saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(ResourceIds.container, LogcatViewerFragment.newInstance()).commitAllowingStateLoss();
        }
    }
}
