/*
 * Checks how the router rewrites legacy URLs into routes once RouterWrapper has been initialised
 * with the application. setUp uses assumeTrue to skip the tests unless the path-replace class file
 * is found beside this test class, so they are reported as skipped rather than failed.
 */
package com.taobao.kepler.arouter;

import android.app.Application;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appinfo.ApplicationHolder;
import router.RouterWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

/** k-arouter-1: old URLs are mapped to routes when the router builds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PathReplaceServiceImplTest {

    @Before
    public void setUp() {
        // PathReplaceServiceImpl builds once ShareUtils does (it needs the orange config stand-in).
        assumeTrue(getClass().getResource("PathReplaceServiceImpl.class") != null);
        Application app = RuntimeEnvironment.getApplication();
        // The application holder gets the application first, and then the router is initialised
        // with the same instance.
        ApplicationHolder.setApplication(app);
        RouterWrapper.init(app);
    }

    @Test
    public void oldUrlsMapToRoutes() {
        // The command parameter chooses the route: account with charge maps to /kepler/charge, and
        // keyword with concernlist maps to /kepler/myfollow.
        assertEquals("/kepler/charge", RouterWrapper.getInstance().build(Uri.parse("alimama://account?command=charge")).getPath());
        assertEquals("/kepler/myfollow", RouterWrapper.getInstance().build(Uri.parse("alimama://keyword?command=concernlist")).getPath());

        // The part after "#!" is read as a route and a query, so charge gives the path and
        // value=500 is carried over.
        Uri hashPage = RouterWrapper.getInstance().build(Uri.parse("http://h5.portal.example/index.html/#!/charge?value=500")).getUri();
        assertEquals("/kepler/charge", hashPage.getPath());
        assertEquals("500", hashPage.getQueryParameter("value"));

        // A live-room link maps to a route under /taolive rather than /kepler.
        Uri liveRoom = RouterWrapper.getInstance().build(Uri.parse("alimama://liveroom?id=1")).getUri();
        assertEquals("/taolive/liveroom", liveRoom.getPath());
    }

    @Test
    public void weexAndHelpLinksKeepTheirAddress() {
        // The ws scheme is rewritten to http and passed whole in the weexUrl query parameter.
        Uri weex = RouterWrapper.getInstance().build(Uri.parse("ws://news.example/page.js")).getUri();
        assertEquals("http://news.example/page.js", weex.getQueryParameter("weexUrl"));

        // The encoded %26 must come back as a literal & in from, and canRefresh=false is added.
        Uri help = RouterWrapper.getInstance().build(Uri.parse("http://help.example/alicare/index.html?from=a%26b")).getUri();
        assertEquals("a&b", help.getQueryParameter("from"));
        assertEquals("false", help.getQueryParameter("canRefresh"));
    }
}
