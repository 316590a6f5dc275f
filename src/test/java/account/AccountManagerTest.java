/*
 * Accounts are written straight into the session file store, then deleteAccount is called, and the
 * valid list, the history lookup and the login session are checked.
 */
package account;

import android.app.Application;

import com.ali.user.mobile.rpc.login.model.SessionModel;
import com.ali.user.mobile.security.SecurityGuardManagerWraper;
import com.taobao.kepler2.ui.login.AppProvider;
import com.taobao.login4android.Login;
import com.taobao.login4android.constants.LoginEnvType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

/** account-1: the account screen's delete removes that stored account and keeps the others; deleting the
 * signed-in account signs it out, an empty id changes nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountManagerTest {

    /**
     * Stores one session under the given id. The sid is derived from the id, and expires is set
     * one hour past now in epoch seconds, so both stored accounts are expected in the valid list.
     */
    private static void store(String userId, String nick) {
        SessionModel model = new SessionModel();
        model.userId = userId;
        model.nick = nick;
        model.sid = "sid-" + userId;
        model.expires = System.currentTimeMillis() / 1000 + 3600;
        SecurityGuardManagerWraper.putSessionModelToFile(model);
    }

    @Test
    public void deleteAccountRemovesOnlyThatStoredAccount() {
        Application app = RuntimeEnvironment.getApplication();
        Login.init(app, "ttid", "4.3.0", LoginEnvType.ONLINE, new AppProvider());
        store("11", "first");
        store("22", "second");
        // Both stored sessions must be listed before the delete; otherwise the later count of one
        // would prove nothing.
        assertEquals(2, AccountManager.getValidAccountList(1000).size());

        AccountManager.deleteAccount("22");

        List<AccountItem> left = AccountManager.getValidAccountList(1000);
        assertEquals(1, left.size());
        assertEquals("11", left.get(0).userId);
        assertEquals("first", left.get(0).userNick);
        // The deleted id must also be gone from the history lookup, not only from the list.
        assertNull(SecurityGuardManagerWraper.findHistoryAccount(22L));
    }

    @Test
    public void deletingTheSignedInAccountSignsOutAndAnEmptyIdIsIgnored() {
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "4.3.0", LoginEnvType.ONLINE, new AppProvider());
        // A session is opened first so that both the empty id and the real id are tried against a
        // live login.
        assertTrue(Login.loginWithAccount("current"));
        AccountManager.deleteAccount("");
        assertTrue(Login.checkSessionValid());
        AccountManager.deleteAccount(Login.getUserId());
        assertFalse(Login.checkSessionValid());
    }
}
