// Stand-in for the privacy API guard SDK (com.alibaba.mobsec.privacydoublelist.PrivacyDoubleList): init only, nothing guarded.
package com.alibaba.mobsec.privacydoublelist;

import android.content.Context;

public class PrivacyDoubleList {
    private static final PrivacyDoubleList INSTANCE = new PrivacyDoubleList();

    public static PrivacyDoubleList getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
