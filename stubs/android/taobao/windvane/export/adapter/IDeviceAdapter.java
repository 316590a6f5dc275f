// Stand-in for WindVane's IDeviceAdapter: device facts the container asks the app for.
package android.taobao.windvane.export.adapter;

import java.util.Map;

public interface IDeviceAdapter {
    int getScreenWidth();

    int getScreenHeight();

    float getFontScale();

    boolean isFontScaleSwitchOn();

    Map<String, Integer> getL2Environment();
}
