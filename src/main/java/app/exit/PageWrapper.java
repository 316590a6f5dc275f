/*
 * Adapts one container Page to the Page2 interface and pairs it with an AppFrameInfo for its app.
 * Callers can query the page's position, URLs, window settings and tab or home status, and can
 * drive reload, scrolling and title changes. The status checks walk from the page to its app, app
 * context and tab bar, checking each step for null. The delegating getters and actions use the
 * page directly. Window info is computed once and cached on the page.
 */
package app.exit;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.model.AppConfigModel;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.taobao.kepler.utils.UrlUtils;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.triver_render.render.WMLTRWebView;
import com.alibaba.triver.utils.CommonUtils;

import app.utils.GarberoAppUtils;
import wa.App2;
import wa.Page2;
import app.image.BitmapUtils;
import app.galrovan.GalroVanUtils;
import app.utils2.PageUtils;

public class PageWrapper  implements Page2 {
    public Page page;
    public AppFrameInfo appWrapper;
    public PageWrapper(Page page, AppFrameInfo appWrapper) {
        this.page = page;
        this.appWrapper = appWrapper;
    }

    /**
     * Builds its own AppFrameInfo, so its exitHandler is not shared with other wrappers of the
     * same app.
     */
    public PageWrapper(Page page, App app) {
        this.page = page;
        this.appWrapper = new AppFrameInfo(app);
    }

    /**
     * True when at least one page sits below this one in the app's stack, that is, when its index
     * is above 0.
     */
    @Override
    public boolean canGoback() {
        return  page != null && page.getApp() != null && page.getApp().getIndexOfChild(page) > 0;
    }

    @Override
    public Bitmap captureView() {
        return BitmapUtils.getBitmapFromView(page.getRender().getView());
    }

    @Override
    public App2 getApp() {
        return appWrapper;
    }

    /**
     * Any exception, including a null page or app, is logged and reported as index 0, the same
     * index the first page has.
     */
    @Override
    public int getIndex() {
        try{
            return page.getApp().getIndexOfChild(page);
        }catch (Exception e){
            RVLogger.e("Garbero:PageWrapper", "getIndex erro", e);
            return 0;
        }
    }

    @Override
    public LaunchMonitorData getGalroVanData() {
        return GalroVanUtils.getSubMonitorData(page);
    }

    @Override
    public String getPagePath() {
        return page.getPageURI();
    }

    @Override
    public Bundle getSceneParams() {
        return page.getSceneParams();
    }

    @Override
    public Bundle getStartParams() {
        return page.getStartParams();
    }

    /**
     * Cached on the page after the first call. For mix-engine pages the settings come from the
     * app's start params; for other pages they come from the page's own. Later calls return the
     * cached object even if those params change.
     */
    @Override
    public com.alibaba.triver.kit.api.model.WindowInfo getWindowInfo() {
        com.alibaba.triver.kit.api.model.WindowInfo windowInfo = page.getData(com.alibaba.triver.kit.api.model.WindowInfo.class);
        if(windowInfo == null){
            if(GarberoAppUtils.isMixEngine(page) && page != null && page.getApp() != null) {
                windowInfo = CommonUtils.convertWindowModel(page.getApp().getStartParams());
            }else{
                windowInfo = CommonUtils.convertWindowModel(page.getStartParams());
            }
            page.setData(com.alibaba.triver.kit.api.model.WindowInfo.class, windowInfo);
        }

        return windowInfo;
    }

    /**
     * With a tab bar, asks PageUtils whether this page's URI is the first tab; without one, falls
     * back to isHomePage(). False when the page or its app is missing.
     */
    @Override
    public boolean isFirstTab() {

        if(page != null && page.getApp() != null){
            if(page.getApp().getAppContext() != null && page.getApp().getAppContext().getTabBar() != null){
                return PageUtils.isFirstTab(page.getApp().getAppContext().getTabBar().getTabbarModel(), page.getPageURI());
            }else{
                return isHomePage();
            }
        }

        return  false;
    }

    /**
     * Starts from true, so a null page or app counts as home. A tab page is home. For mix or PHA
     * engines, a single-page stack is home. Otherwise the page is home only when it is the
     * config's first page and no page lies below it.
     */
    @Override
    public boolean isHomePage() {
        boolean homePage = true;
        if(page != null && page.getApp() != null){
            if(page.getApp().getAppContext() != null && page.getApp().getAppContext().getTabBar() != null
                    && page.getApp().getAppContext().getTabBar().isTabPage(page)){
                return true;
            }
            //混合栈和小程序栈的首页只能是栈首的第一页
            if(GarberoAppUtils.isMixEngine(page) || GarberoAppUtils.isPHAEngine(page)){
                if(appWrapper != null && appWrapper.getPageCount() == 1){
                    return true;
                }
            }
            //导航到首页，不可后退，即是首页
            if(!PageUtils.isFirstPage(page.getApp().getData(AppConfigModel.class), page.getPageURI()) || canGoback()){
                homePage = false;
            }
        }
        return homePage;
    }

    /**
     * Compares the "page" query parameter of the app's start URL with this page's URI hash, after
     * both pass through PageUtils.pageNameFilter. With no such parameter, or when parsing throws,
     * the page is not the start page.
     */
    @Override
    public boolean isStartPage() {
        boolean startPage = false;
        try{
            String url = appWrapper.getStartUrl();
            Uri uri = Uri.parse(url);
            String hashpath = uri.getQueryParameter("page");
            if(!TextUtils.isEmpty(hashpath)){
                return TextUtils.equals(PageUtils.pageNameFilter(hashpath), PageUtils.pageNameFilter(UrlUtils.getHash(page.getPageURI())));
            }
        }catch(Exception e){
            // an unparsable start url means this is not the start page
        }
        return  startPage;
    }

    @Override
    public boolean isTabPage() {

        // True only when the app has a tab bar and this page is one of the tabs.
        return page != null && page.getApp() != null && page.getApp().getAppContext() != null && page.getApp().getAppContext().getTabBar() != null
                && page.getApp().getAppContext().getTabBar().isTabPage(page);
    }

    @Override
    public void reload() {
        page.getRender().reload();
    }

    @Override
    public void applyTransparentTitle(boolean transparent) {
        page.getPageContext().applyTransparentTitle(transparent);
    }

    /**
     * Scrolls only when the container view holds a WMLTRWebView under the webview id. Other
     * renders are left unchanged.
     */
    @Override
    public void scrollToTop() {
        if(page != null && page.getPageContext() != null){
            if(page.getPageContext().getPageContainer() != null && page.getPageContext().getPageContainer().getView() != null){
                View view =  page.getPageContext().getPageContainer().getView().findViewById(com.alibaba.triver.R.id.garbero_webview_id);
                if(view instanceof WMLTRWebView) {
                    View wmlTRWebView = ((WMLTRWebView)view).getCoreView();
                    if (wmlTRWebView != null) {
                        wmlTRWebView.scrollTo(0, 0);
                    }
                }
            }

        }
    }
}
