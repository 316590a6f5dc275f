/*
 * Starts EditorOpActivity with intents from its buildIntent (the field's JSON, its response class
 * name, a TYPE and a title) plus a PAGE extra naming the opening editor. It then checks the value
 * shown and what a tap on the toolbar's right button sends to a LocalMtop server. Requests are
 * read back with await and URL-decoded before matching, and toasts and dialogs are read from
 * Robolectric's shadows. tearDown closes the server and signs out.
 */
package com.taobao.kepler.editor.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;
import com.taobao.kepler.network.response.GetAdgroupByIdResponseData;
import com.taobao.kepler.network.response.GetCampaignByIdResponseData;
import com.taobao.kepler.video.widget.CustomDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import analytics.PageTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** k-editor-3: the field editor picks its page from PAGE/TYPE, shows the value and saves the typed one. */
@RunWith(RobolectricTestRunner.class)
public class EditorOpActivityTest {
    /**
     * Set by the tests that save; tearDown closes it only when set.
     */
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    /**
     * TYPE 1 with the campaign editor's page name selects the campaign name page, filled from the
     * JSON's campaignName.
     */
    private static EditorOpActivity openNameEditor() {
        Intent intent = EditorOpActivity.buildIntent(RuntimeEnvironment.getApplication(),
                "{\"campaignId\":42,\"campaignName\":\"Spring\"}", GetCampaignByIdResponseData.class.getName(), 1, "计划名称")
                .putExtra("PAGE", PageTracker.getPageName(CampEditorActivity.class));
        return Robolectric.buildActivity(EditorOpActivity.class, intent).setup().get();
    }

    @Test
    public void theNameEditorSendsTheTypedNameAndCloses() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop(LocalMtop.ok("{}"));
        EditorOpActivity activity = openNameEditor();
        EditText name = activity.findViewById(R.id.edit_text);
        assertEquals("Spring", name.getText().toString());
        // The page name the activity reports follows from the PAGE and TYPE pair chosen in
        // openNameEditor.
        assertEquals("Page_Campaign_EditName", activity.getPageNameV2());

        name.setText("Summer");
        // The toolbar's right button is the save action; performClick calls its listener without
        // touch dispatch.
        activity.mPage.mEditHolder.toolbar.getRightBtn().performClick();
        String sent = URLDecoder.decode(server.await("updateCampaignName"), "UTF-8");
        // The request must carry both the typed name and the campaign id from the JSON.
        assertTrue(sent, sent.contains("Summer") && sent.contains("42"));
        // The screen finishes only after the answer is handled on the main thread, so the test
        // polls for it.
        LocalMtop.waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyNameIsRefusedAndAnUnknownPageCloses() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop(LocalMtop.ok("{}"));
        EditorOpActivity activity = openNameEditor();
        ((EditText) activity.findViewById(R.id.edit_text)).setText("");
        activity.mPage.mEditHolder.toolbar.getRightBtn().performClick();
        // An empty name is stopped before any request: the screen shows a toast and stays open.
        assertEquals("计划名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(server.asked("updateCampaignName"));
        assertFalse(activity.isFinishing());

        // With a PAGE the activity does not know and no other extras, it finishes during setup.
        EditorOpActivity unknown = Robolectric.buildActivity(EditorOpActivity.class,
                new Intent().putExtra("PAGE", "Page_Nowhere")).setup().get();
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void theMobileRateBarsShowARateAbove100AndOkSendsIt() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop(LocalMtop.ok("{}"));
        // TYPE 7 on the ad-group page opens the mobile-rate editor, loaded with mobilePriceRate
        // 120 and mobileRateType 0.
        EditorOpActivity rate = Robolectric.buildActivity(EditorOpActivity.class, EditorOpActivity.buildIntent(RuntimeEnvironment.getApplication(),
                "{\"adgroupId\":7,\"defaultPrice\":\"1.00\",\"mobilePriceRate\":\"120\",\"mobileRateType\":0,\"campaignMobileRate\":\"100\"}",
                GetAdgroupByIdResponseData.class.getName(), 7, "移动出价比例")
                .putExtra("PAGE", PageTracker.getPageName(AdgEditorActivity.class))).setup().get();
        // The seek bar's progress holds the rate itself, so 120 sits above the 100 mark, and the
        // formula's right side shows the same number.
        assertEquals(120, ((SeekBar) rate.findViewById(R.id.edit_seekbar)).getProgress());
        assertEquals("120", ((TextView) rate.findViewById(R.id.formula_right)).getText().toString());
        // Saving without a change sends the loaded rate as the discount, written as a string.
        assertTrue(Finger.tap(rate.mPage.mEditHolder.toolbar.getRightBtn()));
        String sent = URLDecoder.decode(server.await("updateAdgroup"), "UTF-8");
        assertTrue(sent, sent.contains("\"discount\":\"120\""));

        // TYPE 4 on the campaign page is the platform editor; mobileDescr 1 with mobileDiscount
        // 120 sets its bar to 120 as well.
        EditorOpActivity plat = Robolectric.buildActivity(EditorOpActivity.class, EditorOpActivity.buildIntent(RuntimeEnvironment.getApplication(),
                "{\"campaignId\":42,\"mobileDescr\":1,\"mobileDiscount\":120}", GetCampaignByIdResponseData.class.getName(), 4, "投放平台")
                .putExtra("PAGE", PageTracker.getPageName(CampEditorActivity.class))).setup().get();
        assertEquals(120, ((SeekBar) plat.findViewById(R.id.edit_seekbar)).getProgress());
    }

    @Test
    public void theMobileRateFormulaShowsTheChosenRate() throws Exception {
        // No sign-in or server is needed here: the test only reads the formula after setup, and
        // nothing is sent.
        EditorOpActivity rate = Robolectric.buildActivity(EditorOpActivity.class, EditorOpActivity.buildIntent(RuntimeEnvironment.getApplication(),
                "{\"adgroupId\":7,\"defaultPrice\":\"1.00\",\"mobilePriceRate\":\"115\",\"mobileRateType\":0,\"campaignMobileRate\":\"100\"}",
                GetAdgroupByIdResponseData.class.getName(), 7, "移动出价比例")
                .putExtra("PAGE", PageTracker.getPageName(AdgEditorActivity.class))).setup().get();
        // 115 rather than 120 shows that the formula follows the loaded rate.
        assertEquals("115", ((TextView) rate.findViewById(R.id.formula_right)).getText().toString());
    }

    @Test
    public void theTypedMobileDiscountIsSent() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop(LocalMtop.ok("{}"));
        EditorOpActivity plat = Robolectric.buildActivity(EditorOpActivity.class, EditorOpActivity.buildIntent(RuntimeEnvironment.getApplication(),
                "{\"campaignId\":42,\"mobileDescr\":1,\"mobileDiscount\":120}", GetCampaignByIdResponseData.class.getName(), 4, "投放平台")
                .putExtra("PAGE", PageTracker.getPageName(CampEditorActivity.class))).setup().get();
        ((EditText) plat.findViewById(R.id.edit_plat_budget)).setText("150");
        // The value typed into the platform budget field, 150, is what goes out as the discount,
        // replacing the loaded 120.
        assertTrue(Finger.tap(plat.mPage.mEditHolder.toolbar.getRightBtn()));
        String sent = URLDecoder.decode(server.await("updateCampaignPlatform"), "UTF-8");
        assertTrue(sent, sent.contains("\"discount\":\"150\""));
    }

    @Test
    public void aRaisedPriceAsksAgainAfterAFailedSave() throws Exception {
        TestAccounts.signInStored();
        // Every call is answered with result 0 and an error tip, so the save fails and its tip is
        // shown as a toast.
        server = new LocalMtop(LocalMtop.ok("{\"result\":0,\"errorTip\":\"busy\"}"));
        // TYPE 6 on the ad-group page is the default-bid editor, loaded at 1.00.
        EditorOpActivity price = Robolectric.buildActivity(EditorOpActivity.class, EditorOpActivity.buildIntent(RuntimeEnvironment.getApplication(),
                "{\"adgroupId\":7,\"defaultPrice\":\"1.00\"}", GetAdgroupByIdResponseData.class.getName(), 6, "默认出价")
                .putExtra("PAGE", PageTracker.getPageName(AdgEditorActivity.class))).setup().get();
        ((EditText) price.findViewById(R.id.edit_prices)).setText("12.00");
        // The raised bid (1.00 to 12.00) makes the save show a CustomDialog before anything is
        // sent.
        assertTrue(Finger.tap(price.mPage.mEditHolder.toolbar.getRightBtn()));
        CustomDialog ask = (CustomDialog) ShadowDialog.getLatestDialog();
        // Confirming sends updateAdgroup, and the failure's errorTip "busy" comes back as a toast.
        assertTrue(Finger.tap(ask.mRightBtn));
        server.await("updateAdgroup");
        LocalMtop.waitUntil(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));

        // After the failed save, a second tap asks again: a new dialog, not the first one, is
        // showing.
        assertTrue(Finger.tap(price.mPage.mEditHolder.toolbar.getRightBtn()));
        assertTrue(ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
    }
}
