/*
 * Hosts InviteContent as the whole screen and tints the system bars with a fixed colour value.
 */
package com.taobao.kepler.ui.view.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.utils.SysUtils;

public class InviteActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view starts its own data request while it is being built, so no loading step
        // is needed here.
        setContentView(new InviteContent(this));
        SysUtils.smartTintManager(this, 0xFF272E4C);
    }

    /**
     * Uses an explicit intent with no extras or flags.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, InviteActivity.class);
        context.startActivity(intent);
    }
}
