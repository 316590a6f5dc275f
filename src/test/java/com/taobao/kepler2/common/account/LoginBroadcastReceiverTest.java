/*
 * Checks that the login SDK's status-reset broadcast, sent in-process through
 * LocalBroadcastManager, reaches the receiver registered by AliuserActionHelper and clears the
 * user-login flag.
 */
package com.taobao.kepler2.common.account;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.kepler.login.AliuserActionHelper;
import com.taobao.kepler.login.LoginFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appinfo.AppConfig;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginBroadcastReceiverTest {

    /** Registered as SdkInitManager does; the login SDK's status-reset broadcast clears the user-login flag. */
    @Test
    public void statusResetBroadcastClearsUserLoginFlag() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setApplication(app);
        AliuserActionHelper.registerLoginReceiver(app, new LoginBroadcastReceiver());
        // The flag is set first so the assert shows that the broadcast changed it.
        LoginFlags.setUserLogin(true);

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("NOTIFY_LOGIN_STATUS_RESET"));
        // Local broadcasts are delivered on the main looper, so it is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginFlags.isUserLogin());
    }
}
