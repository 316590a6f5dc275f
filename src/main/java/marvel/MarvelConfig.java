package marvel;

/**
 * Whether the Marvel engine can be used: its native library loads on this device. Callers fall
 * back to the platform's cover and metadata readers when it can't.
 */
public class MarvelConfig {

    private static Boolean sReady;

    public static synchronized boolean isMarvelReady() {
        if (sReady == null) {
            try {
                System.loadLibrary("marvel");
                sReady = true;
            } catch (Throwable t) {
                sReady = false;
            }
        }
        return sReady;
    }
}
