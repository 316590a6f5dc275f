// Stand-in for the sign-in SDK's input formatter (com.ali.user.mobile.ui.widget.AUFormatter): rewrites the typed text in place.
package com.ali.user.mobile.ui.widget;

import android.text.Editable;

public interface AUFormatter {
    void format(Editable editable);
}
