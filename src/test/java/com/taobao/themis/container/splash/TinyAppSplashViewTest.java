/*
 * Drives a splash view through a launch error and then a loading request. The page factory is
 * swapped out through the service locator, so the test picks the error page and notices if a
 * loading page is ever built. The error page is a stub that records the ErrorInfo it is handed and
 * returns a plain frame layout as its view, and the assertions look for that view in the container
 * under the error view id.
 */
package com.taobao.themis.container.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.kepler.R;
import com.taobao.themis.container.splash.entity.ErrorInfo;
import com.taobao.themis.kernel.container.ui.splash.ISplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import errorpage.ErrorPage;
import errorpage.ErrorWidget;
import loading.LoadingPage;
import service.ServiceLocator;
import titlebar.TitleBar;
import tms.LaunchError;
import tms.TMSInstance;

/** A launch error puts the error page up with the error's title, and a later loading call does not replace it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TinyAppSplashViewTest {

    @Test
    public void launchErrorShowsErrorPageAndLoadingDoesNotReplaceIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the anonymous error page pass back the ErrorInfo it receives,
        // since a plain local could not be assigned from inside the inner class.
        ErrorInfo[] shown = new ErrorInfo[1];
        FrameLayout errorView = new FrameLayout(activity);
        ErrorPage errorPage = new ErrorPage() {
            @Override public View getView() { return errorView; }
            @Override public void showErrorInfo(ErrorInfo errorInfo, TMSInstance instance, Object extra) { shown[0] = errorInfo; }
        };
        // Registered before the splash view is built. createLoadingPage throws, so the test fails
        // if the later showLoading call builds a loading page at all.
        ServiceLocator.register(SplashPageFactory.class, new SplashPageFactory() {
            @Override public LoadingPage createLoadingPage(TMSInstance instance) { throw new AssertionError("loading after error"); }
            @Override public ErrorPage createErrorPage(TMSInstance instance) { return errorPage; }
            @Override public ErrorWidget createErrorWidget(TMSInstance instance) { return null; }
            @Override public TitleBar createTitleBar(TMSInstance instance) { return null; }
        });
        FrameLayout container = new FrameLayout(activity);
        // The splash view puts its pages into this container, which is where the error view is
        // looked up afterwards.
        TinyAppSplashView splash = new TinyAppSplashView(new TMSInstance(activity), container);

        LaunchError error = new LaunchError("E1", "no package");
        error.errorTitle = "打不开";
        splash.onLaunchError(error, null);
        // Comes after the error on purpose: the status must stay ERROR and the error view must
        // still be the one in the container.
        splash.showLoading();

        assertEquals(ISplashView.Status.ERROR, splash.getStatus());
        assertSame(errorView, container.findViewById(R.id.tms_error_view));
        // The title and code set on the LaunchError arrive unchanged in the ErrorInfo given to
        // showErrorInfo.
        assertEquals("打不开", shown[0].errorTitle);
        assertEquals("E1", shown[0].errorCode);
    }
}
