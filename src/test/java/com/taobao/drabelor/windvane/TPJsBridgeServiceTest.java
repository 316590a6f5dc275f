/*
 * Creates the bridge service under a plain Application and checks that getBridgeClass returns the
 * plugin class only for its exact name. A name in different case, an empty name and null all give
 * null, and onBind returns null.
 */
package com.taobao.drabelor.windvane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import plugin.TaoPaiWVPlugin;

/** The declared bridge service hands out the video SDK plugin for its exact name only, and refuses binding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TPJsBridgeServiceTest {

    @Test
    public void resolvesOnlyTheExactPluginName() {
        TPJsBridgeService service = Robolectric.buildService(TPJsBridgeService.class).create().get();
        assertEquals(TaoPaiWVPlugin.class, service.getBridgeClass("TaoPaiWVPlugin"));
        // The lookup is case sensitive, and the null name below must give null rather than throw.
        assertNull(service.getBridgeClass("taopaiwvplugin"));
        assertNull(service.getBridgeClass(""));
        assertNull(service.getBridgeClass(null));
        assertNull(service.onBind(new Intent()));
    }
}
