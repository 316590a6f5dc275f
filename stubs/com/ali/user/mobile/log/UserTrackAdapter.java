// Stand-in for the sign-in SDK's analytics adapter (com.ali.user.mobile.log.UserTrackAdapter): events go to the log.
package com.ali.user.mobile.log;

import android.util.Log;

public class UserTrackAdapter {
    public static void sendUT(String event) {
        Log.i("UserTrack", String.valueOf(event));
    }
}
