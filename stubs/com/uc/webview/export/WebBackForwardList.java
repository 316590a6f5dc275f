// Stand-in for the UC web core's exported history list (com.uc.webview.export.WebBackForwardList).
package com.uc.webview.export;

public abstract class WebBackForwardList {
    public abstract int getCurrentIndex();

    public abstract int getSize();

    public abstract String getUrlAt(int index);
}
