package res;

import com.taobao.kepler.R;

/** Layout ids its callers read, taken from the generated R. */
public final class LayoutRes2 {
    public static final int garbero_view_authorize_setting_scene = R.layout.garbero_view_authorize_setting_scene;
}
