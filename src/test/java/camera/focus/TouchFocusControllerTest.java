/*
 * Drives the fallback recorder's camera overlay with single touch events and watches the focus
 * marker. A press and a release far apart leave the marker hidden, while a release near the press
 * shows it. Running the main looper's queued work then hides it again, since focusing fails at
 * once without a camera.
 */
package camera.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.taopai.business.degrade.record.DegradeRecordVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.DrabelorUrls;

/**
 * tp-2: on the fallback recorder a tap on the camera shows the focus marker, which hides when focusing ends
 * (no camera here: focusing fails at once); a drag is no tap and shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchFocusControllerTest {

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and the meta state is 0; each call sends
        // one event, so a gesture is a DOWN call followed by an UP call.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(event);
        // The event goes back to the pool once dispatch has returned.
        event.recycle();
    }

    @Test
    public void tapShowsFocusMarkerUntilFocusEndsAndDragDoesNot() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.DEGRADE_RECORD_VIDEO_URL + "?media_type=photo"))
                .setClassName("com.taobao.kepler", DegradeRecordVideoActivity.class.getName());
        // setup() runs the activity to resumed, so its views exist for findViewById.
        DegradeRecordVideoActivity activity = Robolectric.buildActivity(DegradeRecordVideoActivity.class, intent).setup().get();
        View overlay = activity.findViewById(R.id.camera_overlay);
        View marker = activity.findViewById(R.id.img_focus);

        touch(overlay, MotionEvent.ACTION_DOWN, 100, 100);
        // The release is 200 px right of the press, which the overlay treats as a drag.
        touch(overlay, MotionEvent.ACTION_UP, 300, 100);
        assertNotEquals(View.VISIBLE, marker.getVisibility());

        touch(overlay, MotionEvent.ACTION_DOWN, 100, 100);
        // Moved only 20 px by 10 px, this release still counts as a tap and shows the marker.
        touch(overlay, MotionEvent.ACTION_UP, 120, 110);
        assertEquals(View.VISIBLE, marker.getVisibility());
        // Running the queued main-thread work lets the failed focus end and hide the marker.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, marker.getVisibility());
    }
}
