/*
 * Holds named int constants whose values ascend by one from the first field to the last. Only the
 * first two are compile-time constants, so only those can be case labels in a switch or be inlined
 * into other classes.
 */
package app.evnelor;

public final class EvneLorIds {

    public static final int evnelor_mama_state_id = 2131363157;

    public static final int evnelor_native_animator_state_id = 2131363158;
    public static final int evnelor_native_animator_state_index;
    public static final int evnelor_native_animator_view_id;

    public static final int evnelor_native_state_center_layout_frame_id;
    public static final int evnelor_native_state_center_loading_id;
    public static final int evnelor_native_state_id;

    public static final int evnelor_view_id;

    static {
        // The static block continues the run by one per field, from 2131363159 here up to
        // 2131363164 for evnelor_view_id.
        evnelor_native_animator_state_index = 2131363159;
        evnelor_native_animator_view_id = 2131363160;
        evnelor_native_state_center_layout_frame_id = 2131363161;
        evnelor_native_state_center_loading_id = 2131363162;
        evnelor_native_state_id = 2131363163;
        evnelor_view_id = 2131363164;
    }
}
