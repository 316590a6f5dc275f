/*
 * Stores the locus settings (password, error count, hide flag, lifecycle-auth flag, need-password
 * flag) as strings in the dynamic data store that SecurityGuardManager supplies. One shared
 * instance is created lazily and must be given a context through init before reads or writes reach
 * the store. Until then, getters return an empty string, flags read false, the error count reads
 * 0, puts return 599 and removes do nothing.
 */
package app.prefs;

import android.content.ContextWrapper;

import com.taobao.kepler.utils.StringUtils;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.dynamicdatastore.IDynamicDataStoreComponent;
import com.taobao.wireless.security.sdk.staticdatastore.IStaticDataStoreComponent;

/**
 * Locus 安全管理中心
 */
public class LocusSecurityManager {
    public static final String AUTH_TYPE = "AUTHTYPE";

    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    public static LocusSecurityManager instance;

    public SecurityGuardManager securityGuardManager;
    public IDynamicDataStoreComponent dynamicDataStore;
    public IStaticDataStoreComponent staticDataStore;

    public ContextWrapper context;

    public static LocusSecurityManager getInstance() {
        if (instance == null) {
            instance = new LocusSecurityManager();
        }
        return instance;
    }

    public String getFocusPassword() {
        return getSecurityValue("SDK_LOCUS_PASSWORD");
    }

    /**
     * 获取Locus密码错误次数
     */
    public int getLocusErrorNum() {
        String errorNum = getSecurityValue("SDK_LOCUS_ERROR_NUM");
        // A blank value counts as zero errors, while a stored "3" yields 3; a non-numeric value
        // makes Integer.valueOf throw NumberFormatException.
        return StringUtils.isBlank(errorNum) ? 0 : Integer.valueOf(errorNum);
    }

    /**
     * Every getter and setter here goes through this method or putSecurityValue, so the null-store
     * check covers all of them.
     */
    public String getSecurityValue(String key) {
        if (dynamicDataStore == null) {
            return "";
        }
        return dynamicDataStore.getString(key);
    }

    /**
     * The static store is fetched here but nothing in this class reads it; only a non-null dynamic
     * store makes this return true.
     */
    public boolean init(ContextWrapper context) {
        this.context = context;
        securityGuardManager = SecurityGuardManager.getInstance(context);
        dynamicDataStore = securityGuardManager.getDynamicDataStoreComp();
        staticDataStore = securityGuardManager.getStaticDataStoreComp();
        return dynamicDataStore != null;
    }

    /**
     * 判断是否隐藏Locus
     */
    public boolean isHideLocus() {
        String isHide = getSecurityValue("NEED_HIDE_LOCUS");
        // This comparison is case-sensitive, so a stored "TRUE" reads false here but true in
        // isLifecycleAuth and isNeedLocusPwd.
        return isHide != null && "true".equals(isHide);
    }

    /**
     * 是否需要生命周期验证
     */
    public boolean isLifecycleAuth() {
        String isLifecycleAuth = getSecurityValue("IS_LIFECYCLE_AUTH");
        return isLifecycleAuth != null && "true".equalsIgnoreCase(isLifecycleAuth);
    }

    public boolean isNeedLocusPwd() {
        String isNeedValue = getSecurityValue("SDK_LOCUS_NEED");
        return isNeedValue != null && "true".equalsIgnoreCase(isNeedValue);
    }

    public int putSecurityValue(String key, String value) {
        if (dynamicDataStore == null) {
            // 安全存储组件未初始化
            return 599;
        }
        // Passes back the store's own result code for the write.
        return dynamicDataStore.putString(key, value);
    }

    public void removeSecurityValue(String key) {
        if (dynamicDataStore == null) {
            return;
        }
        dynamicDataStore.removeString(key);
    }

    public void saveFocusPassword(String password) {
        // The write's result code is dropped, so a failed save is not reported to the caller.
        putSecurityValue("SDK_LOCUS_PASSWORD", password);
    }

    /**
     * 设置是否隐藏Locus
     */
    public void setHideLocus(boolean isHide) {
        // "false" is written explicitly rather than the key being removed, so a later read sees
        // the stored value.
        String isNeedValue = "false";
        if (isHide) {
            isNeedValue = "true";
        }
        putSecurityValue("NEED_HIDE_LOCUS", isNeedValue);
    }

    /**
     * 设置是否需要生命周期验证
     */
    public void setIsLifecycleAuth(boolean isLifecycleAuth) {
        String isNeedValue = "false";
        if (isLifecycleAuth) {
            isNeedValue = "true";
        }
        putSecurityValue("IS_LIFECYCLE_AUTH", isNeedValue);
    }

    public void setIsNeedLocusPwd(boolean isNeed) {
        String isNeedValue = "false";
        if (isNeed) {
            isNeedValue = "true";
        }
        putSecurityValue("SDK_LOCUS_NEED", isNeedValue);
    }

    /**
     * 设置LocusError的次数
     */
    public void setLocusErrorNum(int errorNum) {
        // The count is stored as a decimal string, so 3 becomes "3" and getLocusErrorNum parses it
        // back.
        putSecurityValue("SDK_LOCUS_ERROR_NUM", String.valueOf(errorNum));
    }

    public SecurityGuardManager getSecurityGuardManager() {
        return securityGuardManager;
    }
}
