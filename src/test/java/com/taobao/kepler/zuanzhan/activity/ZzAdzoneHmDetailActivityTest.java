/*
 * Opens the ad-zone detail screen while LocalMtop gives every path the same answer: an ad-zone
 * record and a single crowd row. Buttons are pressed with Finger.tap. tapAndNext then reads the
 * intent started by the tap from Robolectric's shadow and returns the target class name. The
 * header's edit and effect buttons and the crowd row's edit button are each checked against the
 * screen they open.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzCrossListCell;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad-zone detail's edit and effect buttons, and a crowd row's edit button, take a finger's tap. */
@RunWith(RobolectricTestRunner.class)
public class ZzAdzoneHmDetailActivityTest {

    @After
    public void tearDown() throws Exception {
        TestAccounts.signOut();
    }

    private static String tapAndNext(ZzAdzoneHmDetailActivity activity, View button) {
        Finger.tap(button);
        // getNextStartedActivity takes the intent off the shadow's queue, so each tap is checked
        // against its own intent only.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when the tap started nothing, so assertEquals reports a mismatch instead of
        // throwing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void editAndEffectButtonsOpenTheirScreens() throws Exception {
        // The one answer holds both the ad-zone DTO and its crowd list, whatever API is asked.
        try (LocalMtop mtop = new LocalMtop(path -> LocalMtop.ok("{\"mAdzoneHmDTO\":{\"adzoneHmId\":1,\"campaignId\":5,\"adgroupId\":9,\"adzoneName\":\"zone a\"},"
                + "\"mCrowdHmListFieldCompositeDTO\":{\"fieldList\":[],\"mCrowdHmDTOList\":[{\"crowHmId\":7,\"crowdName\":\"fans\",\"reportDataList\":[]}]}}"))) {
            TestAccounts.signInRestored();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzAdzoneHmDetailActivity.class)
                    .putExtra("JSON0", "{\"adzoneHmId\":1,\"campaignId\":5,\"adgroupId\":9}")
                    .putExtra("CLASS0", "com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO");
            ZzAdzoneHmDetailActivity activity = Robolectric.buildActivity(ZzAdzoneHmDetailActivity.class, intent).setup().get();
            ListView list = activity.findViewById(R.id.camp_list);
            // Waits for the effect button and for more than one entry in the list.
            waitUntil(() -> activity.findViewById(R.id.effect_btn) != null && list.getCount() > 1);
            // The edit button is looked up in the effect button's parent, because the crowd row
            // has an edit_btn of its own.
            View header = (View) activity.findViewById(R.id.effect_btn).getParent();
            assertEquals(ZzCrowdEditActivity.class.getName(), tapAndNext(activity, header.findViewById(R.id.edit_btn)));
            assertEquals(ZzAdzoneHmEffectActivity.class.getName(), tapAndNext(activity, header.findViewById(R.id.effect_btn)));
            list.setSelection(list.getCount() - 1);   // scrolled down to the crowd row, as a person does
            // A one-element array lets the lambda below store the row it finds.
            View[] row = new View[1];
            waitUntil(() -> {
                // Crowd rows are recognised by a ZzCrossListCell tag; the last match among the
                // laid-out children wins.
                for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).getTag() instanceof ZzCrossListCell) row[0] = list.getChildAt(i);
                return row[0] != null && row[0].getBottom() <= list.getHeight();   // scrolled fully into view
            });
            assertEquals(ZzCrowdAdzoneEditActivity.class.getName(), tapAndNext(activity, row[0].findViewById(R.id.edit_btn)));
        }
    }
}
