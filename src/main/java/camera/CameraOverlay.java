/*
 * Turns touches on the preview view into camera actions. The constructor wraps a GestureDetector
 * and makes itself the view's touch listener, so each event goes first to the listener's onTouch
 * and then to the detector. A single tap focuses at the tapped point, given as a fraction of the
 * view. A mostly horizontal fling asks the listener to switch filter, unless
 * interceptTouchEvent(true) has turned flings off.
 */
package camera;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch layer over the camera preview: a tap focuses the camera there (focusInCenter on the middle), a horizontal swipe asks the
 * listener for the next (0) or previous (1) filter unless swipes are switched off.
 */
public class CameraOverlay implements View.OnTouchListener {

    public interface OverlayListener {
        void updateFilter(int direction);

        void onTouch(MotionEvent event);
    }

    private final View view;
    private final AutoFocusController cameraClient;
    private final GestureDetector gestureDetector;
    private OverlayListener overlayListener;
    private boolean filterOff;

    public CameraOverlay(Activity activity, View view, AutoFocusController cameraClient) {
        this.view = view;
        this.cameraClient = cameraClient;
        this.gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here makes onTouch return true for ACTION_DOWN, so the view keeps
                // getting the move and up events that taps and flings are recognized from.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The size check stops a view that is not laid out yet (width or height 0) from
                // producing infinite focus coordinates.
                if (CameraOverlay.this.cameraClient != null && CameraOverlay.this.view.getWidth() > 0
                        && CameraOverlay.this.view.getHeight() > 0) {
                    CameraOverlay.this.cameraClient.autoFocus(e.getX() / CameraOverlay.this.view.getWidth(),
                            e.getY() / CameraOverlay.this.view.getHeight(), 0.1f, null);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts only when it travels further across than down. 300 px across and
                // 100 down passes, while 100 across and 300 down returns false.
                if (filterOff || overlayListener == null || e1 == null
                        || Math.abs(e2.getX() - e1.getX()) <= Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // A leftward fling (negative velocityX) asks for direction 0 and any other fling
                // for 1.
                overlayListener.updateFilter(velocityX < 0 ? 0 : 1);
                return true;
            }
        });
        if (view != null) {
            view.setOnTouchListener(this);
        }
    }

    public void interceptTouchEvent(boolean filterOff) {
        this.filterOff = filterOff;
    }

    public void focusInCenter() {
        if (cameraClient != null) {
            cameraClient.autoFocus(0.5f, 0.5f, 0.1f, null);
        }
    }

    public void setOverlayListener(OverlayListener listener) {
        this.overlayListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (overlayListener != null) {
            overlayListener.onTouch(event);
        }
        return gestureDetector.onTouchEvent(event);
    }
}
