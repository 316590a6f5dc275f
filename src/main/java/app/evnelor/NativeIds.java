/*
 * Two int constants, both set in the static block, so neither is a compile-time constant.
 */
package app.evnelor;

public final class NativeIds {
    public static final int native_close_btn_light;
    public static final int native_loading;

    static {
        native_close_btn_light = 2131231496;
        native_loading = 2131231497;
    }
}
