/*
 * Keeps one active account in memory, backed by account rows in a local database reached through
 * KeplerDAO and an active user id kept in SharedStorage. init restores the active account from the
 * stored id or, when no id is stored, picks the first authorized row and stores its id. Switching
 * or updating the active account writes its row, then pushes the session to Mtop, the nick to the
 * crash reporter and a bind id to ACCS. Logout reverses this and sends a local NOTIFY_LOGOUT
 * broadcast; updateOrInsertAccount, updateActiveAccount, switchAccount, deleteAccount and logout
 * lock on the class object.
 */
package com.taobao.kepler.account;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.taobao.accs.ACCSManager;
import com.taobao.kepler.account.biz.UnbindUserBusiness;
import com.taobao.kepler.account.session.broadcast.AccountAction;
import com.taobao.kepler.dal.contentprovider.KeplerDAO;
import com.taobao.kepler.dal.contentprovider.KeplerDAOImpl;
import com.taobao.kepler.dal.filestore.SharedStorage;
import com.taobao.kepler.dal.model.Account;
import com.taobao.kepler.Globals;
import com.ut.mini.UTAnalytics;

import java.util.List;

import mtopsdk.mtop.intf.Mtop;

public class AccountManager {

  private static final String TAG = "kplogin.AccountManager";
  /**
   * Null means no account is logged in; the getters below then fall back to "" or -1.
   */
  private Account mActiveAccount;
  /**
   * Set only after restoreActiveAccount returns, so isInited is false until init has run once.
   */
  private boolean mInited = false;
  private final KeplerDAO keplerDAO;

  /**
   * The DAO is bound to Globals.getApplication(), which is read on the first getInstance call.
   */
  private AccountManager() {
    keplerDAO = new KeplerDAOImpl(Globals.getApplication());
  }

  public static AccountManager getInstance() {
    return SingletonHolder.instance;
  }

  public boolean isInited() {
    return mInited;
  }

  public void init() {
    restoreActiveAccount();
    mInited = true;
  }

  private void restoreActiveAccount() {
    String activeUserId = SharedStorage.getActiveUserId();
    // A null or empty stored id takes the fallback branch.
    if(TextUtils.isEmpty(activeUserId)) {
      //未发现激活的用户，尝试自动获取第一个作为激活用户
      List<Account> accounts = AccountManager.getInstance().getAllAccount();
      // With no authorized rows, mActiveAccount keeps its current value, which is null on a first
      // init.
      if(accounts != null && accounts.size() > 0) {
        mActiveAccount = accounts.get(0);
        // Storing the picked id lets the next restore take the direct lookup branch.
        SharedStorage.setActiveUserId("" + mActiveAccount.getUserId());
      }
    } else {
      String where = String.format("%s=?", "USER_ID");
      String[] args = new String[]{activeUserId};
      mActiveAccount = keplerDAO.queryForObject(Account.class, where, args);
    }

    Log.d(TAG, "restore active account: " + (mActiveAccount != null ? mActiveAccount.getUserId() : ""));
  }

  public Account getActiveAccount(){
    return mActiveAccount;
  }

  public String getActiveNick(){
    return mActiveAccount != null ? mActiveAccount.getNick() : "";
  }

  public Long getActiveUserId(){
    // The -1 is boxed into the Long return, so callers never get null.
    return mActiveAccount != null ? mActiveAccount.getUserId() : -1;
  }

  public String getActiveNickAndId(){
    // For user 123 with nick "a" this gives "123@a"; with no active account it gives "-1@".
    return getActiveUserId() + "@" + getActiveNick();
  }

  public String getActiveAvatar() {
    return mActiveAccount != null ? mActiveAccount.getAvatar() : "";
  }

  /**
   * Re-registers the Mtop session from the in-memory account without reading the database; it does
   * nothing when no account is active.
   */
  public void restoreMtopSessionInfo(){
    Log.d(TAG, "restoreMtopSessionInfo");
    if(mActiveAccount != null){
      Mtop.instance(Globals.getApplication()).registerSessionInfo(mActiveAccount.getMtopSid(), ""+mActiveAccount.getUserId());
      Log.d(TAG, "restoreMtopSessionInfo done");
    }
  }

  public List<Account> getAllAccount() {
    // Only authorized rows match; logout sets AUTH_STATUS to 0, which drops that account from this
    // list.
    String where = String.format(" %s>0 and %s=1 ", "_ID", "AUTH_STATUS");
    return keplerDAO.queryForList(Account.class, where, null, null);
  }

  public List<Account> getLoginHistory(){
    // Unlike getAllAccount, this also returns logged-out rows.
    String where = String.format(" %s>0 ", "_ID");
    return keplerDAO.queryForList(Account.class, where, null, null);
  }

  public int getAccountCount() {
    List<Account> accounts = getAllAccount();
    return accounts != null ? accounts.size() : 0;
  }

  public Account getAccountByHid(String hid) {
    String[] params = {hid};
    return keplerDAO.queryForObject(Account.class, "USER_ID=?", params);
  }

  /**
   * Upsert keyed by user id: it returns the update count when a row exists, otherwise the insert
   * result.
   */
  public int updateOrInsertAccount(Account account) {
    synchronized (AccountManager.class) {
      String[] params = {String.valueOf(account.getUserId())};
      Account dbAccount = keplerDAO.queryForObject(Account.class, "USER_ID=?", params);
      if (dbAccount != null) {
        return keplerDAO.updateByEntity(account, "USER_ID=?", params);
      }
      return keplerDAO.insert(account);
    }
  }

  public void updateActiveAccount(Account account) {
    synchronized (AccountManager.class) {
      String where = "USER_ID" + "=?";
      String[] args = new String[]{"" + account.getUserId()};
      keplerDAO.updateByEntity(account, where, args);
      // Re-reads the row after updating, so mActiveAccount holds the stored values rather than the
      // passed object; the stored active id is not changed here.
      mActiveAccount = keplerDAO.queryForObject(Account.class, where, args);
      updateSessionInfo();
    }
  }

  public void switchAccount(Account account) {
    synchronized (AccountManager.class) {
      if (account == null) {
        Log.d(TAG, "switch account is null, return");
        return;
      }
      String where = "USER_ID" + "=?";
      String[] args = new String[]{"" + account.getUserId()};
      int effectuated = keplerDAO.updateByEntity(account, where, args);
      // The account becomes active only when exactly one row was updated; an account with no row
      // updates 0 rows and nothing changes.
      if (effectuated == 1) {
        mActiveAccount = account;
        SharedStorage.setActiveUserId("" + mActiveAccount.getUserId());
        //切换帐号强制清理所有cookie
        CookieManager.getInstance().removeAllCookie();
        updateSessionInfo();
        Log.d(TAG, "switch account success");
      }
    }
  }


  public void deleteAccount(Account account){
    synchronized (AccountManager.class){
      String where = "USER_ID" + "=?";
      String[] args = new String[]{"" + account.getUserId()};
      // Removes only the row; the in-memory active account and the stored id are left as they are.
      keplerDAO.delete(Account.class, where, args);
    }
  }

  public void logout() {
    synchronized (AccountManager.class) {
      if (mActiveAccount == null) {
        Log.d(TAG, "no active account, return");
        return;
      }
      // Runs while mActiveAccount is still set, because the request needs its user id and customer
      // id.
      UnbindUserBusiness.unbind(mActiveAccount.getUserId() + "", mActiveAccount.getCustId() + "");
      // Status 0 hides the row from getAllAccount but keeps it in getLoginHistory.
      mActiveAccount.setAuthStatus(0);
      String where = "USER_ID" + "=?";
      String[] args = new String[]{"" + mActiveAccount.getUserId()};
      int effectuated = AccountManager.getInstance().keplerDAO.updateByEntity(mActiveAccount, where, args);
      Log.d(TAG, "logout update db, ret=" + effectuated);
      mActiveAccount = null;
      SharedStorage.setActiveUserId("");
      UpdateSessionInfoWhenLogout();
      // The broadcast is sent after the session state has been cleared.
      notifyLogout();
      Log.d(TAG, "logout success");
    }
  }

  /**
   * Clears the user from Mtop, UT analytics, the crash reporter and ACCS.
   */
  public void UpdateSessionInfoWhenLogout() {
    Mtop.instance(Globals.getApplication()).logout();
    UTAnalytics.getInstance().updateUserAccount("", "");
    MotuCrashReporter.getInstance().setUserNick(null);
    ACCSManager.unbindUser(Globals.getApplication());
  }

  private void notifyLogout() {
    LocalBroadcastManager.getInstance(Globals.getApplication()).sendBroadcast(new Intent(AccountAction.NOTIFY_LOGOUT_V2));
  }

  private void updateSessionInfo(){
    if(mActiveAccount != null){
      MotuCrashReporter.getInstance().setUserNick(mActiveAccount.getNick());
      Mtop.instance(Globals.getApplication()).registerSessionInfo(mActiveAccount.getMtopSid(), ""+mActiveAccount.getUserId());
      updateAgooSessionInfo();
    }
  }

  private void updateAgooSessionInfo() {
    // Prefers the agoo bind id and falls back to the user id; callers check that mActiveAccount is
    // non-null first.
    if(mActiveAccount.getAgooBindId() != null) {
      ACCSManager.bindUser(Globals.getApplication(), "" + mActiveAccount.getAgooBindId());
    } else {
      ACCSManager.bindUser(Globals.getApplication(), "" + mActiveAccount.getUserId());
    }
  }

  /**
   * Repeats the restore lookup on every call and returns its result, replacing mActiveAccount each
   * time.
   */
  public Account getActiveAccountForDb(){
    String activeUserId = SharedStorage.getActiveUserId();
    if(TextUtils.isEmpty(activeUserId)) {
      //未发现激活的用户，尝试自动获取第一个作为激活用户
      List<Account> accounts = AccountManager.getInstance().getAllAccount();
      if (accounts != null && accounts.size() > 0) {
        mActiveAccount = accounts.get(0);
        SharedStorage.setActiveUserId("" + mActiveAccount.getUserId());
      }
    }else{
      String where = String.format("%s=?", "USER_ID");
      String[] args = new String[]{activeUserId};
      mActiveAccount = keplerDAO.queryForObject(Account.class, where, args);
    }
    return mActiveAccount;
  }

  public void bindUser() {
    if(mActiveAccount != null) {
      updateAgooSessionInfo();
    }
  }

  public void printAllAccount() {
    List<Account> allAccount = getLoginHistory();
    if(allAccount != null) {
      for (Account account : allAccount) {
        Log.d(TAG, account.toString());
      }
    }
  }

  /**
   * The holder class is initialized on the first getInstance call, and JVM class initialization
   * creates the instance only once.
   */
  private static class SingletonHolder {
    private static final AccountManager instance = new AccountManager();
  }
}
