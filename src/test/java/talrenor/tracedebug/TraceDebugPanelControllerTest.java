/*
 * Drives TraceDebugPanelController over proxies of App and AppContext. The app hands back a
 * context whose getContext is a Robolectric activity, and every call made on the app is logged by
 * method name. The test toggles once before the panel is shown, then shows it and toggles twice,
 * checking the info text at each step and that the state view appears only after the second
 * toggle. Clicking that view must make exit the app's last call.
 */
package talrenor.tracedebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.tracedebug.core.TraceDebugMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.resources5.TraceDebugStrings;

/** The trace-debug panel: connecting on show, then toggles alternate connected / interrupted, and the state view exits the app. */
@RunWith(RobolectricTestRunner.class)
public class TraceDebugPanelControllerTest {

    @Test
    public void togglesAlternateAndTheStateViewExitsTheApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The context proxy answers only getContext; every other method returns null.
        AppContext appContext = (AppContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AppContext.class}, (p, m, a) -> "getContext".equals(m.getName()) ? activity : null);
        // Logging each method name lets the test see which app call the state view's click makes.
        App app = (App) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{App.class}, (p, m, a) -> {
            calls.add(m.getName());
            return "getAppContext".equals(m.getName()) ? appContext : null;
        });
        TraceDebugPanelController controller = new TraceDebugPanelController(app, TraceDebugMode.NET_DEBUG);

        // A toggle before the panel is shown still leaves it reading connecting once it appears.
        controller.toggleTraceDebugPanelStatus();
        controller.showTraceDebugPanel();
        assertEquals(activity.getString(TraceDebugStrings.tiny_trace_debug_connecting), controller.infoPanel.getText().toString());
        controller.toggleTraceDebugPanelStatus();
        assertEquals(activity.getString(TraceDebugStrings.tiny_trace_debug_network_connected), controller.infoPanel.getText().toString());
        // No state view exists while the panel reads connected.
        assertNull(controller.statePanel);
        controller.toggleTraceDebugPanelStatus();
        assertEquals(activity.getString(TraceDebugStrings.tiny_trace_debug_network_disconnected), controller.infoPanel.getText().toString());
        // The second toggle after showing switches the panel to disconnected and creates the state
        // view with the interrupted text.
        assertEquals(activity.getString(TraceDebugStrings.tiny_trace_debug_network_connect_interrupt), controller.statePanel.getText().toString());

        controller.statePanel.performClick();
        assertEquals("exit", calls.get(calls.size() - 1));
    }
}
