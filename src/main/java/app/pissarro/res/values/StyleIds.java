package app.pissarro.res.values;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class StyleIds {
    public static final int Widget_Progress_Dialog = R.style.Widget_Progress_Dialog;
}
