package kv;

import com.taobao.kepler.R;

/** Layout ids its callers read, taken from the generated R. */
public final class Layouts {
    public static final int scan_title_bar = R.layout.scan_title_bar;
}
