/*
 * Runs the web chrome client's permission path under Robolectric: a built activity backs a page
 * context, a dynamic proxy plays the page, and a platform permission request for video capture
 * records every grant or deny it receives. The request is wrapped in the UC PermissionRequest type
 * and handed to onPermissionRequest, and the main looper is drained before the recorded answers
 * are checked.
 */
package web;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.taobao.themis.kernel.page.ITMSPage;
import com.taobao.themis.kernel.page.ITMSPageContext;
import com.uc.webview.export.PermissionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** A page's camera request without the camera permission is denied once the permission task reports it refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionWebChromeClientTest {

    @Test
    public void cameraRequestWithoutPermissionIsDenied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ITMSPageContext pageContext = () -> activity;
        // The proxy answers getPageContext with the context above and returns null for every other
        // method, so the client reaches the activity and nothing else of the page. Any ITMSPage
        // method with a primitive return type would throw when that null is unboxed.
        ITMSPage page = (ITMSPage) Proxy.newProxyInstance(ITMSPage.class.getClassLoader(), new Class[]{ITMSPage.class},
                (p, m, a) -> "getPageContext".equals(m.getName()) ? pageContext : null);
        // Each grant or deny call appends one entry, so the list shows both which answers came and
        // how many.
        List<String> answers = new ArrayList<>();
        android.webkit.PermissionRequest platform = new android.webkit.PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://page.example.test"); }
            // RESOURCE_VIDEO_CAPTURE resolves through the anonymous class's supertype,
            // android.webkit.PermissionRequest, so the request asks for camera capture only.
            @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { answers.add("grant"); }
            @Override public void deny() { answers.add("deny"); }
        };

        new PermissionWebChromeClient(page).onPermissionRequest(new PermissionRequest(platform));
        // Idling runs whatever the client posted to the main looper, so an answer given
        // asynchronously is recorded before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one deny and no grant are expected; a grant, or a second answer of either kind,
        // fails the equality.
        assertEquals(List.of("deny"), answers);
    }
}
