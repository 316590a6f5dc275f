package web;

import com.taobao.themis.kernel.page.ITMSPage;
import com.uc.webview.export.WebChromeClient;

/**
 * Chrome client that WebRuntimeCallbacks gives each TMS web page; it keeps the page it serves.
 */
public class AppWebChromeClient extends WebChromeClient {
    private final ITMSPage page;

    public AppWebChromeClient(ITMSPage page) {
        this.page = page;
    }

    public ITMSPage getPage() {
        return page;
    }
}
