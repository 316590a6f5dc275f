package billing;

import android.util.Log;

/** Reports that a media result (video or image) was produced, for usage metering: to the log. */
public class ChargeReporter {

    private static final String TAG = "ChargeReporter";

    public static void chargeReport(String type) {
        Log.i(TAG, "charge " + type);
    }
}
