package slide.config;

/**
 * Switches of the slide dispatcher; isDebug logs each dispatched result.
 */
public class SlideConfig {
    public static volatile boolean isDebug = false;
}
