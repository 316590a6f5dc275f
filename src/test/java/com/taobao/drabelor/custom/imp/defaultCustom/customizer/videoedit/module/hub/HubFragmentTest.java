package com.taobao.drabelor.custom.imp.defaultCustom.customizer.videoedit.module.hub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.MediaEditorSessionFactory;
import com.taobao.taopai.container.edit.comprovider.ProviderDelegate;
import com.taobao.taopai.container.module.fragment.CustomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
        List<Object> opened = new ArrayList<>();
        sessions.registerPlugin(new CustomPlugin() {
            @Override
            public void excute(Object info, PluginResultCallback result) {
                opened.add(((Map<?, ?>) info).get("module_name"));
            }

            @Override
            public String getName() {
                return "plugin_video_editor_module";
            }
        });
        MediaEditorSession session = sessions.createSession();

        CustomizerHubModule module = (CustomizerHubModule) new CustomizerModuleProvider().onCreateModule("customizer_hub");
        module.setEditorSession(session);
        module.setDrabelorParams(new DrabelorParams());
        CustomFragment fragment = module.createFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        HubFragment hub = (HubFragment) fragment;
        assertEquals(3, hub.toolSetLayout.getChildCount());
        hub.toolSetLayout.getChildAt(0).performClick();
        assertEquals(List.of("Filter"), opened);
        assertEquals(View.VISIBLE, hub.editTopBar.getVisibility());
        assertEquals(View.GONE, hub.toolSetLayout.getVisibility());
        assertEquals(activity.getString(com.taobao.drabelor.business.StringIds.drabelor_edit_filter), hub.moduleNameView.getText().toString());
    }
}
