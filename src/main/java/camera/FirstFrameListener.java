package camera;

/**
 * Told once, when the first preview frame of a camera client arrives.
 */
public interface FirstFrameListener {
    void onFirstFrame();
}
