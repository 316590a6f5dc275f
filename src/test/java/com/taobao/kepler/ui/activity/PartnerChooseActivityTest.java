/*
 * Checks the partner choice page, which builds its role and interest grids from a JSON payload and
 * the class name to parse it into, both passed in the intent. Confirm starts disabled, and a click
 * on an interest enables it. A second click on the same interest disables it again. Skip records
 * the choice in SharedStorage and finishes the page.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.taobao.kepler.R;
import com.taobao.kepler.dal.filestore.SharedStorage;
import com.taobao.kepler.network.response.GetRoleAndInterestDataResponseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** kua-42: the partner page shows the roles and interests it is given; confirm needs a choice; skip is remembered and closes. */
@RunWith(RobolectricTestRunner.class)
public class PartnerChooseActivityTest {

    @Test
    public void choicesEnableConfirmAndSkipIsRemembered() {
        // JSON0 holds the data and CLASS0 names the response class it is read into.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnerChooseActivity.class)
                .putExtra("JSON0", "{\"roleList\":[{\"name\":\"Operator\",\"value\":\"op\"}],"
                        + "\"interestList\":[{\"name\":\"Search ads\",\"value\":\"ads\"},{\"name\":\"Live\",\"value\":\"live\"}]}")
                .putExtra("CLASS0", GetRoleAndInterestDataResponseData.class.getName());
        PartnerChooseActivity activity = Robolectric.buildActivity(PartnerChooseActivity.class, intent).setup().get();
        // The page is filled after a delay, so the looper is run 200 ms forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        ViewGroup roles = activity.findViewById(R.id.grid_layout1);
        ViewGroup interests = activity.findViewById(R.id.grid_layout2);
        // One child per role and per interest: 1 and 2.
        assertEquals(1, roles.getChildCount());
        assertEquals(2, interests.getChildCount());
        assertFalse(activity.findViewById(R.id.confirm_btn).isEnabled());
        // Clicking the second interest selects it, which makes a choice and enables confirm.
        interests.getChildAt(1).performClick();
        assertTrue(activity.findViewById(R.id.confirm_btn).isEnabled());
        // A second click on the same cell deselects it, leaving no choice.
        interests.getChildAt(1).performClick();
        assertFalse(activity.findViewById(R.id.confirm_btn).isEnabled());

        activity.findViewById(R.id.partner_skip).performClick();
        // The skip flag is read back from shared storage, so a later start can see it.
        assertTrue(SharedStorage.isPartnerChooseSkip());
        assertTrue(activity.isFinishing());
    }
}
