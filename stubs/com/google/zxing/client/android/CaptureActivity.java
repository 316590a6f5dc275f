// Stand-in for the scanner library's capture screen (com.google.zxing.client.android.CaptureActivity):
// no camera here, so there is no preview to restart.
package com.google.zxing.client.android;

import android.app.Activity;

public class CaptureActivity extends Activity {
    public void restartPreviewAfterDelay(long delayMs) {
    }
}
