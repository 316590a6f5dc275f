package app.resources2;

/**
 * Static-block assignment keeps these out of compile-time constant inlining.
 */
public final class LayoutIds {
    public static final int themis_update_notification_guide_landscape;
    public static final int themis_update_notification_guide;

    static {
        themis_update_notification_guide_landscape = 2131558963;
        themis_update_notification_guide = 2131558962;
    }
}
