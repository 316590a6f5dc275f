// Stand-in for the TMS (themis) container's page extension contract: an extension is told when it is
// registered on a page, when the page's context is bound, and when it is removed.
package com.taobao.themis.kernel.extension.page;

import com.taobao.themis.kernel.page.ITMSPage;

public interface ReadReporter {
    void onRegister(ITMSPage page);

    void onBindContext();

    void onUnRegister();
}
