// Stands in for the AliPrivacy SDK's extension logger: messages go to the Android log.
package privacycore;

import android.util.Log;

public class PrivacyLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
