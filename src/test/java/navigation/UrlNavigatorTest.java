/*
 * Exercises UrlNavigator's entry points with ARouter routes pointed at local stub activities. A
 * path the router knows opens its activity with the sub-path as an extra. A URL whose scheme an
 * in-app NavUriHandler claims goes to that handler and starts nothing. An unknown URL lands on the
 * H5 route, with the URL and its canShare flag as extras, unless the caller turns the outside
 * fallback off. WeexNavigation opens the container route and takes the title from the URL's query
 * rather than the title it is passed.
 */
package navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taobao.kepler.navi.NavProcessor;
import com.taobao.kepler.navi.NavUriHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appinfo.ApplicationHolder;
import router.RouterWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** navigation-1: the router first, then the in-app processors, then the H5 page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlNavigatorTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // WeexNavigation is called with no context, yet its activity is read back from this
        // application's shadow, so the started intent ends up on app.
        ApplicationHolder.setApplication(app);
        RouterWrapper.init(app);
        // The real targets are screens of other parts; built stand-in screens take their paths here.
        ARouter.getInstance().addRoute("/test/known", Known.class.getName());
        ARouter.getInstance().addRoute("/common/h5", H5.class.getName());
        ARouter.getInstance().addRoute("/common/aliweex", Weex.class.getName());
    }

    @After
    public void tearDown() {
        RouterWrapper.init(app);
    }

    @Test
    public void knownPathOpensItsActivity() {
        // The third argument reaches the started activity as the fragmentSubPath extra.
        assertTrue(UrlNavigator.UnifiedNavigation(app, "/test/known", "/native/home"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Known.class.getName(), started.getComponent().getClassName());
        assertEquals("/native/home", started.getStringExtra("fragmentSubPath"));
    }

    @Test
    public void unknownUrlFallsToH5Page() {
        String url = "http://example.com/unknown/page?canShare=true";
        assertTrue(UrlNavigator.UnifiedNavigation(app, url));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(H5.class.getName(), started.getComponent().getClassName());
        // The H5 page receives the whole URL, query included, as page_url, and the canShare query
        // parameter also arrives as a boolean extra.
        assertEquals(url, started.getStringExtra("page_url"));
        assertTrue(started.getBooleanExtra("canShare", false));

        // Without the outside fallback nothing opens and the caller is told so.
        assertFalse(UrlNavigator.UnifiedNavigation(app, url, false));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void inAppProcessorComesBeforeH5() {
        final Uri[] handled = new Uri[1];
        // The handler claims the kptest scheme and reports the URI as handled by returning true,
        // which is what lets UnifiedNavigation succeed here.
        NavProcessor.getProcessor().registerUriHandler(new NavUriHandler() {
            @Override
            public String[] getSupportSchemes() {
                return new String[]{"kptest"};
            }

            @Override
            public String getHandlerName() {
                return "test";
            }

            @Override
            public boolean handleUri(Context context, Uri uri) {
                handled[0] = uri;
                return true;
            }
        });
        assertTrue(UrlNavigator.UnifiedNavigation(app, "kptest://host/page"));
        assertEquals("kptest://host/page", String.valueOf(handled[0]));
        // Nothing is started, so a handler that returns true ends the chain before the H5
        // fallback.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void containerPageTakesTheTitleOfItsUrl() {
        String url = "https://example.com/page.js?page_title=Report";
        // The page_title query parameter Report wins over the passed title Passed.
        assertTrue(UrlNavigator.WeexNavigation(url, "Passed"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Weex.class.getName(), started.getComponent().getClassName());
        assertEquals("Report", started.getStringExtra("page_title"));
    }

    /**
     * These stub activities only give the routes a class to resolve; the assertions compare class
     * names only.
     */
    public static class Known extends Activity {
    }

    public static class H5 extends Activity {
    }

    public static class Weex extends Activity {
    }
}
