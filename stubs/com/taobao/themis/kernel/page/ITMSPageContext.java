// Stand-in for the TMS (themis) container's page context: the activity that shows the page.
package com.taobao.themis.kernel.page;

import android.app.Activity;

public interface ITMSPageContext {
    Activity getCurrentActivity();
}
