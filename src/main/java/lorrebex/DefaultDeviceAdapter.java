/*
 * Device adapter that takes the screen size from ScreenUtil, reports a fixed font scale of 1 with
 * the scale switch off, and returns an empty, immutable L2 environment.
 */
package lorrebex;

import android.taobao.windvane.export.adapter.IDeviceAdapter;
import android.taobao.windvane.util.ScreenUtil;

import java.util.Collections;
import java.util.Map;

public class DefaultDeviceAdapter implements IDeviceAdapter {
    @Override
    public int getScreenWidth() {
        return ScreenUtil.getScreenWidth();
    }

    @Override
    public int getScreenHeight() {
        return ScreenUtil.getScreenHeight();
    }

    @Override
    public float getFontScale() {
        return 1;
    }

    @Override
    public boolean isFontScaleSwitchOn() {
        return false;
    }

    @Override
    public Map<String, Integer> getL2Environment() {
        return Collections.emptyMap();
    }
}
