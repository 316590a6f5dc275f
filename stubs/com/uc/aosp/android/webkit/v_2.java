// Stand-in for the web core's file-chooser parameters (com.uc.aosp.android.webkit.v_2): what a page's
// file input asks for.
package com.uc.aosp.android.webkit;

import android.content.Intent;

public abstract class v_2 {
    public abstract int getMode();

    public abstract String[] getAcceptTypes();

    public abstract boolean isCaptureEnabled();

    public abstract CharSequence getTitle();

    public abstract String getFilenameHint();

    public abstract Intent createIntent();
}
