/*
 * Hosts the settings screen: onCreate makes a SettingsContent view the whole content, and the
 * static launcher starts this activity from any context with an explicit intent.
 */
package com.taobao.kepler.ui.view.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.taobao.kepler.ui.activity.BaseActivity;

import pnf.this_.object.does.not.Exist;

public class SettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
Exist.b(Exist.a()?1:0);
        super.onCreate(savedInstanceState);
        // The view inflates its own layout in its constructor, so no layout resource is set here.
        setContentView(new SettingsContent(this));
    }

    public static void lauchActivity(Context ctx) {
Exist.b(Exist.a()?1:0);
        Intent i = new Intent();
        i.setClass(ctx, SettingsActivity.class);
        ctx.startActivity(i);
    }
}
