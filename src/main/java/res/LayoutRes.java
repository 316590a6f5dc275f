package res;

import com.taobao.kepler.R;

/** Layout ids its callers read, taken from the generated R so they stay constant expressions. */
public final class LayoutRes {
    public static final int dg_disguiser_test = R.layout.dg_disguiser_test;
    public static final int dg_disguiser_test_item = R.layout.dg_disguiser_test_item;

    private LayoutRes() {
    }
}
