package resources;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class IdResources {
    public static final int widgetBgImage = R.id.widgetBgImage;
    public static final int widgetDemo = R.id.widgetDemo;
}
