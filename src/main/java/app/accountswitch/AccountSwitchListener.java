/*
 * Callbacks from the account switch popup when it closes and when a row is tapped.
 */
package app.accountswitch;

public interface AccountSwitchListener {
    void dismiss();
    void clickItem(AccountItem accountItem);
}
