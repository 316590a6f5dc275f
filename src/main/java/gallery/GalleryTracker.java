package gallery;

import android.os.SystemClock;

import app.log.Logger;

/**
 * Times one stay in the album, from the page's creation to its end, and logs it.
 */
public class GalleryTracker {

    private static long sStart = -1;

    public static void startTracking() {
        sStart = SystemClock.elapsedRealtime();
    }

    public static void stopTracking() {
        if (sStart >= 0) {
            Logger.i("Drabelor", "gallery stay ms = " + (SystemClock.elapsedRealtime() - sStart));
            sStart = -1;
        }
    }
}
