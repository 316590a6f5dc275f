// Stand-in for WindVane's WVWebViewFragment: a fragment that shows one WVWebView.
package android.taobao.windvane.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.taobao.windvane.webview.WVWebView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class WVWebViewFragment extends Fragment {
    private Context context;
    private WVWebView webView;

    public WVWebViewFragment() {
    }

    public WVWebViewFragment(Activity activity) {
        this.context = activity;
    }

    /** The fragment's web view, made on first use, so callers can set it up before the fragment shows. */
    public WVWebView getWebView() {
        if (webView == null) {
            Context ctx = context != null ? context : getActivity();
            if (ctx == null) {
                return null;
            }
            webView = new WVWebView(ctx);
        }
        return webView;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        if (context == null) {
            context = ctx;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WVWebView view = getWebView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.getBridgeInterface().getEntryManager().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.getBridgeInterface().getEntryManager().onPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            webView.getBridgeInterface().getEntryManager().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }
}
