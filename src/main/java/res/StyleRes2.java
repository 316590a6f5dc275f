package res;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class StyleRes2 {
    public static final int garbero_wopc_dialog = R.style.garbero_wopc_dialog;
    public static final int garbero_wopc_dialog_anim = R.style.garbero_wopc_dialog_anim;
    public static final int garbero_wopc_dialog_new = R.style.garbero_wopc_dialog_new;
}
