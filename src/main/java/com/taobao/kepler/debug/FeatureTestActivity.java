/*
 * Opens an activity whose whole content is an empty FrameLayout, set after the base class's
 * onCreate runs.
 */
package com.taobao.kepler.debug;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.taobao.kepler.ui.activity.ZtcBaseActivity;

import org.jetbrains.annotations.Nullable;

public class FeatureTestActivity extends ZtcBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
