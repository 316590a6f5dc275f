/*
 * Exposes style identifiers: two copied from fields of a separate R.style class, and component,
 * set to 2131755010 in the static block.
 */
package app.res2;

public final class StyleIds {
    public static final int Widget_Progress_Dialog = com.taobao.kepler.R.style.Widget_Progress_Dialog;
    public static final int garbero_primenu_anim_style = com.taobao.kepler.R.style.garbero_primenu_anim_style;
    public static final int component;

    static {
        component = 2131755010;
    }

    public StyleIds() {
        super();
    }
}
