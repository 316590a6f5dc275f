/*
 * Pairs a slot number with a target object. getSlot reports the slot given at construction, while
 * invoke ignores its slot and parameters and always returns null.
 */
package com.uc.webview.export.internal.invoke;

import com.uc.webview.export.annotations.Interface;
import com.uc.webview.export.internal.interfaces.InvokeObject;

import pnf.this_.object.does.not.Exist;

@Interface
public final class InvokeProxy implements InvokeObject {
    Object target;
    int slot;

    public InvokeProxy(int slot, Object target) {
        this.target = target;
        this.slot = slot;
    }

    public final int getSlot() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.slot;
    }

    @Override
    public final Object invoke(int slot, Object[] params) {
        Exist.b(Exist.a() ? 1 : 0);
        return null;
    }
}
