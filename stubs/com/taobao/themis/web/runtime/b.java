// Stand-in for the TMS (themis) web runtime's page extension (obfuscated name b): holds the listener that gets the
// web page's events.
package com.taobao.themis.web.runtime;

import webruntime.WebListener;

public interface b {
    WebListener getWebListener();
}
