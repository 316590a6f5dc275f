// Stand-in for the widget kit's package preloader (preload.WidgetPackagePreloader): plain, the resource engine that
// downloads widget packages is not rebuilt; it keeps the widgets asked for (nothing is fetched).
package preload;

import com.alibaba.triver.cannal_engine.widgetInfo.TRWidgetInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WidgetPackagePreloader {
    private static final WidgetPackagePreloader INSTANCE = new WidgetPackagePreloader();
    private final List<TRWidgetInfo> requested = new CopyOnWriteArrayList<>();

    public static WidgetPackagePreloader getInstance() {
        return INSTANCE;
    }

    public void preloadPackages(List<TRWidgetInfo> infos) {
        if (infos != null) {
            requested.addAll(infos);
        }
    }
}
