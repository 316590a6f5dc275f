/*
 * Robolectric tests of BudgetEditActivity. The activity takes its campaigns as a JSON array in the
 * confirmJson extra and returns the edited list, under the same extra name, in a result with
 * RET_CODE_CONFIRM. Each campaign row is a child of budget_edit_container whose tag is its
 * BudgetEditActivity.ItemVH holder, and the tests change the holder's switch and text field either
 * directly or with Finger taps. The first test shows that a budget of 10 is refused and 500 is
 * accepted. The second fills three rows, leaves the last one empty, taps its switch, and checks
 * the setupBudget and setupHasBudget values that come back.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** kua-20: the budget editor lists the campaigns it is given; confirm refuses a limit out of range and returns a valid one. */
@RunWith(RobolectricTestRunner.class)
public class BudgetEditActivityTest {

    @Test
    public void confirmReturnsTheEditedBudget() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BudgetEditActivity.class)
                .putExtra("confirmJson", "[{\"campaignId\":\"9\",\"campaignName\":\"Plan nine\",\"hasBudget\":\"1\",\"budgetFormat\":\"100\"}]");
        BudgetEditActivity edit = Robolectric.buildActivity(BudgetEditActivity.class, intent).setup().get();
        assertTrue(LocalMtop.shownTexts(edit).toString(), LocalMtop.shownTexts(edit).contains("Plan nine"));
        ViewGroup cells = edit.findViewById(R.id.budget_edit_container);
        // The row's tag is its holder, which gives the test the row's switch, field and icons
        // without looking up ids.
        BudgetEditActivity.ItemVH cell = (BudgetEditActivity.ItemVH) cells.getChildAt(0).getTag();
        // The two budget-kind options are checked only after the switch is turned on.
        cell.switchOpen.setChecked(true);
        assertTrue(LocalMtop.onScreen(edit, "标准投放") && LocalMtop.onScreen(edit, "智能化均匀投放"));
        // the help icons beside the two budget kinds show an image
        assertTrue(cell.infoStan.getDrawable() != null && cell.infoStan.getDrawable().getIntrinsicWidth() > 0);
        assertTrue(cell.infoInte.getDrawable() != null && cell.infoInte.getDrawable().getIntrinsicWidth() > 0);

        cell.editText.setText("10");
        edit.findViewById(R.id.toolbar_confirm_tv).performClick();
        // A budget of 10 is refused, so confirm leaves the screen open.
        assertFalse(edit.isFinishing());

        cell.editText.setText("500");
        edit.findViewById(R.id.toolbar_confirm_tv).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(BudgetEditActivity.RET_CODE_CONFIRM, shadowOf(edit).getResultCode());
        String json = shadowOf(edit).getResultIntent().getStringExtra("confirmJson");
        // The budget comes back as the string "500", and setupHasBudget is "1" because the switch
        // is on.
        assertTrue(json, json.contains("\"setupBudget\":\"500\"") && json.contains("\"setupHasBudget\":\"1\""));
    }

    /** Three campaigns stand one under another and a finger edits each; an empty budget says so in words, its switch hides the field, 确定 saves. */
    @Test
    public void aFingerEditsAndSavesThreeCampaigns() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BudgetEditActivity.class).putExtra("confirmJson",
                "[{\"campaignName\":\"A\",\"hasBudget\":\"1\"},{\"campaignName\":\"B\",\"hasBudget\":\"1\"},{\"campaignName\":\"C\",\"hasBudget\":\"1\"}]");
        BudgetEditActivity edit = Robolectric.buildActivity(BudgetEditActivity.class, intent).setup().get();
        ScrollView sv = edit.findViewById(R.id.budget_edit_sv);
        ViewGroup cells = edit.findViewById(R.id.budget_edit_container);
        for (int i = 0; i < 3; i++) {
            BudgetEditActivity.ItemVH cell = (BudgetEditActivity.ItemVH) cells.getChildAt(i).getTag();
            // The row's top is scrolled to the top of the viewport and the looper is idled, so the
            // tap lands on a field that is on screen.
            sv.scrollTo(0, cells.getChildAt(i).getTop());
            shadowOf(Looper.getMainLooper()).idle();
            // Having focus after the tap shows the touch reached the field and not some other
            // view.
            assertTrue("cell " + i, Finger.tap(cell.editText) && cell.editText.hasFocus());
            // Row 0 gets "100", row 1 gets "200", and row 2 is left empty.
            cell.editText.setText(i < 2 ? (i + 1) + "00" : "");
        }
        BudgetEditActivity.ItemVH last = (BudgetEditActivity.ItemVH) cells.getChildAt(2).getTag();
        // The empty third field shows a non-empty error text, and the switch carries a text label.
        assertTrue(last.valErr.isShown() && last.valErr.getText().length() > 0 && last.switchOpen.getText().length() > 0);
        // each help icon stands beside its option
        assertTrue(last.infoStan.getLeft() >= last.opStan.getRight() && last.infoInte.getLeft() >= last.opInte.getRight());
        Finger.tap(last.switchOpen);
        // After the tap the third field is no longer shown.
        assertFalse(last.editText.isShown());

        // title, 取消 and 确定 share one bar
        ViewGroup bar = edit.findViewById(R.id.toolbar);
        // The confirm button's top lies above the title's bottom, so the two sit in the same row
        // of the bar.
        assertTrue(bar.findViewById(R.id.toolbar_confirm_tv).getTop() < bar.findViewById(R.id.toolbar_title).getBottom());
        Finger.tap(bar.findViewById(R.id.toolbar_confirm_tv));
        assertEquals(BudgetEditActivity.RET_CODE_CONFIRM, shadowOf(edit).getResultCode());
        String json = shadowOf(edit).getResultIntent().getStringExtra("confirmJson");
        // The first two rows return 100 and 200, and the switched row returns setupHasBudget "0".
        assertTrue(json, json.contains("\"setupBudget\":\"100\"") && json.contains("\"setupBudget\":\"200\"") && json.contains("\"setupHasBudget\":\"0\""));
    }
}
