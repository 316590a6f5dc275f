package app.exit;

import com.alibaba.ariver.app.api.Page;

/**
 * Tells whether a page pushed into an app is its start page: the app's first page, or the page that the
 * start URL's "page" parameter names.
 */
public class StartPageHelper {
    public Page page;
    public AppFrameInfo appFrameInfo;

    public StartPageHelper(Page page, AppFrameInfo appFrameInfo) {
        this.page = page;
        this.appFrameInfo = appFrameInfo;
    }

    public boolean isStartPage() {
        if (page == null || page.getApp() == null || page.getApp().getIndexOfChild(page) <= 0) {
            return true;
        }
        return new PageWrapper(page, appFrameInfo).isStartPage();
    }
}
