package res;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class StyleIds {
    public static final int garbero_primenu_anim_style = R.style.garbero_primenu_anim_style;
}
