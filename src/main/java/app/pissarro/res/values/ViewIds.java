package app.pissarro.res.values;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class ViewIds {
    public static final int message = R.id.message;
}
