// Stand-in for the widget engine's platform view contract (the native view a widget page embeds):
// the calls the engine makes on a view it hosts. Defaults do nothing, as for a view that ignores them.
package platformview;

import android.view.View;

import java.util.Map;

import embedview.ResponseCallback;

public interface PlatformView {
    View getView();

    void dispose();

    void onAttach();

    void onDetach();

    default void onUpdateAttrs(Map<String, String> attrs) {
    }

    default void onFlutterViewAttached(View flutterView) {
    }

    default void onFlutterViewDetached() {
    }

    default void onInputConnectionLocked() {
    }

    default void onInputConnectionUnlocked() {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    default void onReceivedRender(org.json.JSONObject data, ResponseCallback callback) {
    }

    default void onReceivedRender(org.json.JSONArray data, ResponseCallback callback) {
    }

    default void onReceivedMessage(String byNode, org.json.JSONObject byValue, ResponseCallback callback) {
    }

    default void onReceivedMessage(String byNode, org.json.JSONArray byValue, ResponseCallback callback) {
    }
}
