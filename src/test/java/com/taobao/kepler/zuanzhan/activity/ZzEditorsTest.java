/*
 * Builds three editors directly from DTOs, with no server. The name editor, opened on an adgroup,
 * must keep a rejected append out of the text and explain why in a toast. The crowd bid editor
 * shows the crowd's name, switches to the custom option on tap, and shows an empty title when
 * opened without a DTO. The budget editor, opened on a campaign, must refuse to save a cleared
 * budget.
 */
package com.taobao.kepler.zuanzhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The display-ads editors open on the DTO they are given and hold their input to its rules. */
@RunWith(RobolectricTestRunner.class)
public class ZzEditorsTest {

    /**
     * Serializes the DTO into the JSON0 extra with its runtime class name in CLASS0. A null DTO
     * leaves both extras out, which is how the empty-editor case is built.
     */
    private static Intent intent(Class<?> cls, Object dto) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (dto != null) {
            intent.putExtra("JSON0", JSON.toJSONString(dto));
            intent.putExtra("CLASS0", dto.getClass().getName());
        }
        return intent;
    }

    @Test
    public void nameEditorRefusesForbiddenCharactersAndLongNames() {
        ZzGetAdgroupByIdResponseData adgroup = new ZzGetAdgroupByIdResponseData();
        adgroup.adgroupName = "spring";
        ZzEditActivity activity = Robolectric.buildActivity(ZzEditActivity.class,
                intent(ZzEditActivity.class, adgroup)).setup().get();
        EditText edit = activity.findViewById(R.id.edit_text);
        assertEquals("spring", edit.getText().toString());
        // The toolbar title shows which editing mode the adgroup DTO selected.
        assertTrue(((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString().contains("单元名称编辑"));

        // Editable.append runs through the field's input filters, so a rejected character never
        // reaches the text.
        edit.getText().append("@");
        assertEquals("spring", edit.getText().toString());
        assertEquals("只能输入汉字、字母、数字、下划线", ShadowToast.getTextOfLatestToast());

        // The underscore, the CJK character and the digit are all accepted, bringing the text to 9
        // characters.
        edit.getText().append("_秋1");
        assertEquals("spring_秋1", edit.getText().toString());
        // 9 plus 26 letters makes 35, over the 32 limit. The whole append is refused rather than
        // cut to fit, so the text stays at 9 characters.
        edit.getText().append("abcdefghijklmnopqrstuvwxyz");
        assertEquals("spring_秋1", edit.getText().toString());
        assertEquals("最多32个字符", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void crowdBidEditorShowsTheCrowdAndSwitchesToCustomOnTap() {
        CrowdHmDTO crowd = new CrowdHmDTO();
        crowd.crowdName = "visitors";
        crowd.crowHmId = 3L;
        ZzCrowdEditActivity activity = Robolectric.buildActivity(ZzCrowdEditActivity.class,
                intent(ZzCrowdEditActivity.class, crowd)).setup().get();
        assertEquals("visitors", ((TextView) activity.findViewById(R.id.crowd_title)).getText().toString());
        activity.findViewById(R.id.crowd_edit).performClick();
        // Tapping the crowd row must check radio1, the option the test treats as the custom bid.
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.radio1)).isChecked());

        // Without a DTO there is nothing to edit: the page shows its error state only.
        ZzCrowdEditActivity empty = Robolectric.buildActivity(ZzCrowdEditActivity.class,
                intent(ZzCrowdEditActivity.class, null)).setup().get();
        // With no DTO, the expected outcome is an empty title, not a crash.
        assertEquals("", ((TextView) empty.findViewById(R.id.crowd_title)).getText().toString());
    }

    @Test
    public void budgetEditorOpensForAnyPayTypeAndAsksForABudgetWhenCleared() {
        ZzGetCampaignByIdResponseData campaign = new ZzGetCampaignByIdResponseData();
        // editTo 0 with a budgetFormat opens the budget editor. Pay type 4 checks that an unusual
        // pay type does not stop it opening.
        campaign.editTo = 0;
        campaign.budgetFormat = "300";
        campaign.campaignPayType = 4;
        ZzEditActivity activity = Robolectric.buildActivity(ZzEditActivity.class,
                intent(ZzEditActivity.class, campaign)).setup().get();
        EditText edit = activity.findViewById(R.id.edit_text);
        assertEquals("300", edit.getText().toString());

        // Clearing the field and then pressing the toolbar's right button submits an empty budget,
        // which must be rejected with a prompt toast.
        Finger.tap(activity.findViewById(R.id.search_delete));
        Finger.tap(activity.mBinding.toolbar.getRightBtn());
        assertEquals("请输入日预算", ShadowToast.getTextOfLatestToast());
    }
}
