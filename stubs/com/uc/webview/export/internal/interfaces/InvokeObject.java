// Stand-in for the UC web core's exported invoke interface
// (com.uc.webview.export.internal.interfaces.InvokeObject): a call by slot id with boxed params.
package com.uc.webview.export.internal.interfaces;

public interface InvokeObject {
    Object invoke(int slot, Object[] params);
}
