// Stand-in for the Weex engine's horizontal scroll view (com.taobao.weex.ui.view.WXHorizontalScrollView):
// the platform HorizontalScrollView reporting its scroll changes to one listener.
package com.taobao.weex.ui.view;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class WXHorizontalScrollView extends HorizontalScrollView {
    private ScrollViewListener mListener;

    public WXHorizontalScrollView(Context context) {
        super(context);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mListener != null) {
            mListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(WXHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
