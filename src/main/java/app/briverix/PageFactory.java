/*
 * Supplies the e_2 page factory by assembling IPage objects with PageBuilder, with custom-page
 * support always turned on.
 */
package app.briverix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.taobao.monitor.procedure.IPage;
import com.taobao.monitor.procedure.e_2;

public class PageFactory implements e_2 {

    /**
     * Sets only the root view and the load-calculation flag, leaving the builder's defaults for
     * name, URL and source fragment.
     */
    @Override
    @NonNull
    public IPage createPage(@NonNull View pageRootView, boolean needPageLoadCalculate) {
        return new PageBuilder()
                .setSupportCustomPage(true)
                .setPageRootView(pageRootView)
                .setNeedPageLoadCalculate(needPageLoadCalculate)
                .create();
    }

    /**
     * Adds the creating fragment, page name and URL, and uses contentView as the page's root view.
     */
    @Override
    @NonNull
    public IPage createStartedPage(@NonNull Fragment pageOnCreateFrom, String pageName, String url, @NonNull View contentView, boolean needPageLoadCalculate) {
        return new PageBuilder()
                .setPageOnCreateFrom(pageOnCreateFrom)
                .setPageName(pageName)
                .setPageUrl(url)
                .setSupportCustomPage(true)
                .setPageRootView(contentView)
                .setNeedPageLoadCalculate(needPageLoadCalculate)
                .create();
    }
}
