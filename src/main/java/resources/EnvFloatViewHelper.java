package resources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Adds the environment-check float ball to a window's decor view. */
public final class EnvFloatViewHelper {

    private EnvFloatViewHelper() {
    }

    /**
     * Inflates layoutId into parent and makes the inflated ball open what listener opens. The
     * ball is added once: a parent that already holds one keeps it and only gets the new listener.
     */
    public static View createEnvFloatView(Context context, int layoutId, ViewGroup parent, View.OnClickListener listener) {
        View ball = parent.findViewWithTag(EnvFloatViewHelper.class.getName());
        if (ball == null) {
            ball = LayoutInflater.from(context).inflate(layoutId, parent, false);
            ball.setTag(EnvFloatViewHelper.class.getName());
            parent.addView(ball);
        }
        ball.setOnClickListener(listener);
        return ball;
    }
}
