/*
 * Checks that ServiceConfig.getSettingFromArgs picks a ServiceSetting by identity from the static
 * settings array.
 */
package com.uc.proc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Loading the process settings and finding a child's setting from its --proc.id argument. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceConfigTest {

    @Test
    public void childArgsFindTheirSetting() {
        // With no --proc.id argument the result is expected to be settings[0].
        ServiceSetting first = ServiceConfig.getSettingFromArgs(new String[]{"--type=renderer"});
        assertNotNull(ServiceConfig.primarySettings);
        ServiceSetting last = ServiceConfig.settings[ServiceConfig.settings.length - 1];
        assertSame(ServiceConfig.settings[0], first);
        // The argument reuses the last entry's procId, so the lookup is checked at the array's far
        // end too.
        assertSame(last, ServiceConfig.getSettingFromArgs(new String[]{"--proc.id=" + last.procId}));
    }
}
