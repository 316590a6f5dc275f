// Stand-in for the PHA SDK's web view wrapper (com.taobao.pha.core.ui.view.IWebView): the wrapped
// platform view.
package com.taobao.pha.core.ui.view;

import android.view.View;

public interface IWebView {

    View getView();
}
