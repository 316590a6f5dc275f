/*
 * Plain JUnit checks with no Android runtime. Three exact codes return true, while null, empty, an
 * unrelated session code and a lower-case copy of a matching code return false.
 */
package com.taobao.kepler2.common.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server codes that send the user to the no-permission page (NetRequestManagerImpl's failure path). */
public class AccountPermissionUtilTest {
    @Test
    public void permissionAndLogoutCodesShowThePermissionPage() {
        assertTrue(AccountPermissionUtil.isShowPermissionActivity("FAIL_BIZ_PERMISSION"));
        assertTrue(AccountPermissionUtil.isShowPermissionActivity("ISP_SERVICE_LOGOUT_USER"));
        assertTrue(AccountPermissionUtil.isShowPermissionActivity("ISP_SERVICE_LOGOUT_SUBUSER"));
    }

    @Test
    public void otherOrMissingCodesDoNot() {
        // A null code returns false instead of throwing.
        assertFalse(AccountPermissionUtil.isShowPermissionActivity(null));
        assertFalse(AccountPermissionUtil.isShowPermissionActivity(""));
        assertFalse(AccountPermissionUtil.isShowPermissionActivity("FAIL_SYS_SESSION_EXPIRED"));
        // The lower-case copy fails, so the match is case-sensitive.
        assertFalse(AccountPermissionUtil.isShowPermissionActivity("fail_biz_permission"));
    }
}
