package lib.image.editor.pissarro;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class StyleRes {
    public static final int Widget_BottomSheet = R.style.Widget_BottomSheet;
}
