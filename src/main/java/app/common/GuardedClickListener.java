package app.common;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that takes one click at a time: a click within half a second of the last one
 * taken is rejected, so a quick double tap on a capture button acts once.
 */
public abstract class GuardedClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 500;
    private long lastAccepted = -MIN_INTERVAL_MS;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastAccepted < MIN_INTERVAL_MS) {
            onClickRejected();
            return;
        }
        lastAccepted = now;
        onClickAccepted();
    }

    public abstract void onClickRejected();

    public abstract void onClickAccepted();
}
