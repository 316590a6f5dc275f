/*
 * Checks the "my academy" screen after the remote config is loaded. Its container must hold at
 * least two cards, and the first card must have three cells with the expected first title.
 * Clicking that cell must start an activity whose intent carries tabIndex 4.
 */
package com.taobao.kepler2.ui;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler2.common.orange.OrangeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** k2ui-22: "my academy" builds one card per menu group of the config; a cell opens its link. */
@RunWith(RobolectricTestRunner.class)
public class MineWanTangActivityTest {

    @Test
    public void menuGroupsBecomeCardsAndCellOpensItsLink() {
        // Loaded first, so the config is in place when setupActivity runs the activity's creation.
        OrangeManager.getInstance().initOrangeConfig();
        MineWanTangActivity activity = Robolectric.setupActivity(MineWanTangActivity.class);
        ViewGroup container = activity.findViewById(R.id.ll_container);
        assertTrue(container.getChildCount() >= 2);
        ViewGroup firstCard = (ViewGroup) container.getChildAt(0);
        assertEquals(3, firstCard.getChildCount());
        assertEquals("浏览过的知识", ((TextView) firstCard.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        firstCard.getChildAt(0).performClick();
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        // The link may reach the intent URI with its query either encoded or raw, so both
        // "tabIndex%3D4" and "tabIndex=4" are accepted.
        assertTrue(next.toUri(0), next.toUri(0).contains("tabIndex%3D4") || next.toUri(0).contains("tabIndex=4"));
    }
}
