// Stand-in for the UC web core's exported soft-keyboard callback (com.uc.webview.export.extension.OnSoftKeyboardListener).
package com.uc.webview.export.extension;

public interface OnSoftKeyboardListener {
}
