/*
 * Calls disablePrivacyRiskComponents directly on a plain Application, then reads each component's
 * enabled setting back from the package manager. The four listed receivers must come back
 * disabled, and one service must stay at its default.
 */
package com.taobao.kepler2.common.util;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyComponentUtilsTest {

    /** KPApplication.init switches off the push and config receivers before they can run. */
    @Test
    public void privacyRiskReceiversAreDisabled() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();

        PrivacyComponentUtils.disablePrivacyRiskComponents(app);

        // The four receivers are named by class; ComponentName ties each one to this app's
        // package.
        for (String name : new String[]{"com.taobao.agoo.SystemReceiver", "com.taobao.agoo.AgooCommondReceiver",
                "com.taobao.accs.EventReceiver", "com.taobao.orange.receiver.OrangeReceiver"}) {
            // The class name is the assertion message, so a failure says which receiver stayed
            // enabled.
            assertEquals(name, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    pm.getComponentEnabledSetting(new ComponentName(app, name)));
        }
        // The message service is left at the default state, so the call does not switch off this
        // service.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                pm.getComponentEnabledSetting(new ComponentName(app, "com.taobao.agoo.TaobaoMessageIntentReceiverService")));
    }
}
