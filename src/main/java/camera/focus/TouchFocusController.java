/*
 * Turns a tap on the camera preview container into a focus request and shows an animated focus
 * marker while it runs. onTouch records where a touch went down and, on release, calls
 * drawFocusArea to place the marker and focusAt to start the camera's auto-focus. The focusing
 * flag, set when drawing and cleared by hideFocusView, blocks new taps until the auto-focus result
 * arrives. onAutoFocus posts the hide to the marker's view so it runs on the UI thread, whichever
 * thread delivers the result.
 */
package camera.focus;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alibaba.triver.embed.camera.view.CameraView;
import com.taobao.taopai.business.degrade.camera.AutoFocusSupport;
import com.taobao.taopai.business.AnimIds;
import com.taobao.taopai.business.IdRes2;

public class TouchFocusController implements View.OnTouchListener, AutoFocusSupport.AutoFocusCallback {

    public final View focusView;
    public final View container;
    public final Animation focusAnimation;

    public final CameraView cameraView;
    /**
     * True from drawFocusArea until hideFocusView runs; while set, onTouch ignores taps.
     */
    public boolean focusing;

    /**
     * Touch-down position, compared on ACTION_UP to tell a tap from a drag.
     */
    public float downX;
    public float downY;

    public TouchFocusController(View container, CameraView cameraView) {
        this.container = container;
        this.cameraView = cameraView;

        focusView = container.findViewById(IdRes2.img_focus);

        focusAnimation = AnimationUtils.loadAnimation(container.getContext(), AnimIds.drabelor_recorder_autofocus);

        container.setOnTouchListener(this);
    }

    /**
     * Reached only through the post in onAutoFocus, which ends the focus cycle.
     */
    private void hideFocusView() {
        focusView.setVisibility(View.INVISIBLE);
        focusing = false;
    }

    /**
     * Centers the marker on (x, y) using its current measured size, then moves it back inside the
     * container when it would overflow an edge.
     */
    public void drawFocusArea(int x, int y) {
        if (focusView == null) {
            return;
        }

        focusing = true;

        int containerWidth = container.getWidth();
        int containerHeight = container.getHeight();

        int width = focusView.getWidth();
        int height = focusView.getHeight();

        int focusLeft = x - (width / 2);
        int focusRight = x + (width / 2);
        int focusTop = y - (height / 2);
        int focusBottom = y + (height / 2);

        // Example: with a container 1080 wide and a marker 200 wide, a tap at x=50 gives left -50,
        // so left becomes 0 and right 200; a tap at x=1050 gives right 1150, so left becomes 880
        // and right 1080.
        if (focusLeft < 0) {
            focusLeft = 0;
            focusRight = width;
        }
        if (focusRight > containerWidth) {
            focusLeft = containerWidth - width;
            focusRight = containerWidth;
        }
        if (focusTop < 0) {
            focusTop = 0;
            focusBottom = height;
        }
        if (focusBottom > containerHeight) {
            focusTop = containerHeight - height;
            focusBottom = containerHeight;
        }
        focusView.layout(focusLeft, focusTop, focusRight, focusBottom);
        focusView.setVisibility(View.VISIBLE);
        focusView.startAnimation(focusAnimation);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer-index bits, so the switch sees only the action type.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A release within 50 px of the press counts as a tap; for example, down (100,100)
                // and up (130,140) are exactly 50 apart and still focus.
                if (!focusing && distance(downX, downY, event.getX(), event.getY()) <= 50) {
                    drawFocusArea((int) event.getX(), (int) event.getY());
                    focusAt(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        // Consumes every event, so the container keeps receiving the whole gesture, including
        // ACTION_UP.
        return true;
    }

    /**
     * Straight-line (Euclidean) distance between the two points.
     */
    public final float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }

    public final void focusAt(float x, float y) {
        Camera camera = cameraView.getRealCamera();
        // With no camera, reports failure at once so the marker is hidden and focusing is cleared.
        if (camera == null) {
            onAutoFocus(false);
            return;
        }
        camera.autoFocus((success, focused) -> onAutoFocus(success));
    }

    @Override
    public void onAutoFocus(boolean success) {
        // Ignores success; the marker is hidden the same way either way.
        focusView.post(this::hideFocusView);
    }

}
