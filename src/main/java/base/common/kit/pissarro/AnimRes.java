package base.common.kit.pissarro;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class AnimRes {
    public static final int abc_fade_in = R.anim.abc_fade_in;
    public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
}
