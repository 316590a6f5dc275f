/*
 * Checks PageUtils.pushPage URL handling using java.lang.reflect.Proxy objects for Page and App.
 * The App records the arguments of each pushPage call in pushed. The Page answers getApp,
 * getOriginalURI and getStartParams, and gives false or null for every other method. Three pushes
 * are made: an anchor, a relative path and a javascript: URL, and only the first two are expected
 * to reach the app.
 */
package app.utils2;

import android.app.Application;
import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A page's pushWindow: an anchor-only URL replaces the current anchor, a relative one resolves against the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageUtilsTest {
    /**
     * JUnit builds a new test instance for each test method, so the list starts empty each time.
     */
    private final List<Object[]> pushed = new ArrayList<>();

    private Page page(String uri) {
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class[]{App.class}, (p, m, a) -> {
            if (m.getName().equals("pushPage")) pushed.add(a);
            return null;
        });
        Bundle start = new Bundle();
        // The start params say start, and the pushed params must say pushWindow instead.
        start.putString("fromType", "start");
        return (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class[]{Page.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getApp": return app;
                case "getOriginalURI": return uri;
                case "getStartParams": return start;
                // A proxy that returns null from a method declared boolean throws
                // NullPointerException on unboxing, hence false.
                default: return m.getReturnType() == boolean.class ? false : null;
            }
        });
    }

    @Test
    public void pushPageResolvesAnchorAndRelativeUrls() {
        Page from = page("https://127.0.0.1/app/index.html#a");
        PageUtils.pushPage(from, "#b", null);
        PageUtils.pushPage(from, "detail.html", null);
        // The javascript: URL is expected to produce no push, which is why the count is 2.
        PageUtils.pushPage(from, "javascript:alert(1)", null);

        assertEquals(2, pushed.size());
        // The anchor #b replaces #a on the page's URL.
        assertEquals("https://127.0.0.1/app/index.html#b", pushed.get(0)[0]);
        assertEquals("pushWindow", ((Bundle) pushed.get(0)[1]).getString("fromType"));
        // The relative name resolves against the directory of index.html.
        assertEquals("https://127.0.0.1/app/detail.html", pushed.get(1)[0]);
    }
}
