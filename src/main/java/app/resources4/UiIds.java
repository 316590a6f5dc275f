/*
 * Re-exports four string resource ids from another module's R string class under the same names.
 */
package app.resources4;

public final class UiIds {

    public static final int status_bar_notification_info_overflow = com.mpaas.mriver.base.R.string.status_bar_notification_info_overflow;
    public static final int loading = com.mpaas.mriver.base.R.string.loading;
    public static final int loading_go_auth = com.mpaas.mriver.base.R.string.loading_go_auth;
    public static final int loading_go_pay = com.mpaas.mriver.base.R.string.loading_go_pay;

}
