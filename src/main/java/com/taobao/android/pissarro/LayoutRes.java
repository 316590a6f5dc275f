package com.taobao.android.pissarro;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class LayoutRes {
    public static final int pissarro_album_activity = R.layout.pissarro_album_activity;
    public static final int pissarro_album_fragment = R.layout.pissarro_album_fragment;
    public static final int pissarro_album_item = R.layout.pissarro_album_item;
}
