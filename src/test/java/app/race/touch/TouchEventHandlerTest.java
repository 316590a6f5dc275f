/*
 * Checks that TouchEventHandler turns multi-finger MotionEvents into RaceTouchEvents for a
 * MediaChainEngine, whose setTouchEvent is overridden to collect every event sent. The
 * receiveTouchAction flag is delivered through onBizCallBack before any touch. Touches are then
 * replayed in which fingers go down, lift and move while their pointer indexes shift. The
 * assertions expect each event to name the finger by its pointer id, not its index, and to give x
 * relative to the area passed to onTouchEvent.
 */
package app.race.touch;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.taobao.android.librace.MediaChainEngine;
import com.taobao.android.librace.platform.RaceTouchEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Touches on the recorder's stage reach the render engine as its touch events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TouchEventHandlerTest {

    /** Fingers with the given ids, each at (x, x). */
    static MotionEvent touch(int action, int[] ids, float[] xs) {
        // Pointer count comes from ids.length, so ids and xs must have the same length; each
        // finger's y is set equal to its x.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = ids[i];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = xs[i];
        }
        // Times, meta and button state, device, edge flags, source and flags are all 0, and both
        // precisions are 1.
        return MotionEvent.obtain(0, 0, action, ids.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aSecondFingerTouchesDownAndFingersMoveByTheirIds() {
        final List<RaceTouchEvent> sent = new ArrayList<>();
        // The engine is built with the test application and null, and only setTouchEvent is
        // replaced, so nothing reaches a real renderer.
        TouchEventHandler handler = new TouchEventHandler(new MediaChainEngine(RuntimeEnvironment.getApplication(), null) {
            @Override
            public void setTouchEvent(RaceTouchEvent event) {
                sent.add(event);
            }
        });
        handler.onBizCallBack(0, "{\"receiveTouchAction\":true}");
        // Puts pointer index 1 into the action's index bits (1 << 8), marking the second pointer
        // as the one going down.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        handler.onTouchEvent(touch(MotionEvent.ACTION_DOWN, new int[]{0}, new float[]{10}), 0, 0, 100, 100);
        handler.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, new int[]{0, 1}, new float[]{10, 30}), 0, 0, 100, 100);
        // Action type 1 is expected for the second finger's down, with touchId 1 taken from its
        // pointer id.
        assertEquals(1, sent.get(1).actionType);
        assertEquals(1, sent.get(1).touchId);

        // the first finger lifts and a third touches down, so ids 1 and 2 sit at indexes 0 and 1
        handler.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, new int[]{0, 1}, new float[]{10, 30}), 0, 0, 100, 100);
        handler.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, new int[]{1, 2}, new float[]{30, 40}), 0, 0, 100, 100);
        handler.onTouchEvent(touch(MotionEvent.ACTION_MOVE, new int[]{1, 2}, new float[]{30, 50}), 0, 0, 100, 100);
        // The event at position 4 is expected to be a move (action type 2) for finger id 2, the
        // one whose x went from 40 to 50; 0.5 equals 50 over the width of 100 passed in.
        RaceTouchEvent move = sent.get(4);
        assertEquals(2, move.actionType);
        assertEquals(2, move.touchId);
        assertEquals(0.5f, move.x, 0);
    }
}
