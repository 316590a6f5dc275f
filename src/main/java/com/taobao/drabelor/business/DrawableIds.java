package com.taobao.drabelor.business;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class DrawableIds {
    public static final int drabelor_check = R.drawable.drabelor_check;
    public static final int drabelor_music_wave_frame = R.drawable.drabelor_music_wave_frame;
    public static final int ic_music_small = R.drawable.ic_music_small;
    public static final int icon_album_close = R.drawable.icon_album_close;
    public static final int tp_edit_indicator_black = R.drawable.tp_edit_indicator_black;
    public static final int tp_edit_indicator_white = R.drawable.tp_edit_indicator_white;
}
