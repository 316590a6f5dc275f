// Stand-in for the UC web core's history listener (com.uc.webview.export.extension.IBackForwardListListener).
package com.uc.webview.export.extension;

public interface IBackForwardListListener {
}
