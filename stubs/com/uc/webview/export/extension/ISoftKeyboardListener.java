// Stand-in for the UC web core's soft-keyboard listener (com.uc.webview.export.extension.ISoftKeyboardListener).
package com.uc.webview.export.extension;

public interface ISoftKeyboardListener {
}
