package app.utils2;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** pushPage: an anchor-only URL replaces the current page's anchor, and the app opens it with the page's params marked as a push. */
@RunWith(RobolectricTestRunner.class)
public class PageUtilsTest {

    @Test
    public void anchorOnlyUrlOpensTheSamePageAtTheNewAnchor() {
        final Object[] pushed = new Object[2];
        final App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[]{App.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("pushPage")) {
                        pushed[0] = args[0];
                        pushed[1] = args[1];
                    }
                    return null;
                });
        final Bundle startParams = new Bundle();
        startParams.putString("k", "v");
        Page page = (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class<?>[]{Page.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getApp": return app;
                        case "getOriginalURI": return "https://m.example.com/index.html#a";
                        case "getStartParams": return startParams;
                        case "hashCode": return 1;
                        default: return null;
                    }
                });

        PageUtils.pushPage(page, "#b", null);

        assertEquals("https://m.example.com/index.html#b", pushed[0]);
        Bundle params = (Bundle) pushed[1];
        assertEquals("v", params.getString("k"));
        assertEquals("pushWindow", params.getString("fromType"));
    }
}
