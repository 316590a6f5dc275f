/*
 * Receives forwarded activity results and new intents, each with the activity that received it.
 */
package app.controller;

import android.app.Activity;
import android.content.Intent;

public interface ControllerCallback {
    void onOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity);
    void onOnNewIntent(Intent intent, Activity activity);
}
