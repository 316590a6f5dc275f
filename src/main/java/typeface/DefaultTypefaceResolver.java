package typeface;

import android.content.Context;

import com.taobao.drabelor.tracking.AbstractTracker;

/**
 * The session's typeface resolver: it works in the given context and reports to the given tracker.
 */
public class DefaultTypefaceResolver implements TypefaceResolver {
    public final Context context;
    public final AbstractTracker tracker;

    public DefaultTypefaceResolver(Context context, AbstractTracker tracker) {
        this.context = context;
        this.tracker = tracker;
    }
}
