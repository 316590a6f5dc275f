package resources;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class Drawables {
    public static final int amap_down = R.drawable.amap_down;
    public static final int amap_end = R.drawable.amap_end;
    public static final int amap_start = R.drawable.amap_start;
    public static final int amap_switch = R.drawable.amap_switch;
    public static final int amap_through = R.drawable.amap_through;
    public static final int amap_up = R.drawable.amap_up;
}
