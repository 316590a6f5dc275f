package com.taobao.kepler.video.util;

/**
 * The name the screens import for {@link ContextHelper}: the same context look-ups
 * (getActivity, getRxActivity, getIntent, getIntentExtra, getDialogHelper).
 */
public class ActivityHelper extends ContextHelper {
}
