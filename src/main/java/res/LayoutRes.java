package res;

import com.taobao.kepler.R;

/** Layout ids its callers read, taken from the generated R so they stay constant expressions. */
public final class LayoutRes {
    public static final int dg_disguiser_test = R.layout.dg_disguiser_test;
    public static final int dg_disguiser_test_item = R.layout.dg_disguiser_test_item;
    public static final int garbero_auth_desc_text_new = R.layout.garbero_auth_desc_text_new;
    public static final int garbero_auth_pop_window = R.layout.garbero_auth_pop_window;
    public static final int garbero_dialog_auth_v2 = R.layout.garbero_dialog_auth_v2;
    public static final int garbero_dialog_auth_v3 = R.layout.garbero_dialog_auth_v3;
    public static final int register = R.layout.register;

    private LayoutRes() {
    }
}
