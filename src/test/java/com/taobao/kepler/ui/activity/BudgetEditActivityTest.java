package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.taobao.kepler.R;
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
        BudgetEditActivity.ItemVH cell = (BudgetEditActivity.ItemVH) cells.getChildAt(0).getTag();
        cell.switchOpen.setChecked(true);
        assertTrue(LocalMtop.onScreen(edit, "标准投放") && LocalMtop.onScreen(edit, "智能化均匀投放"));
        // the help icons beside the two budget kinds show an image
        assertTrue(cell.infoStan.getDrawable() != null && cell.infoStan.getDrawable().getIntrinsicWidth() > 0);
        assertTrue(cell.infoInte.getDrawable() != null && cell.infoInte.getDrawable().getIntrinsicWidth() > 0);

        cell.editText.setText("10");
        edit.findViewById(R.id.toolbar_confirm_tv).performClick();
        assertFalse(edit.isFinishing());

        cell.editText.setText("500");
        edit.findViewById(R.id.toolbar_confirm_tv).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(BudgetEditActivity.RET_CODE_CONFIRM, shadowOf(edit).getResultCode());
        String json = shadowOf(edit).getResultIntent().getStringExtra("confirmJson");
        assertTrue(json, json.contains("\"setupBudget\":\"500\"") && json.contains("\"setupHasBudget\":\"1\""));
    }
}
