/*
 * Builds both mini-app title bar types on a set-up activity and inspects their actions.
 * TalrenorTitleBar must hold MyPriCloseMoreAction, put the kit's title view first in its content
 * and return false from setAlpha(0). KPTitleBar keeps TopAppletMenuAction instead.
 */
package com.taobao.kepler2.common.talrenor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;

import com.taobao.kepler2.common.talrenor.more.menu.MyPriCloseMoreAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.garbero.TopAppletMenuAction;

/** The kepler mini-app title bars put the app's own menu action on the right of the kit's title view. */
@RunWith(RobolectricTestRunner.class)
public class TalrenorTitleBarTest {

    @Test
    public void barsCarryTheKeplerMenuActionAndStayOpaque() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TalrenorTitleBar bar = new TalrenorTitleBar(activity, "3000000001");
        assertNotNull(bar.titleBar.getAction(MyPriCloseMoreAction.class));
        // assertSame checks the very same view instance, not an equal copy, as the content view's
        // first child.
        assertSame(bar.titleBar, ((ViewGroup) bar.getContentView()).getChildAt(0));
        assertFalse(bar.setAlpha(0));

        KPTitleBar kpBar = new KPTitleBar(activity, "3000000001");
        assertNotNull(kpBar.titleBar.getAction(TopAppletMenuAction.class));
        // The custom action is not shared: KPTitleBar carries no MyPriCloseMoreAction.
        assertNull(kpBar.titleBar.getAction(MyPriCloseMoreAction.class));
    }
}
