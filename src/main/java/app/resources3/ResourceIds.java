/*
 * Copies twenty-nine view ids from the generated R into static fields named as in R, so callers
 * look views up through this class. Each field is only an alias holding the same int. A view a
 * caller must reach therefore needs its id declared in a layout and copied here.
 */
package app.resources3;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class ResourceIds {
    public static final int appInfoStrategy = R.id.appInfoStrategy;
    public static final int appXStrategy = R.id.appXStrategy;
    public static final int collapseActionView = R.id.collapseActionView;
    public static final int container = R.id.container;
    /**
     * This is the app's own R.id.content, a different id from android.R.id.content, the window's
     * content root.
     */
    public static final int content = R.id.content;
    public static final int deployversion = R.id.deployversion;
    public static final int desc = R.id.desc;
    public static final int developversion = R.id.developversion;
    public static final int env_floatball = R.id.env_floatball;
    public static final int expand_list = R.id.expand_list;
    public static final int expanded_list = R.id.expanded_list;
    public static final int hint = R.id.hint;
    /**
     * The field named id holds R.id.id, an ordinary view id like the others here, not a special
     * value.
     */
    public static final int id = R.id.id;
    public static final int isGrey = R.id.isGrey;
    public static final int isLogin = R.id.isLogin;
    public static final int log_view = R.id.log_view;
    public static final int name = R.id.name;
    public static final int packageVersion = R.id.packageVersion;
    public static final int pluginInfo = R.id.pluginInfo;
    public static final int prefetch_dynamic_content = R.id.prefetch_dynamic_content;
    public static final int prefetch_static_content = R.id.prefetch_static_content;
    public static final int proxyInfo = R.id.proxyInfo;
    public static final int recyclerview = R.id.recyclerview;
    public static final int remove_cache = R.id.remove_cache;
    public static final int status = R.id.status;
    public static final int sub_content = R.id.sub_content;
    public static final int tablayout = R.id.tablayout;
    public static final int templateinfo = R.id.templateinfo;
    public static final int viewpager = R.id.viewpager;
}
