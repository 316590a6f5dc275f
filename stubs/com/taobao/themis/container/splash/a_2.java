// Stand-in for the TMS (themis) container's splash-page factory adapter (obfuscated name a_2):
// the views the host app makes for loading, errors and the title bar.
package com.taobao.themis.container.splash;

import errorpage.ErrorPage;
import errorpage.ErrorWidget;
import loading.LoadingPage;
import titlebar.TitleBar;
import tms.TMSInstance;

public interface a_2 {
    ErrorPage createErrorPage(TMSInstance instance);

    ErrorWidget createErrorWidget(TMSInstance instance);

    LoadingPage createLoadingPage(TMSInstance instance);

    TitleBar createTitleBar(TMSInstance instance);
}
