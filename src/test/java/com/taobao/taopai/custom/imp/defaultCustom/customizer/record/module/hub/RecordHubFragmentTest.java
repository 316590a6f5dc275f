/*
 * Launches the record activity from its page URL, then digs out the record fragment from the
 * content view and the hub from the hub container in that fragment's child manager. The first
 * check sends a back key to the hub's view and expects a new quit dialog on screen. The second
 * cycles pause, resume and pause, then expects the hub's view not to have become focusable in
 * touch mode. The third opens the message-UI record page and adds a filter effect through the
 * hub's session. The page must not start finishing. Each check drives the lifecycle to destroy at
 * the end.
 */
package com.taobao.taopai.custom.imp.defaultCustom.customizer.record.module.hub;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.taobao.kepler.R;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.record.fragment.TPRecordActivity;
import com.taobao.taopai.container.edit.mediaeditor.EffectEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.common.DrabelorUrls;

/**
 * tp-15: the record page's customizer puts the record hub into its hub container; the back key
 * on the hub asks before leaving the recording; the new record page takes a filter change.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordHubFragmentTest {

    @Test
    public void recordPageShowsTheHubAndBackAsksToQuit() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.VIDEO_TP_RECORD_PAGE_URL))
                .setClassName("com.taobao.kepler", TPRecordActivity.class.getName());
        // setup() runs create, start and resume, so the fragments and their views exist right
        // after it.
        ActivityController<TPRecordActivity> controller = Robolectric.buildActivity(TPRecordActivity.class, intent).setup();
        TPRecordActivity activity = controller.get();
        Fragment record = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The hub sits in the record fragment's child manager, not in the activity's manager.
        Fragment hub = record.getChildFragmentManager().findFragmentById(R.id.drabelor_hub_container);
        assertTrue(hub instanceof RecordHubFragment);

        // Lets delayed main-looper work of up to 300 ms run first, so the hub is ready for keys.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The dialog shown before the key is kept, so a dialog left over from setup cannot pass
        // the check.
        Dialog before = ShadowDialog.getLatestDialog();
        // Only ACTION_UP is sent, and the quit dialog must come from that event alone.
        hub.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit != null && quit != before && quit.isShowing());
        controller.pause().stop().destroy();
    }

    @Test
    public void hubPausedRightAfterResumingDoesNotTakeFocusLater() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.VIDEO_TP_RECORD_PAGE_URL))
                .setClassName("com.taobao.kepler", TPRecordActivity.class.getName());
        ActivityController<TPRecordActivity> controller = Robolectric.buildActivity(TPRecordActivity.class, intent).setup();
        Fragment record = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        Fragment hub = record.getChildFragmentManager().findFragmentById(R.id.drabelor_hub_container);

        // Resume queues delayed work on the hub, and the pause right after it must stop that work
        // from taking effect.
        controller.pause().resume().pause();
        // 300 ms is long enough for the delayed work to have run if the pause had not stopped it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(hub.getView().isFocusableInTouchMode());
        controller.stop().destroy();
    }

    @Test
    public void newRecordPageTakesAFilterChange() {
        // The use_message_ui=true query selects the new record page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DrabelorUrls.VIDEO_TP_RECORD_PAGE_URL + "?use_message_ui=true"))
                .setClassName("com.taobao.kepler", TPRecordActivity.class.getName());
        ActivityController<TPRecordActivity> controller = Robolectric.buildActivity(TPRecordActivity.class, intent).setup();
        Fragment record = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecordHubFragment hub = (RecordHubFragment) record.getChildFragmentManager().findFragmentById(R.id.drabelor_hub_container);

        EffectEditor.EffectItem filter = new EffectEditor.EffectItem();
        // A filter item with an empty filter resource is enough to go through the effect path.
        filter.type = EffectEditor.EffectItem.TYPE_FILTER;
        filter.data = new FilterRes1();
        // The effect goes through the editor session held by the hub's module, the same path the
        // page's own controls use.
        hub.module.editorSession.getEffectEditor().addEffect(filter);
        shadowOf(Looper.getMainLooper()).idle();
        // The page still running after the posted work shows the filter change was taken without
        // closing the page.
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
