/*
 * Drives a trace debug info panel for an app. showTraceDebugPanel posts a main-thread task that
 * builds the panel in the connecting state and sets ready. After that, toggleTraceDebugPanelStatus
 * alternates between posting a connected task and a disconnected task on the main thread. The text
 * shown depends on the debug mode held in the controller. The disconnected task also builds a
 * state view whose exit button exits the app. Nothing happens when the app had no context at
 * construction, and toggles made before ready is set are ignored.
 */
package talrenor.tracedebug;

import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.core.TraceDebugMode;
import com.alibaba.ariver.tracedebug.view.TraceDebugInfoPanelView;
import com.alibaba.ariver.tracedebug.view.TraceDebugStateView;

import app.resources5.TraceDebugStrings;

/**
 * show the trace debug panel view and toggle its connection state.
 * 展示 trace debug 调试面板并切换其连接状态.
 *
 */
public class TraceDebugPanelController {

    /**
     * Log tag used with RVLogger.
     */
    public static final String TAG = "TalrenorTraceDebug:" + TraceDebugPanelController.class.getSimpleName();

    public App app;
    public AppContext appContext;
    public volatile boolean hasAppContext;

    public TraceDebugInfoPanelView infoPanel;

    public TraceDebugStateView statePanel;
    public volatile TraceDebugMode mode;

    public volatile boolean ready;

    public volatile boolean stateToggled = false;

    public TraceDebugPanelController(App app, TraceDebugMode mode) {
        this.app = app;
        this.appContext = app.getAppContext();
        // The context check is taken once here; app itself must be non-null, since getAppContext
        // is called on it.
        this.hasAppContext = (appContext != null);
        this.mode = mode;
    }

    /**
     * Field initializers run before the constructor body, so this listener and the tasks below
     * exist by the time the constructor returns; they read app, mode and infoPanel only when they
     * run.
     */
    public View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (app != null) {
                app.exit();
            }
        }
    };

    public void showTraceDebugPanel() {
        if (!hasAppContext) {
            return;
        }
        // ready becomes true only after showPanelTask has run on the main thread, so until then
        // each call posts another showPanelTask.
        if (!ready) {
            ExecutorUtils.runOnMain(showPanelTask);
        }
    }

    public void toggleTraceDebugPanelStatus() {
        if (!hasAppContext) {
            return;
        }
        if (!ready) {
            return;
        }
        if (appContext == null) {
            return;
        }
        RVLogger.d(TAG, "toggleTraceDebugPanelStatus...");
        // The first toggle posts the connected task, the second posts the disconnected task, the
        // third posts connected again, and so on.
        if (!stateToggled) {
            ExecutorUtils.runOnMain(connectedTask);
        } else {
            ExecutorUtils.runOnMain(disconnectedTask);
        }
        // The flag flips on the calling thread right away, before the posted task runs.
        stateToggled = !stateToggled;
    }

    public Runnable showPanelTask = new Runnable() {

        @Override
        public void run() {
            // infoPanel is created only here, which is why toggling waits for ready; the connected
            // and disconnected tasks dereference it.
            infoPanel = new TraceDebugInfoPanelView(appContext.getContext());
            infoPanel.setStateConnecting(TraceDebugStrings.tiny_trace_debug_connecting);
            ready = true;
        }
    };
    public Runnable connectedTask = new Runnable() {

        // Any mode not listed maps to text id 0.
        public int getConnectedTextId(TraceDebugMode mode) {
            switch (mode) {
                case NET_DEBUG:
                    return TraceDebugStrings.tiny_trace_debug_network_connected;
                case EXPERIENCE_DEBUG:
                    return TraceDebugStrings.tiny_trace_debug_experience_connected;
                case TRACE_DEBUG:
                    return TraceDebugStrings.tiny_trace_debug_connected;
                default:
                    return 0;
            }
        }

        @Override
        public void run() {
            // mode is read when the task runs, so a change to the field after posting still
            // affects the text.
            infoPanel.setStateConnected(getConnectedTextId(mode));
        }
    };

    public Runnable disconnectedTask = new Runnable() {

        public int getDisconnectedTextId(TraceDebugMode mode) {
            switch (mode) {
                case NET_DEBUG:
                    return TraceDebugStrings.tiny_trace_debug_network_disconnected;
                case EXPERIENCE_DEBUG:
                    return TraceDebugStrings.tiny_trace_debug_experience_disconnected;
                case TRACE_DEBUG:
                    return TraceDebugStrings.tiny_trace_debug_disconnected;
                default:
                    return 0;
            }
        }

        public int getInterruptTextId(TraceDebugMode mode) {
            switch (mode) {
                case NET_DEBUG:
                    return TraceDebugStrings.tiny_trace_debug_network_connect_interrupt;
                case EXPERIENCE_DEBUG:
                    return TraceDebugStrings.tiny_trace_debug_experience_connect_interrupt;
                case TRACE_DEBUG:
                    return TraceDebugStrings.tiny_trace_debug_connect_interrupt;
                default:
                    return 0;
            }
        }

        @Override
        public void run() {
            infoPanel.setStateConnectFailed(getDisconnectedTextId(mode));
            // Each run creates a new state view showing the interrupt text for the mode, makes it
            // visible and wires its exit button to app.exit().
            statePanel = new TraceDebugStateView(appContext.getContext());
            statePanel.setStateText(getInterruptTextId(mode));
            statePanel.setVisibility(View.VISIBLE);
            statePanel.setExitListener(exitClickListener);
        }
    };

}
