package app.resources;

import com.taobao.kepler.R;

/** Style ids its callers read, taken from the generated R. */
public final class AppStyles {
    public static final int TBDialog = R.style.TBDialog;
    public static final int TBDialogNoDim = R.style.TBDialogNoDim;
    public static final int bottomDialogAnimationStyle = R.style.bottomDialogAnimationStyle;
}
