/*
 * Opens SettingsActivity and clicks rows of its settings list through performItemClick, then reads
 * the started intent from Robolectric's record. positionOf finds a row by its SettingItem action
 * code, so the tests do not depend on row order. One test expects the legal row to open
 * LegalActivity; the other expects the separator row at the end to start nothing.
 */
package com.taobao.kepler.ui.view.settings;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.activity.LegalActivity;
import com.taobao.kepler.ui.model.SettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** kuv-2: the settings page lists gesture lock, feedback, legal notice and version, and opens their pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsActivityTest {

    /**
     * Scans the adapter in order and returns the first row whose SettingItem has the given action;
     * rows that are not SettingItem are skipped, and no match fails the test.
     */
    private static int positionOf(ListView list, int action) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SettingItem && ((SettingItem) item).action == action) return i;
        }
        throw new AssertionError("no item with action " + action);
    }

    @Test
    public void legalRowOpensTheLegalPage() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        ListView list = activity.findViewById(R.id.settings_list);
        // The row with action 8 is taken as the legal row; positionOf fails the test if no row has
        // it.
        int legal = positionOf(list, 8);

        // The clicked view is a fresh one from the adapter, and the position also serves as the
        // row id.
        list.performItemClick(list.getAdapter().getView(legal, null, list), legal, legal);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LegalActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void rowsWithoutAPageOpenNothing() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        ListView list = activity.findViewById(R.id.settings_list);
        int last = list.getAdapter().getCount() - 1;   // the separator row
        list.performItemClick(list.getAdapter().getView(last, null, list), last, last);
        // getNextStartedActivity returns null when no activity was started after setup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
