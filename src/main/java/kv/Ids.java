package kv;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class Ids {
    public static final int btn_album = R.id.btn_album;
    public static final int btn_back = R.id.btn_back;
}
