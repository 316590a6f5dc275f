package debug;

import com.alibaba.triver.cannal_engine.WidgetJsBundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The scripts a widget render loaded, kept on the app for its debug tools.
 */
public class DebugResourceList extends CopyOnWriteArrayList<WidgetJsBundle> {
}
