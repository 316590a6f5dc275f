// Stand-in for the TMS (themis) container's page type; the engine is not rebuilt here, so a page
// is only passed through to the app's callbacks; it has no page context or extensions of its own.
package com.taobao.themis.kernel.page;

import tms.TMSInstance;

public interface ITMSPage {
    /** The running instance the page belongs to. */
    TMSInstance getInstance();

    default ITMSPageContext getPageContext() {
        return null;
    }

    default <T> T getExtension(Class<T> clazz) {
        return null;
    }
}
