/*
 * Two tests of the editor's hub fragment. The first builds a session by hand and registers a
 * plugin under the editor-module plugin name to record which module the session asks to open. It
 * then creates the hub through the customizer provider and taps the first tool. The second opens
 * the whole preview page against a local server that answers category, material-list and zip
 * requests. It opens the filter tool, waits for the downloads and applies the filter at index 2.
 * Both idle the main looper after attaching fragments, so that posted work runs before the
 * assertions.
 */
package com.taobao.drabelor.custom.imp.defaultCustom.customizer.videoedit.module.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.container.edit.impl.modules.filter.FilterPanelFragment;
import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.taopai.business.SocialVideoPreviewActivityRefactor;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.MediaEditorSessionFactory;
import com.taobao.taopai.container.edit.comprovider.ProviderDelegate;
import com.taobao.taopai.container.module.fragment.CustomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.common.DrabelorUrls;
import app.customizer.hub.CustomizerHubModule;
import app.customizer2.CustomizerModuleProvider;
import app.export2.MediaFactory;
import app.export2.SessionClient;
import app.export2.SessionFactory;
import app.plugin.api.CustomPlugin;
import control.PlayerTrackAdapter;
import editor2.PlayerCallbackHub;

/**
 * drb-4: the editor's hub module (as the customizer provider makes it) shows the configured tool set
 * (filter, cut, music); tapping a tool asks the session to open that module and shows its title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class HubFragmentTest {

    @Test
    public void toolOpensItsModule() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MediaFactory factory = SessionFactory.bootstrap(activity, new Intent(), null);
        SessionClient client = factory.createSessionClient();
        ProviderDelegate provider = new ProviderDelegate();
        provider.setSupply(new PlayerTrackAdapter(new PlayerCallbackHub(factory.createPlayer(client, null))));
        MediaEditorSessionFactory sessions = new MediaEditorSessionFactory(client, client.getProject(), provider);
        // Collects the module_name of each open request the session sends to the plugin; one tap
        // should add exactly one entry.
        List<Object> opened = new ArrayList<>();
        // getName returns the name the session uses for this plugin, so excute below receives the
        // session's module-open requests.
        sessions.registerPlugin(new CustomPlugin() {
            @Override
            public void excute(Object info, PluginResultCallback result) {
                // info is cast to a Map, so a payload of any other type throws ClassCastException
                // here.
                opened.add(((Map<?, ?>) info).get("module_name"));
            }

            @Override
            public String getName() {
                return "plugin_video_editor_module";
            }
        });
        MediaEditorSession session = sessions.createSession();

        // The cast fails if the provider returns some other module type for the customizer_hub
        // key.
        CustomizerHubModule module = (CustomizerHubModule) new CustomizerModuleProvider().onCreateModule("customizer_hub");
        module.setEditorSession(session);
        module.setDrabelorParams(new DrabelorParams());
        CustomFragment fragment = module.createFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        HubFragment hub = (HubFragment) fragment;
        // Three tools are configured: filter, cut and music.
        assertEquals(3, hub.toolSetLayout.getChildCount());
        // Child 0 is the Filter tool. Tapping it should record exactly "Filter", show the top bar
        // with the filter title and hide the tool set.
        hub.toolSetLayout.getChildAt(0).performClick();
        assertEquals(List.of("Filter"), opened);
        assertEquals(View.VISIBLE, hub.editTopBar.getVisibility());
        assertEquals(View.GONE, hub.toolSetLayout.getVisibility());
        assertEquals(activity.getString(com.taobao.drabelor.business.StringIds.drabelor_edit_filter), hub.moduleNameView.getText().toString());
    }

    /** On the preview page, the hub's filters download their zips (no music picker opened before) and a tap applies one with its folder. */
    @Test
    public void filtersDownloadAndApply() throws Exception {
        // a zip holding the folder lut/
        String zip = "PK\3\4\n" + "\0".repeat(21) + "\4\0\0\0lut/";
        // The server answers by path: any path ending in .zip gets the zip body. A path containing
        // "category" gets one category with id 11. Every other path gets a list of two materials,
        // f1 and f2, whose resourceUrl points back at this server through the kepler.mtop.base
        // property. try-with-resources closes the server when the test ends.
        try (LocalMtop server = new LocalMtop(path -> path.endsWith(".zip") ? zip : LocalMtop.ok(path.contains("category")
                ? "{\"module\":[{\"categoryId\":\"11\"}]}" : "{\"materialList\":[{\"id\":1,\"name\":\"f1\",\"resourceUrl\":\""
                + System.getProperty("kepler.mtop.base") + "/f1.zip\"},{\"id\":2,\"name\":\"f2\",\"resourceUrl\":\""
                + System.getProperty("kepler.mtop.base") + "/f2.zip\"}]}"))) {
            // elements is a JSON list holding one temporary mp4 path, encoded as a single query
            // value.
            Uri uri = Uri.parse(DrabelorUrls.SOCIAL_VIDEO_PREVIEW_PAGE_REFACTOR_URL + "?elements="
                    + Uri.encode("[{\"fileUrl\":\"" + File.createTempFile("clip", ".mp4").getPath() + "\"}]"));
            SocialVideoPreviewActivityRefactor page = Robolectric.buildActivity(SocialVideoPreviewActivityRefactor.class,
                    new Intent(Intent.ACTION_VIEW, uri)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ((HubFragment) page.getSupportFragmentManager().findFragmentById(R.id.drabelor_hub_container))
                    .toolSetLayout.findViewWithTag("Filter").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            FilterPanelFragment panel = (FilterPanelFragment) page.getSupportFragmentManager().findFragmentById(R.id.edit_container);
            // The list fills asynchronously, so waitUntil polls until the panel lists three
            // filters and the one at index 2, which is f2 per the assertion below, has status 1.
            LocalMtop.waitUntil(() -> panel.filterList.size() == 3 && panel.filterList.get(2).status == 1);

            // Tapping the image of row 2 applies that filter; the first type_filter effect then
            // carries its FilterRes1.
            panel.filterRecyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.filter_imageview).performClick();
            FilterRes1 applied = (FilterRes1) panel.effectEditor.getEffects("type_filter").get(0).data;
            assertEquals("f2", applied.name);
            // dirPath must be the folder the zip was unpacked into, which holds the lut directory.
            assertTrue(new File(applied.dirPath, "lut").isDirectory());
        }
    }
}
