// Stand-in for org.chromium.components.embedder_support.util.WebResourceResponseInfo: the web engine's intercepted-response holder a client may answer with; only passed on here.
package org.chromium.components.embedder_support.util;

public class WebResourceResponseInfo {
}
