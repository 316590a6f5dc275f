/*
 * App context that hands out the view pieces given at construction (splash, containers, view spec
 * provider) and keeps a class-keyed data store seeded with RetryInfo. It changes the content
 * layout for a transparent tab bar, and moves a keep-alive app's task to the back instead of
 * leaving. On start with a super splash, it schedules the splash's dismissal on the main thread
 * after 3 seconds; onDestroy cancels it. pushPage lets PushPagePoint take over pages that are not
 * the start page; when it does, the new page is removed and destroyed and the current active page
 * is shown again.
 */
package app.exit;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.BaseAppContext;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ViewSpecProvider;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.loading.SplashUtils;
import com.alibaba.ariver.app.api.ui.loading.SplashView;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.container.TriverSubActivity;
import com.alibaba.triver.content.f_2;
import com.alibaba.triver.e_2;
import com.alibaba.triver.kit.api.model.RetryInfo;
import com.alibaba.triver.kit.api.point.PushPagePoint;
import com.alibaba.triver.utils.CommonUtils;

import app.fragment.AppFragmentManager;
import app.utils2.PageUtils;

import java.util.HashMap;
import java.util.Map;

public class GarberoAppContext extends BaseAppContext {

    /**
     * Holds one value per class key; calling addData again with the same class replaces the
     * earlier entry.
     */
    public Map<Class, Object> dataStore = new HashMap<>();

    public SplashView splashView;

    public ViewSpecProvider viewSpecProvider;

    public ViewGroup tabBarContainer;

    public ViewGroup contentContainer;

    public App app;

    public GarberoAppContext(App app, SplashView splashView, ViewGroup contentContainer, ViewGroup tabBarContainer, FragmentActivity fragmentActivity) {
        super(app, fragmentActivity);
        this.splashView = splashView;
        this.app = app;
        this.viewSpecProvider = new f_2(fragmentActivity, new AppFrameInfo(app));
        this.contentContainer = contentContainer;
        this.tabBarContainer = tabBarContainer;

        RetryInfo errorInfo = new RetryInfo();
        // The retry count comes from the start param garberoErrorRetryTime, and is 0 when that
        // param or the start params are absent.
        errorInfo.retryTime = app.getStartParams() != null ? app.getStartParams().getInt("garberoErrorRetryTime", 0) : 0;
        this.addData(RetryInfo.class, errorInfo);
    }

    public void applyTabBarTransparent(boolean transparent) {
        // The cast requires the content container to sit in a RelativeLayout. The new params copy
        // only width and height, so exactly one positioning rule applies after the switch.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
        if (transparent) {
            RelativeLayout.LayoutParams newLp = new RelativeLayout.LayoutParams(lp.width, lp.height);
            // When transparent, the content reaches the parent's bottom and runs under the tab
            // bar; otherwise it ends above the tab bar, placed through the bar's id.
            newLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentContainer.setLayoutParams(newLp);
        } else {
            RelativeLayout.LayoutParams newLp = new RelativeLayout.LayoutParams(lp.width, lp.height);
            newLp.addRule(RelativeLayout.ABOVE, tabBarContainer.getId());
            contentContainer.setLayoutParams(newLp);
        }
    }

    public <T> void addData(Class<T> dataClass, T data) {
        dataStore.put(dataClass, data);
    }

    /**
     * Returns null when nothing is stored for the class.
     */
    public <T> T getData(Class<T> dataClass) {
        try {
            Object data = dataStore.get(dataClass);
            if (null != data) {
                return (T) data;
            }
        } catch (Exception e) {
            RVLogger.e("TalrenorGarbero:GarberoActivity", "getData error", e);
        }

        return null;
    }

    @Override
    public boolean moveToBackground() {
        // Only a keep-alive app whose sub-activity is its task root moves the whole task back,
        // which keeps it running; every other case uses the base behaviour.
        if (CommonUtils.enableKeepAlive(getApp()) && getActivity() != null && getActivity() instanceof TriverSubActivity.GarberoSubActivityX && getActivity().isTaskRoot()) {
            return getActivity().moveTaskToBack(false);
        } else {
            return super.moveToBackground();
        }
    }

    @Override
    public IFragmentManager createFragmentManager() {
        return new AppFragmentManager(getApp(), e_2.trv_fragment_container, getActivity());
    }

    @Override
    public SplashView getSplashView() {
        return splashView;
    }

    @Override
    public ViewSpecProvider getViewSpecProvider() {
        return viewSpecProvider;
    }

    @Override
    public ViewGroup getTabBarContainer() {
        return tabBarContainer;
    }

    public Handler splashHandler;

    @Override
    public void start(Page page) {
        super.start(page);
        // The splashHandler null check makes sure only one dismissal is scheduled, even if start
        // runs again.
        if (SplashUtils.useSuperSplash(getApp().getStartParams()) && splashHandler == null) {
            splashHandler = new Handler(Looper.getMainLooper());
            splashHandler.postDelayed(splashDismissTask, 3000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashHandler != null) {
            // Removing the pending task keeps it from touching the splash after this context is
            // destroyed.
            splashHandler.removeCallbacks(splashDismissTask);
        }
    }

    public Runnable splashDismissTask = new Runnable() {
        @Override
        public void run() {
            if (getApp() != null) {
                // The splash is looked up through the app's current app context, which may be null
                // by the time the task runs.
                SplashView splashView = getApp().getAppContext() == null ? null : getApp().getAppContext().getSplashView();
                if (splashView != null) {
                    splashView.exit(null);
                }
            }
        }
    };

    @Override
    public boolean pushPage(Page page) {
        StartPageHelper startPageHelper = new StartPageHelper(page, new AppFrameInfo(page.getApp()));
        // The start page always takes the base push path.
        if (startPageHelper.isStartPage()) {
            return super.pushPage(page);
        } else {
            PushPagePoint pushPagePoint = ExtensionPoint.as(PushPagePoint.class).create();
            // false means the extension did not take the page, so the normal push runs.
            if (!pushPagePoint.pushPage(page, PageUtils.getPageUrl(page))) {
                return super.pushPage(page);
            } else {
                // The extension has taken the page, so it is dropped from the app and destroyed,
                // the now-active page is shown again, and false reports that nothing was pushed
                // here.
                app.removeChild(page);
                page.destroy();
                Page newActivePage = app.getActivePage();
                if (newActivePage != null) {
                    newActivePage.show(null);
                }
                return false;
            }
        }
    }
}
