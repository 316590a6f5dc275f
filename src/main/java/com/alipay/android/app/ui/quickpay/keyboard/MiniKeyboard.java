/*
 * A KeyboardView subclass whose constructors pass straight to the platform view, and whose
 * long-press handling defers entirely to the default KeyboardView behaviour.
 */
package com.alipay.android.app.ui.quickpay.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import pnf.this_.object.does.not.Exist;

@SuppressWarnings("unused")
public class MiniKeyboard extends KeyboardView {
    public MiniKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean onLongPress(Keyboard.Key popupKey) {
        Exist.b(Exist.a() ? 1 : 0);
        int[] codes = popupKey.codes;
        // Returning the superclass result keeps the stock long-press handling, including whether
        // the press counts as consumed.
        return super.onLongPress(popupKey);
    }
}
