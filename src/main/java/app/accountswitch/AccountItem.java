/*
 * Holds one row of the account switch list, either the add-account entry or an account, with a
 * nowType value.
 */
package app.accountswitch;

public class AccountItem {
    public boolean showAddUserView;
    public account.AccountItem accountViewModel;
    public int nowType;//默认是0

    /**
     * Used for the add-account row, so accountViewModel stays null.
     */
    public AccountItem(boolean showAddUserView, int nowType) {
        this.showAddUserView = showAddUserView;
        this.nowType = nowType;
    }

    public AccountItem(account.AccountItem accountViewModel, boolean showAddUserView, int nowType) {
        this.accountViewModel = accountViewModel;
        this.showAddUserView = showAddUserView;
        this.nowType = nowType;
    }
}
