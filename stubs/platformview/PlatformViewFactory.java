// Stand-in for the widget engine's platform view factory: what the engine calls to make the native view a
// widget page embeds, by view id and engine instance, with the node's default params, params and events.
package platformview;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

public interface PlatformViewFactory {
    PlatformView create(Context context, int id, String instanceId);

    PlatformView create(Context context, int id, String instanceId, HashMap<String, String> defParams,
                        HashMap<String, Object> params, HashSet<String> events);
}
