/*
 * Starts the mock case screen under Robolectric and checks what its list shows and what it stores.
 * Two tests run against a local mock server that answers by request path, and load the cases for
 * the id in the starting intent or in a new intent. The other two start from cases already stored
 * in the shared preferences, untick a case, pause and stop the screen, and then check the stored
 * selection or the XML file on disk.
 */
package com.tmall.wireless.disguiser.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * tmall-1: the mock screen lists the cases the mock server answers for a case id, and the stored cases with their
 * switches; unticking a case drops it and its API from the stored selection.
 */
@RunWith(RobolectricTestRunner.class)
public class MockCaseActivityTest {

    @Test
    public void listsTheCasesTheMockServerAnswers() throws Exception {
        // These are two cases, yet the list later holds three rows. The list always shows one row
        // more than there are cases, just as one stored case gives two rows further down.
        String cases = "{\"errCode\":0,\"model\":[{\"id\":\"c1\",\"api\":\"/a/\",\"comment\":\"Case one\"},"
                + "{\"id\":\"c2\",\"api\":\"/b/\",\"comment\":\"Case two\"}]}";
        // Only the case-list path gets the cases, and every other path gets an empty JSON object.
        try (LocalMtop server = new LocalMtop(path -> "/api/easymock/getTestCaseListById".equals(path) ? cases : "{}")) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockCaseActivity.class).putExtra("id", "7");
            MockCaseActivity activity = Robolectric.buildActivity(MockCaseActivity.class, intent).setup().get();
            ListView list = activity.findViewById(R.id.mock_configuration_list);
            LocalMtop.waitUntil(() -> list.getAdapter().getCount() == 3);
            // The request to the case-list path carries the id from the intent extra.
            assertTrue(server.await("getTestCaseListById").contains("id=7"));
            assertTrue(LocalMtop.onScreen(activity, "Case two"));
        }
    }

    @Test
    public void aNewIntentsCaseIdIsTheOneLoaded() throws Exception {
        try (LocalMtop server = new LocalMtop("{\"errCode\":0,\"model\":[]}")) {
            ActivityController<MockCaseActivity> controller = Robolectric.buildActivity(MockCaseActivity.class).setup();
            // The first launch has no id extra. The id delivered by newIntent becomes the current
            // case id and is the one sent to the server.
            controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), MockCaseActivity.class).putExtra("id", "8"));
            assertEquals("8", CaseIdStore.getCurrentCaseId());
            assertTrue(server.await("getTestCaseListById").contains("id=8"));
        }
    }

    @Test
    public void listsStoredCasesAndSavesUntick() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.tmall.wireless_disguiser_preference", Context.MODE_PRIVATE);
        // Seeds one stored case that is selected, with its API switched on. The case's api
        // /Mtop.Ad.List/ appears in the open set as mtop.ad.list, with the slashes dropped and the
        // text lowercased.
        prefs.edit()
                .putString("key_mock_configurations", "{\"errCode\":0,\"model\":[{\"id\":\"c1\",\"api\":\"/Mtop.Ad.List/\",\"comment\":\"Case one\"}]}")
                .putStringSet("key_mock_configurations_selected_id", Collections.singleton("c1"))
                .putStringSet("key_disguiser_test_open", Collections.singleton("mtop.ad.list"))
                .commit();

        ActivityController<MockCaseActivity> controller = Robolectric.buildActivity(MockCaseActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.mock_configuration_list);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the first case, because row 0 is the extra row.
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("Case one", ((TextView) row.findViewById(R.id.mock_configuration_comment_text)).getText().toString());
        CheckBox mock = row.findViewById(R.id.mock_configuration_checkbox);
        assertTrue(mock.isChecked());

        // The stored sets are checked only after pause and stop. By then both the case id and its
        // API must be gone from them.
        mock.performClick();
        controller.pause().stop();
        assertFalse(prefs.getStringSet("key_mock_configurations_selected_id", null).contains("c1"));
        assertTrue(prefs.getStringSet("key_disguiser_test_open", null).isEmpty());
    }

    /** An untick that changes nothing else is written to the preferences file too. */
    @Test
    public void anUntickAloneReachesThePreferencesFile() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.tmall.wireless_disguiser_preference", Context.MODE_PRIVATE);
        // The fuzz keys are seeded as well, so the untick is the only change to the stored state.
        prefs.edit()
                .putString("key_mock_configurations", "{\"errCode\":0,\"model\":[{\"id\":\"c1\",\"api\":\"/Mtop.Ad.List/\",\"comment\":\"Case one\"}]}")
                .putStringSet("key_mock_configurations_selected_id", Collections.singleton("c1"))
                .putStringSet("key_disguiser_test_open", Collections.singleton("mtop.ad.list"))
                .putBoolean("key_global_fuzz", false)
                .putStringSet("key_disguiser_fuzz_open", Collections.emptySet())
                .putStringSet("key_fuzz_configurations_selected_id", Collections.emptySet())
                .commit();

        ActivityController<MockCaseActivity> controller = Robolectric.buildActivity(MockCaseActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.mock_configuration_list);
        ((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.mock_configuration_checkbox)).performClick();
        controller.pause().stop();
        // Waits for queued asynchronous preference writes to finish, so the XML file on disk is up
        // to date before it is read.
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");

        File file = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/com.tmall.wireless_disguiser_preference.xml");
        // The file is read as text, and after the untick no string element may hold c1.
        assertFalse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("<string>c1</string>"));
    }
}
