// Stands in for the Weex container fragment com.alibaba.aliweex.bundle.WeexPageFragment. The engine
// is not here: the fragment shows an empty page view, makes one page instance for it and tells the
// render listener that the view was created, so the hosting screen runs its own set-up.
package com.alibaba.aliweex.bundle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taobao.weex.WXSDKInstance;

public class WeexPageFragment extends Fragment {
    private static final String ARG_URL = "arg_uri";
    private static final String ARG_RENDER_URL = "arg_render_url";

    private RenderListenerAdapter renderListener;
    private WXSDKInstance.NestedInstanceInterceptor nestedInterceptListener;
    private FrameLayout pageView;

    /** Receives the page's render events; every method does nothing unless overridden. */
    public static class RenderListenerAdapter {
        public void onViewCreated(WXSDKInstance instance, View view) {
        }

        public void onException(WXSDKInstance instance, boolean isJsException, String errCode, String msg) {
        }
    }

    /** The same listener under the name some callers use. */
    public static class a_2 extends RenderListenerAdapter {
    }

    /** Creates a fragment of the given class for the url and adds it to the container of the activity. */
    public static Fragment newInstanceWithUrl(FragmentActivity activity, Class<? extends WeexPageFragment> cls,
                                              String url, String renderUrl, int containerId) {
        WeexPageFragment fragment;
        try {
            fragment = cls.newInstance();
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_RENDER_URL, renderUrl);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, cls.getName())
                .commitAllowingStateLoss();
        return fragment;
    }

    public void setRenderListener(RenderListenerAdapter listener) {
        this.renderListener = listener;
    }

    public void setNestedInterceptListener(WXSDKInstance.NestedInstanceInterceptor listener) {
        this.nestedInterceptListener = listener;
    }

    public String getUrl() {
        Bundle args = getArguments();
        return args != null ? args.getString(ARG_URL) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = new FrameLayout(inflater.getContext());
        return pageView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        render();
    }

    /** Makes a new page instance for the same url and reports its view again. */
    public void reload() {
        if (pageView != null) {
            render();
        }
    }

    private void render() {
        WXSDKInstance instance = new WXSDKInstance(requireContext());
        instance.renderByUrl(getClass().getSimpleName(), getUrl(), null, null,
                com.taobao.weex.common.WXRenderStrategy.APPEND_ASYNC);
        if (renderListener != null) {
            renderListener.onViewCreated(instance, pageView);
        }
    }
}
