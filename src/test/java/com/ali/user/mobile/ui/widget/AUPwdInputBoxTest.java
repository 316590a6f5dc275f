/*
 * Checks that AUPwdInputBox's visibility listener receives the state each toggle button sets.
 * Clicking hidePwd reports true, then clicking showPwd reports false.
 */
package com.ali.user.mobile.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.security.ui.R;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AUPwdInputBoxTest {

    @Test
    public void listenerHearsTheStateTheToggleSets() {
        Application app = RuntimeEnvironment.getApplication();
        // The login data provider is set before the box is constructed.
        DataProviderFactory.setDataProvider(new DefaultTaobaoAppProvider(), app, "ttid", LoginEnvType.ONLINE);
        AUPwdInputBox box = new AUPwdInputBox(app);
        List<Boolean> heard = new ArrayList<>();
        // Each reported state is appended, so the list keeps the order of the calls.
        box.setPasswordVisibleStateChangeListener(heard::add);

        box.findViewById(R.id.hidePwd).performClick();
        box.findViewById(R.id.showPwd).performClick();
        // Exactly two calls in click order; any extra report fails the list comparison.
        assertEquals(List.of(true, false), heard);
    }
}
