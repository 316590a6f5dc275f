package com.taobao.android.pissarro;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class LayoutRes {
    public static final int pissarro_album_activity = R.layout.pissarro_album_activity;
    public static final int pissarro_album_fragment = R.layout.pissarro_album_fragment;
    public static final int pissarro_album_item = R.layout.pissarro_album_item;
    public static final int pissarro_bottom_color_fragment = R.layout.pissarro_bottom_color_fragment;
    public static final int pissarro_bottom_mosaic_fragment = R.layout.pissarro_bottom_mosaic_fragment;
    public static final int pissarro_color_selector = R.layout.pissarro_color_selector;
    public static final int pissarro_size_selector = R.layout.pissarro_size_selector;
}
