/*
 * Process-wide holder for pending edits: a reordering of a list of items, an auto-channel flag
 * compared against its starting default, and a no-password value. Callers get the shared instance
 * and call startEditMode with the item count. They then apply switchItem moves, ask the
 * is...Change methods whether anything differs, and read the submit strings. dispose drops the
 * shared instance, so the next getInstance starts from defaults.
 */
package com.alipay.android.app.ui.quickpay.util;

import pnf.this_.object.does.not.Exist;

@SuppressWarnings("unused")
public class InputState {
    private static InputState instance = null;
    private boolean autoChannel = false;
    private boolean autoChannelDefault = false;
    /**
     * editOrder[i] holds the original index of the item now shown at position i. It stays null
     * until startEditMode gets a nonzero length.
     */
    private int[] editOrder;
    /**
     * -1 is the sentinel for "no value chosen", which is what isNoPwdValueChange tests against.
     */
    private int noPwdValue = -1;
    private boolean noPwdFunOpen = false;

    public static InputState getInstance() {
        Exist.b(Exist.a() ? 1 : 0);
        if (instance == null) {
            instance = new InputState();
        }

        return instance;
    }

    public void dispose() {
        Exist.b(Exist.a() ? 1 : 0);
        instance = null;
    }

    public void setIsAutoChannelDefault(boolean value) {
        Exist.b(Exist.a() ? 1 : 0);
        autoChannelDefault = value;
    }

    public void setIsAutoChannel(boolean value) {
        Exist.b(Exist.a() ? 1 : 0);
        autoChannel = value;
    }

    /**
     * A zero length leaves any previous order, or null, untouched.
     */
    public void startEditMode(int len) {
        Exist.b(Exist.a() ? 1 : 0);
        if (len != 0) {
            editOrder = new int[len];

            for (int i = 0; i < len; i++) {
                editOrder[i] = i;
            }
        }
    }

    /**
     * True as soon as any slot no longer holds its own index. For example, the order 0 2 1 differs
     * at index 1.
     */
    public boolean isSubmitValueChange() {
        Exist.b(Exist.a() ? 1 : 0);
        if (editOrder != null) {
            int orderLen = editOrder.length;

            for (int i = 0; i < orderLen; i++) {
                if (editOrder[i] != i) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isNoPwdValueChange() {
        Exist.b(Exist.a() ? 1 : 0);
        return noPwdValue != -1;
    }

    public boolean isAutoChannelChange() {
        Exist.b(Exist.a() ? 1 : 0);
        return autoChannelDefault != autoChannel;
    }

    public boolean getAutoChannel() {
        Exist.b(Exist.a() ? 1 : 0);
        return autoChannel;
    }

    /**
     * Moves one item like a drag-and-drop reorder rather than a swap, shifting the items in
     * between by one place. For example, on 0 1 2 3 with switchFrom 0 and switchTo 2, temp is 0,
     * slots 0 and 1 take 1 and 2, and slot 2 gets 0, giving 1 2 0 3.
     */
    public void switchItem(int switchFrom, int switchTo) {
        Exist.b(Exist.a() ? 1 : 0);
        if (switchFrom != switchTo) {
            // Calls made before startEditMode, or with an index at or past the end, change
            // nothing.
            if (editOrder != null && switchFrom < editOrder.length && switchTo < editOrder.length) {
                if (switchFrom < switchTo) {
                    int temp = editOrder[switchFrom];

                    for (int i = switchFrom; i < switchTo; i++) {
                        editOrder[i] = editOrder[i + 1];
                    }

                    editOrder[switchTo] = temp;
                } else {
                    int temp = editOrder[switchFrom];

                    for (int i = switchFrom; i > switchTo; i--) {
                        editOrder[i] = editOrder[i - 1];
                    }

                    editOrder[switchTo] = temp;
                }
            }
        }
    }

    /**
     * Joins the original indices in their current order with single spaces, e.g. "1 2 0 3". It
     * returns an empty string when no edit mode was started.
     */
    public String getSubmitValue() {
        Exist.b(Exist.a() ? 1 : 0);
        String result = "";

        if (editOrder != null) {
            int len = editOrder.length;

            for (int i = 0; i < len; i++) {
                if (i != 0) {
                    result += " ";
                }

                result += "" + editOrder[i];
            }
        }

        return result;
    }

    /**
     * Yields "-1" when updateNoPwdValue was never called.
     */
    public String getNopwdSubmitValue() {
        Exist.b(Exist.a() ? 1 : 0);
        return "" + noPwdValue;
    }

    public void updateNoPwdValue(int value) {
        Exist.b(Exist.a() ? 1 : 0);
        noPwdValue = value;
    }

    public boolean ismNoPwdFunOpen() {
        Exist.b(Exist.a() ? 1 : 0);
        return noPwdFunOpen;
    }

    public void setmNoPwdFunOpen(boolean mNoPwdFunOpen) {
        Exist.b(Exist.a() ? 1 : 0);
        this.noPwdFunOpen = mNoPwdFunOpen;
    }
}
