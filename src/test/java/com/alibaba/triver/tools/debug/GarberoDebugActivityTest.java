/*
 * Drives the debug activity through Robolectric with the type, appId and url extras it reads at
 * start-up. It checks which form it shows, which empty-field toasts it raises and when it
 * finishes. A url carrying _use_proxy=true turns the hotChange screen into an address form whose
 * confirm writes into the IpConfigStore singleton. Other urls show the version form, and an
 * unsupported type or appId finishes the activity at once.
 */
package com.alibaba.triver.tools.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.info.IpConfigStore;

@RunWith(RobolectricTestRunner.class)
public class GarberoDebugActivityTest {

    /**
     * Builds the intent and runs the activity through setup(), that is create, start and resume,
     * so the views and any start-up toast already exist when the test looks.
     */
    private static GarberoDebugActivity open(String type, String appId, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GarberoDebugActivity.class)
                .putExtra("type", type).putExtra("appId", appId).putExtra("url", url);
        return Robolectric.buildActivity(GarberoDebugActivity.class, intent).setup().get();
    }

    @Test
    public void proxyModeAsksForAnAddressAndStoresIt() {
        // appId 66666692 with _use_proxy=true selects proxy mode here; the same appId with type
        // "other" is turned away in the last test.
        GarberoDebugActivity activity = open("hotChange", "66666692", "https://dev.example/appx.zip?_use_proxy=true");
        assertEquals("资源代理", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llIPAddress).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llDevelopVersion).getVisibility());

        // Confirming with the address field empty must only raise a toast and keep the activity
        // open.
        activity.findViewById(R.id.btnSure).performClick();
        assertEquals("IPAddress不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.etIPAddress)).setText("localhost:8080");
        activity.findViewById(R.id.btnSure).performClick();
        // Idling the main looper lets any work the click posted to the main thread run before the
        // store, the toast and the finishing state are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmed address lands in the IpConfigStore singleton together with the hot-change
        // flag checked on the next line.
        assertEquals("localhost:8080", IpConfigStore.getInstance().getIPAddress());
        assertTrue(IpConfigStore.getInstance().useAppxHotChange());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("代理设置成功"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hotChangeModeNeedsBothVersions() {
        // Without the proxy query parameter the same type shows the version form, and the url
        // appears in the content text.
        GarberoDebugActivity activity = open("hotChange", "68687209", "https://dev.example/appx.zip");
        assertEquals("资源包热替换", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tvContent)).getText().toString().contains("https://dev.example/appx.zip"));
        activity.findViewById(R.id.btnSure).performClick();
        // Fields are checked in order, develop version first and deploy version second, so filling
        // only the first moves the toast on to the second.
        assertEquals("developVersion不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etDevelopVersion)).setText("1.0.1");
        activity.findViewById(R.id.btnSure).performClick();
        assertEquals("deployVersion不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void otherTypesAndAppsAreTurnedAway() {
        // Each rejection finishes the activity during setup and leaves its own toast, so each
        // toast is read right after its open call.
        assertTrue(open("other", "66666692", "https://dev.example/a.zip").isFinishing());
        assertEquals("当前debug工具只支持热替换，其他类型暂不支持", ShadowToast.getTextOfLatestToast());
        assertTrue(open("hotChange", "123", "https://dev.example/a.zip").isFinishing());
        assertEquals("当前debug工具只支持appx热替换，其他appId暂不支持", ShadowToast.getTextOfLatestToast());
    }
}
