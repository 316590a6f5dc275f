/*
 * Callback contract for being told that a canvas has finished its first frame.
 */
package app.callbacks;

public interface CanvasFrameListener {

    void onCanvasFirstFrameFinish();

}
