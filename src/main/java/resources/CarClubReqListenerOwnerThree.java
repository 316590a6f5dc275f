package resources;

import com.taobao.kepler.R;

/** Drawable ids its callers read, taken from the generated R. */
public final class CarClubReqListenerOwnerThree {
    public static final int share_wechat = R.drawable.share_wechat;
}
