// Stand-in for the mini-app kit's page-load proxy: the host gives the title bar of an app and its default height.
package com.alibaba.triver.kit.api.proxy;

import android.content.Context;

import com.alibaba.ariver.kernel.common.Proxiable;

import titlebar.TitleBar;
import wa.App2;

public interface IPageLoadProxy extends Proxiable {
    int getDefaultTitleBarHeight(Context context, App2 app);

    TitleBar getTitleBar(Context context, App2 app);
}
