/*
 * Opens the campaign edit screen twice, each time from a ZzGetCampaignByIdResponseData built by
 * campaign and packed by intent, with no server or sign-in. Each run checks the name and budget
 * and which end-date and spread-type radios the DTO selects.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.R;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The campaign edit screen opens on the DTO it is given and shows its state. */
@RunWith(RobolectricTestRunner.class)
public class ZzCampaignEditActivityTest {

    /**
     * Packs any DTO as JSON in JSON0 and its class name in CLASS0, the pair of extras the screens
     * in these tests are opened with.
     */
    private static Intent intent(Class<?> cls, Object dto) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("JSON0", JSON.toJSONString(dto));
        intent.putExtra("CLASS0", dto.getClass().getName());
        return intent;
    }

    /**
     * Only the end date and spread type vary; id, name, budget and start date stay fixed.
     */
    private static ZzGetCampaignByIdResponseData campaign(String endTime, int spreadType) {
        ZzGetCampaignByIdResponseData dto = new ZzGetCampaignByIdResponseData();
        dto.campaignId = 7L;
        dto.campaignName = "autumn";
        dto.budgetFormat = "300";
        dto.startTime = "2026-01-01";
        dto.endTime = endTime;
        dto.spreadType = spreadType;
        return dto;
    }

    @Test
    public void campaignEditShowsNameBudgetAndTheRadiosOfItsDto() {
        // setup() runs the full start-up, so the views already hold the DTO's values.
        ZzCampaignEditActivity open = Robolectric.buildActivity(ZzCampaignEditActivity.class,
                intent(ZzCampaignEditActivity.class, campaign("2199-01-01", 1))).setup().get();
        assertEquals("autumn", ((TextView) open.findViewById(R.id.camp_name)).getText().toString());
        assertEquals("300", ((TextView) open.findViewById(R.id.budget)).getText().toString());
        // the sentinel end date means no end date; spread type 1 is "as soon as possible"
        assertTrue(((RadioButton) open.findViewById(R.id.radio_btn_undefine)).isChecked());
        assertTrue(((RadioButton) open.findViewById(R.id.radio_btn_soon)).isChecked());

        // A real end date selects the custom-range radio, and spread type 2 selects the uniform
        // one.
        ZzCampaignEditActivity ranged = Robolectric.buildActivity(ZzCampaignEditActivity.class,
                intent(ZzCampaignEditActivity.class, campaign("2026-03-01", 2))).setup().get();
        assertTrue(((RadioButton) ranged.findViewById(R.id.radio_btn_custom)).isChecked());
        assertTrue(((RadioButton) ranged.findViewById(R.id.radio_btn_uniform)).isChecked());
    }
}
