/*
 * Holds up to two recorder customizers taken from the customizer registry and passes lifecycle and
 * capture events to whichever of them are present. The entrance customizer owns the tool modules
 * shown over the capture view. The record customizer owns the hub module and may contribute extra
 * plugins. Both receive mode, state, page, activity result and completion callbacks. The display
 * methods look a module up by name, place its fragments into fixed containers through the held
 * FragmentManager, and then tell the customizer that the module is shown. After destroy both slots
 * are null and every forwarding method does nothing.
 */
package recorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.export2.SessionClient;
import app.plugin.BasePluginHandler;
import app.plugin.BindAreaHandler;
import app.plugin.CallActivityHandler;
import app.plugin.CheckPermissionHandler;
import app.plugin.ModuleHandler;

import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.MediaEditorSessionFactory;
import com.taobao.taopai.container.record.module.MediaCaptureToolFragment;
import com.taobao.taopai.custom.api.TaopaiCustomizer;

import join.JoinTask;

import app.plugin.api.CustomPlugin;

import app.customizer3.CustomizerManager;

import drabelor.module.HubModule;
import drabelor.module.RecordToolModule;

import drabelor.customizer.BaseRecordCustomizer;
import drabelor.customizer.EntranceCustomizer;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有模块管理分发，创建新的插件都在这里实现接口
 */
public final class RecordModuleManager {
    public final FragmentManager fragmentManager;
    public EntranceCustomizer primaryCustomizer;
    public BaseRecordCustomizer secondaryCustomizer;

    /**
     * Registry slot 1 becomes the primary customizer and slot 0 the secondary, each kept only if
     * it has the expected type. Otherwise the field stays null and calls meant for it are skipped.
     */
    public RecordModuleManager(FragmentManager fm) {
        fragmentManager = fm;
        TaopaiCustomizer mainCustomizer = CustomizerManager.getInstance().getCustomizer(1);
        if (mainCustomizer instanceof EntranceCustomizer) {
            primaryCustomizer = (EntranceCustomizer) mainCustomizer;
        }
        TaopaiCustomizer customizer = CustomizerManager.getInstance().getCustomizer(0);
        if (customizer instanceof BaseRecordCustomizer) {
            secondaryCustomizer = (BaseRecordCustomizer) customizer;
        }
    }

    /**
     * Forwards to the primary customizer first, then the secondary. Every broadcast method uses
     * this order except the session and model setters, which call the secondary first.
     */
    public final void closeModule(String namespace) {
        if (primaryCustomizer != null) {
            primaryCustomizer.closeModule(namespace);
        }
        if (secondaryCustomizer != null) {
            secondaryCustomizer.closeModule(namespace);
        }
    }

    /**
     * Each field is nulled after its destroy call, so repeated destroy calls and any later
     * forwarding calls do nothing.
     */
    public final void destroy() {
        if (primaryCustomizer != null) {
            primaryCustomizer.destroy();
            primaryCustomizer = null;
        }
        if (secondaryCustomizer != null) {
            secondaryCustomizer.destroy();
            secondaryCustomizer = null;
        }
    }

    /**
     * The hub is shown only when a record customizer exists, under the fixed module name
     * customizer_hub.
     */
    public final void initHub() {
        if (null != secondaryCustomizer) {
            showHubModule("customizer_hub");
        }
    }

    /**
     * Registers four built-in handlers first, then any plugins the record customizer supplies, in
     * that order. A null list from the customizer adds nothing.
     */
    public final void initPlugin(Context context, MediaEditorSessionFactory factory, RecorderModel recorderModel, DrabelorParams params, SessionClient client) {
        List<CustomPlugin> customPluginList = new ArrayList<>();
        customPluginList.add(new CheckPermissionHandler());
        customPluginList.add(new CallActivityHandler());
        customPluginList.add(new ModuleHandler());
        customPluginList.add(new BindAreaHandler());
        if (null != secondaryCustomizer) {
            List<CustomPlugin> thirdPartyPluginList = secondaryCustomizer.getCustomPlugins();
            if (null != thirdPartyPluginList) {
                customPluginList.addAll(thirdPartyPluginList);
            }
        }
        for (CustomPlugin plugin: customPluginList) {
            // Handlers of this base type receive the context, recorder model, params, session
            // client and this manager before they are registered with the factory.
            if (plugin instanceof BasePluginHandler) {
                ((BasePluginHandler) plugin).initData(context, recorderModel, params, client, this);
            }
            factory.registerPlugin(plugin);
        }
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (primaryCustomizer != null) {
            primaryCustomizer.onActivityResult(requestCode, resultCode, data);
        }
        if (secondaryCustomizer != null) {
            secondaryCustomizer.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void pageEnter() {
        if (primaryCustomizer != null) {
            primaryCustomizer.pageEnter();
        }
        if (secondaryCustomizer != null) {
            secondaryCustomizer.pageEnter();
        }
    }

    public final void recordComplete(JoinTask joinTask) {
        if (primaryCustomizer != null) {
            primaryCustomizer.recordComplete(joinTask);
        }
        if (secondaryCustomizer != null) {
            secondaryCustomizer.recordComplete(joinTask);
        }
    }

    public final void setMediaEditorSession(MediaEditorSession session) {
        if (null != secondaryCustomizer) {
            secondaryCustomizer.setMediaEditorSession(session);
        }
        if (null != primaryCustomizer) {
            primaryCustomizer.setMediaEditorSession(session);
        }
    }

    public final void setRecordModle(RecorderModel recorderModel) {
        if (null != secondaryCustomizer) {
            secondaryCustomizer.setReocrdModule(recorderModel);
        }
        if (null != primaryCustomizer) {
            primaryCustomizer.setReocrdModule(recorderModel);
        }
    }

    /**
     * The named module must be a HubModule, because the lookup result is cast to that type. If
     * there is no record customizer or no such module, the method returns without touching any
     * fragments.
     */
    public final void showHubModule(final String moduleName) {
        if (secondaryCustomizer == null) {
            return;
        }
        HubModule recorderModule = (HubModule) secondaryCustomizer.getModule(moduleName);
        if (recorderModule == null) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = recorderModule.getHubFragment();
        // The fragment replaces the hub container's content only if it is not already added. The
        // transaction is still committed whenever a fragment exists, even when nothing was queued.
        if (fragment != null && !fragment.isAdded()) {
            transaction.replace(IdRes2.drabelor_hub_container, fragment);
        }
        if (fragment != null) {
            transaction.commit();
        }
        // The customizer is told the module is shown even when the module supplies no hub
        // fragment.
        secondaryCustomizer.showModule(recorderModule);
    }

    /**
     * The named module must be a RecordToolModule. Its bundle is set before any fragment is
     * requested, so the module already holds these arguments when its fragments are fetched.
     */
    public final void showModule(final String moduleName, final Bundle bundle) {
        if (primaryCustomizer == null) {
            return;
        }
        RecordToolModule recorderModule = (RecordToolModule) primaryCustomizer.getModule(moduleName);
        if (recorderModule == null) {
            return;
        }
        recorderModule.setBundle(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        MediaCaptureToolFragment toolFragment = recorderModule.getOverlayFragment();
        if (toolFragment != null) {
            // A dialog-style overlay is shown through its own show call under its fragment tag and
            // is not added to this transaction. Any other overlay replaces the content of the
            // above-hub container.
            if (toolFragment.useAsDialog()) {
                toolFragment.show(fragmentManager, toolFragment.getFragmentTag());
            } else {
                transaction.replace(IdRes2.drabelor_above_hub_container, toolFragment);
            }
        }
        MediaCaptureToolFragment subToolFragment = recorderModule.getInsideContentFragment();
        if (subToolFragment != null) {
            transaction.replace(IdRes2.drabelor_before_hub_container, subToolFragment);
        }
        // The transaction is committed when either fragment exists. For a dialog overlay with no
        // inside fragment, this commits a transaction with nothing queued.
        if (subToolFragment != null || toolFragment != null) {
            transaction.commit();
        }

        primaryCustomizer.showModule(recorderModule);
    }

    /**
     * Passes the capture mode string to both customizers, primary first.
     */
    public final void updateMode(final String newMode) {
        if (primaryCustomizer != null) {
            primaryCustomizer.changeCaptureMode(newMode);
        }
        if (secondaryCustomizer != null) {
            secondaryCustomizer.changeCaptureMode(newMode);
        }
    }

    /**
     * Passes the state string and an arbitrary tag object to both customizers. The tag's type
     * depends on the state, for example a map for an added clip or a count for a list change.
     */
    public final void updateState(final String newState, Object tag) {
        if (primaryCustomizer != null) {
            primaryCustomizer.updateCaptureState(newState, tag);
        }
        if (secondaryCustomizer != null) {
            secondaryCustomizer.updateCaptureState(newState, tag);
        }
    }

}
