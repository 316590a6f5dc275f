package com.taobao.kepler2.common.account;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActionHelperTest {

    /** Below Android 13 the app's own login broadcasts arrive and another app's do not. */
    @Test
    public void belowAndroid13AnotherAppsLogoutDoesNotArrive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> got = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        };
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try {
            LoginActionHelper.registerLoginReceiver(app, receiver);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext("com.example.other", 0).sendBroadcast(new Intent("NOTIFY_LOGOUT"));
        app.sendBroadcast(new Intent("NOTIFY_LOGIN_CANCEL"));
        shadowOf(Looper.getMainLooper()).idle();
        LoginActionHelper.unregisterLoginReceiver(app, receiver);
        assertEquals(Collections.singletonList("NOTIFY_LOGIN_CANCEL"), got);
    }
}
