// Stand-in for the push SDK's Meizu vendor channel receiver (org.android.agoo.mezu.MeizuPushReceiver):
// no vendor push service here, so what the channel delivers is only logged.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("MeizuPushReceiver", "vendor push " + (intent == null ? null : intent.getAction()));
    }
}
