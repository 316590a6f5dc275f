// Stand-in for the push SDK's message service base (org.android.agoo.control.BaseIntentService): no push
// server delivers anything; intents forwarded to the service (see AgooCommondReceiver) are handed to the
// callbacks by their "command" extra: "registration" (extra "token"), "unregister", "error" (extra
// "errorCode"), "message"; anything else goes to onUserCommand.
package org.android.agoo.control;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class BaseIntentService extends IntentService {

    public BaseIntentService() {
        super("agoo");
    }

    protected abstract void onRegistered(Context context, String deviceToken);

    protected abstract void onUnregistered(Context context, String deviceToken);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorCode);

    protected void onUserCommand(Context context, Intent intent) {
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String command = intent.getStringExtra("command");
        if ("registration".equals(command)) {
            onRegistered(this, intent.getStringExtra("token"));
        } else if ("unregister".equals(command)) {
            onUnregistered(this, intent.getStringExtra("token"));
        } else if ("error".equals(command)) {
            onError(this, intent.getStringExtra("errorCode"));
        } else if ("message".equals(command)) {
            onMessage(this, intent);
        } else {
            onUserCommand(this, intent);
        }
    }
}
