package res;

import com.taobao.kepler.R;

/** Menu ids its callers read, taken from the generated R so they stay constant expressions. */
public final class MenuRes {
    public static final int dg_disguiser_test_actions = R.menu.dg_disguiser_test_actions;

    private MenuRes() {
    }
}
