// Stand-in for the sign-in SDK's input validator (com.ali.user.mobile.ui.widget.AUValidator): tells whether a text passes.
package com.ali.user.mobile.ui.widget;

public interface AUValidator {
    boolean validate(String text);
}
