package no;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class AnimResources {
    public static final int mega_anim_bottom_in = R.anim.mega_anim_bottom_in;
}
