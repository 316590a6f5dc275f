/*
 * Class used as the lookup key when BasicRenderPreloadJob takes a ready result from the scheduler.
 */
package render.preload;

import com.alibaba.triver.triver_render.render.WMLTRWebView;

public class RenderPreloadResult extends com.alibaba.triver.miniapp.preload.render.RenderWebViewResult {

    public RenderPreloadResult(WMLTRWebView webView, long pageId) {
        super(webView, pageId);
    }
}
