package clock;

/**
 * Wall-clock time for the page monitors.
 */
public class SystemClock2 {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
