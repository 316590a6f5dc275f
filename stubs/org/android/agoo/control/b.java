// Stand-in for the push SDK's obfuscated message reporter (org.android.agoo.control.b): no push server, so
// reports go to the log.
package org.android.agoo.control;

import android.content.Context;
import android.util.Log;

import org.android.agoo.a.e;

public class b {
    public void init(Context context) {
    }

    public void reportNotifyMessage(e report) {
        Log.i("agoo", "notify " + report.msgIds + " status " + report.msgStatus);
    }
}
