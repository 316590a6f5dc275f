package com.taobao.kepler2.ui.main;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.taobao.kepler2.ui.main.mine.MeFragment;
import com.taobao.kepler2.ui.main.wantang.WanTangAcademyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** k2ui-2: a route opens the tab it names, whether or not the creative tab is built (by default it is not). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private Class<?> shownTab(String route) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("fragmentSubPath", route);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment.getClass();
            }
        }
        return null;
    }

    @Test
    public void routeOpensTheTabItNames() {
        assertEquals(WanTangAcademyFragment.class, shownTab("/native/shuyuan"));
        assertEquals(MeFragment.class, shownTab("/native/me"));
    }
}
