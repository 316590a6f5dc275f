// Stand-in for the TMS mini-app container's embedded page (themis SDK, an engine that is not
// rebuilt here): the page is a plain android.webkit.WebView that loads the start URL, and the
// render listener hears the launch and render events of that web view.
package com.taobao.themis.external.embed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TMSEmbed {

    /** Callbacks of one embedded page; each does nothing unless overridden. */
    public abstract static class RenderListener {
        public void onLaunchStart() {
        }

        public void onLaunchFinish() {
        }

        public void onRenderStart() {
        }

        public void onRenderSuccess() {
        }

        public void onRenderFailed(String errorCode, String errorMsg) {
        }

        public void onJSException(String errorCode, String errorMsg) {
        }
    }

    private final Activity activity;
    private WebView webView;
    private RenderListener listener;
    private WebStartParams params;

    public TMSEmbed(Activity activity) {
        this.activity = activity;
    }

    public void registerRenderListener(RenderListener listener) {
        this.listener = listener;
    }

    public void init(WebStartParams params) {
        this.params = params;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.onRenderStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onRenderSuccess();
                    listener.onLaunchFinish();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) {
                    listener.onRenderFailed(String.valueOf(errorCode), description);
                }
            }
        });
    }

    public View getRootView() {
        return webView;
    }

    public void render() {
        if (webView == null || params == null || params.url == null) {
            if (listener != null) {
                listener.onRenderFailed("NO_URL", "no start url");
            }
            return;
        }
        if (listener != null) {
            listener.onLaunchStart();
        }
        webView.loadUrl(params.url);
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onActivityPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onActivityStop() {
    }

    public void onViewAppear() {
    }

    public void onViewDisappear() {
    }

    public void destroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
