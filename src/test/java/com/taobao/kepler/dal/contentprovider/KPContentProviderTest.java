/*
 * Exercises KeplerDAOImpl against a Robolectric application whose manifest declares the content
 * provider, so each DAO call goes through the ContentResolver into the provider and its database.
 * A fresh DAO is built before each test. The tests cover insert, query, replace, raw queries and a
 * raw-SQL batch, a refused URI, and a delete-then-insert transaction whose delete fails.
 */
package com.taobao.kepler.dal.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.taobao.kepler.dal.model.AccountEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** k-dal-1: the provider declared in the manifest serves KeplerDAOImpl through the ContentResolver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KPContentProviderTest {

    /**
     * Rebuilt in setUp for each test from the current application context.
     */
    private KeplerDAOImpl dao;

    @Before
    public void setUp() {
        dao = new KeplerDAOImpl(RuntimeEnvironment.getApplication());
    }

    private static AccountEntity account(long userId, String nick) {
        AccountEntity a = new AccountEntity();
        a.setUserId(userId);
        a.setNick(nick);
        return a;
    }

    @Test
    public void insertQueryReplaceAndBatch() {
        // insert returns the new row's id; any positive value passes.
        int id = dao.insert(account(1L, "alpha"));
        assertTrue(id > 0);
        dao.insert(account(2L, "beta"));

        AccountEntity one = dao.queryForObject(AccountEntity.class, "USER_ID=?", new String[]{"1"});
        assertEquals("alpha", one.getNick());

        // USER_ID is unique: replace swaps the row instead of adding one.
        dao.replace(account(1L, "alpha2"));
        // Ordered by USER_ID, so user 1 (the replaced row) comes first and get(0) shows its new
        // nick.
        List<AccountEntity> all = dao.queryForList(AccountEntity.class, null, null, "USER_ID");
        assertEquals(2, all.size());
        assertEquals("alpha2", all.get(0).getNick());

        List<AccountEntity> raw = dao.rawQueryForList(AccountEntity.class, "SELECT * FROM ACCOUNT WHERE NICK=?", new String[]{"beta"});
        assertEquals(1, raw.size());

        // A batch of raw SQL runs inside the provider's transaction.
        assertEquals(1, dao.applyBatch("DELETE FROM ACCOUNT WHERE USER_ID=2"));
        assertNull(dao.queryForObject(AccountEntity.class, "USER_ID=?", new String[]{"2"}));
        assertEquals(1, dao.queryForList(AccountEntity.class, null, null, null).size());
    }

    @Test
    public void unknownUriIsRefused() {
        // A path under the provider's authority that it does not serve yields null from insert,
        // not a new row URI.
        assertNull(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(android.net.Uri.parse("content://com.taobao.kepler/db/sql/x"), new android.content.ContentValues()));
    }

    @Test
    public void aBatchWhoseDeleteFailsInsertsNothing() {
        dao.insert(account(1L, "alpha"));
        // The where clause names a column the table lacks, so the delete fails and deleteInsertTx
        // reports 0. The insert of user 2 does not stay either, leaving only user 1's row, as the
        // next line counts.
        assertEquals(Integer.valueOf(0), dao.deleteInsertTx(AccountEntity.class, account(2L, "beta"), "NO_SUCH_COLUMN=?", new String[]{"1"}));
        assertEquals(1, dao.queryForList(AccountEntity.class, null, null, null).size());
    }
}
