/*
 * Hosts the video edit page's customizer modules as fragments and ties them to one editor session.
 * The constructor takes the hub customizer from the customizer manager. setMediaEditManager must
 * run before initHub or showModule, since it creates the session both hand to the modules. initHub
 * places the hub module in the hub container. showModule places a named module in the edit
 * container and remembers its fragment, and commit, rollback and closeModule act on those
 * remembered fragments. destroy forgets them and ends the session.
 */
package hub;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.IdRes2;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.MediaEditorSessionFactory;
import com.taobao.taopai.container.module.fragment.CustomFragment;
import com.taobao.taopai.custom.api.TaopaiCustomizer;

import java.util.HashMap;
import java.util.Map;

import app.customizer.CustomizerModule;
import app.customizer.HubCustomizer;
import app.customizer.hub.CustomizerHubModule;
import app.customizer3.CustomizerManager;
import module.EditModule;

/**
 * The video edit page's modules: the hub (tool bar) of the video-editor customizer in the hub
 * container, and the editing module the hub opens by name in the edit container. Every module
 * edits through one session of the page's editor session factory; an applied module commits that
 * session, a cancelled one rolls it back.
 */
public class HubManager {

    public final FragmentManager fragmentManager;
    public final Activity activity;
    public HubCustomizer customizer;
    public MediaEditorSessionFactory editManager;
    public MediaEditorSession editorSession;
    public DrabelorParams params;
    /**
     * Fragments of shown modules, by name. A second showModule with the same name replaces the
     * entry, so only the latest fragment is committed, rolled back or closed.
     */
    public final Map<String, CustomFragment> shownModules = new HashMap<>();

    public HubManager(FragmentManager fragmentManager, Activity activity) {
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        // Only a HubCustomizer is kept. Any other customizer type leaves customizer null, and then
        // initHub and showModule do nothing.
        TaopaiCustomizer customizer = CustomizerManager.getInstance().getCustomizer(4);
        if (customizer instanceof HubCustomizer) {
            this.customizer = (HubCustomizer) customizer;
        }
    }

    public void setMediaEditManager(MediaEditorSessionFactory editManager, DrabelorParams params) {
        this.editManager = editManager;
        this.params = params;
        this.editorSession = editManager.createSession();
    }

    public void initHub() {
        if (customizer == null) {
            return;
        }
        CustomizerModule module = customizer.getModule(HubCustomizer.NAME_HUB);
        if (module instanceof CustomizerHubModule) {
            ((CustomizerHubModule) module).setEditorSession(editorSession);
            ((CustomizerHubModule) module).setDrabelorParams(params);
        }
        if (module != null) {
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state, though that change is then not restored.
            fragmentManager.beginTransaction()
                    .replace(IdRes2.drabelor_hub_container, module.createFragment())
                    .commitAllowingStateLoss();
        }
    }

    public void showModule(String name) {
        CustomizerModule module = customizer == null ? null : customizer.getModule(name);
        if (module == null) {
            return;
        }
        if (module instanceof EditModule) {
            ((EditModule) module).setEditorSession(editorSession);
            ((EditModule) module).setDrabelorParams(params);
        }
        CustomFragment fragment = module.createFragment();
        fragment.setModule(module);
        shownModules.put(name, fragment);
        fragmentManager.beginTransaction()
                .replace(IdRes2.edit_container, fragment)
                .commitAllowingStateLoss();
    }

    public void closeModule(String name) {
        // Removing from the map first means a later commit or rollback under this name touches
        // only the session.
        Fragment fragment = shownModules.remove(name);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void commit(String name) {
        CustomFragment fragment = shownModules.get(name);
        if (fragment != null) {
            fragment.commit();
        }
        // The session is committed even when no fragment is shown under the name.
        editorSession.commit();
    }

    public void rollback(String name) {
        CustomFragment fragment = shownModules.get(name);
        if (fragment != null) {
            fragment.rollback();
        }
        // As in commit, the session is rolled back whether or not a fragment was found.
        editorSession.rollback();
    }

    public void destroy() {
        shownModules.clear();
        // editorSession is null until setMediaEditManager runs; the check lets destroy be called
        // before that.
        if (editorSession != null) {
            editorSession.destroy();
        }
    }
}
