/*
 * Keeps one shared set of scene parameters and two customizer providers, an installed one and a
 * DefaultCustomizerProvider fallback, and answers feature lookups from them. setDrabelorParameters
 * runs switchParams first. When the scene name is unchanged, it pushes the stored params into the
 * existing providers. Otherwise both providers are released, and installProvider fills both slots
 * with fresh instances loaded with the new params. getCustomizer asks the installed provider first
 * and falls back to the default one, while the ReentrantLock serialises installProvider,
 * switchParams and getCustomizer over the shared fields.
 */
package app.customizer3;

import android.text.TextUtils;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.custom.api.AbstractCustomizerProvider;
import com.taobao.taopai.custom.api.TaopaiCustomizer;
import com.taobao.taopai.custom.imp.defaultCustom.DefaultCustomizerProvider;

import java.util.concurrent.locks.ReentrantLock;

public final class CustomizerManager
{
    /**
     * Set lazily by getInstance while holding the class monitor.
     */
    public static CustomizerManager instance;
    public DrabelorParams params;
    public AbstractCustomizerProvider customizerProvider;
    public AbstractCustomizerProvider defaultProvider;
    /**
     * Guards params and both provider fields in installProvider, switchParams and getCustomizer.
     */
    public final ReentrantLock lock = new ReentrantLock();
    
    /**
     * Prefers extensionScene unless it is null or empty, then falls back to bizScene; e.g.
     * extensionScene "" with bizScene "live" gives "live".
     */
    public static String getSceneName(final DrabelorParams drabelorParams) {
        if (drabelorParams == null) {
            return "";
        }
        if (TextUtils.isEmpty(drabelorParams.extensionScene)) {
            return drabelorParams.bizScene;
        }
        return drabelorParams.extensionScene;
    }
    
    public static CustomizerManager getInstance() {
        synchronized (CustomizerManager.class) {
            if (CustomizerManager.instance == null) {
                CustomizerManager.instance = new CustomizerManager();
            }
            return CustomizerManager.instance;
        }
    }
    
    /**
     * Each provider gets the params before load, so load sees the current scene; the default slot
     * is replaced by a new instance on every call.
     */
    public final void installProvider(final AbstractCustomizerProvider customizerProvider) {
        final ReentrantLock lock = this.lock;
        try {
            lock.lock();
            (this.customizerProvider = customizerProvider).setDrabelorParameters(this.params);
            this.customizerProvider.load();
            (this.defaultProvider = new DefaultCustomizerProvider()).setDrabelorParameters(this.params);
            this.defaultProvider.load();
        }
        finally {
            lock.unlock();
        }
    }
    
    // Stores the new params; on a scene change releases both providers and reports whether new params were given.
    public final boolean switchParams(final DrabelorParams params) {
        final ReentrantLock lock = this.lock;
        try {
            lock.lock();
            // TextUtils.equals counts two nulls as equal, so an unchanged scene keeps both
            // providers alive for reuse.
            if (TextUtils.equals(getSceneName(params), getSceneName(this.params))) {
                return false;
            }
            if (this.customizerProvider != null) {
                this.customizerProvider.release();
                this.customizerProvider = null;
            }
            if (this.defaultProvider != null) {
                this.defaultProvider.release();
                this.defaultProvider = null;
            }
            // Null params still yield false after the release; setDrabelorParameters then finds no
            // installed provider and reinstalls.
            return params != null;
        }
        finally {
            // Runs on both returns, so params is replaced even when the scene is unchanged.
            this.params = params;
            lock.unlock();
        }
    }
    
    public void destroyCustomizer() {
        final AbstractCustomizerProvider customizerProvider = this.customizerProvider;
        if (customizerProvider != null) {
            customizerProvider.release();
            this.customizerProvider = null;
        }
    }
    
    /**
     * Both lookups run under the lock, so a concurrent switchParams cannot release a provider
     * between them.
     */
    public final TaopaiCustomizer getCustomizer(@TaopaiCustomizer.CustomFeature final int feature) {
        final ReentrantLock lock = this.lock;
        try {
            lock.lock();
            TaopaiCustomizer customizer = null;
            final AbstractCustomizerProvider customizerProvider = this.customizerProvider;
            if (customizerProvider != null) {
                customizer = customizerProvider.getCustomizer(feature);
            }
            TaopaiCustomizer customizer2 = customizer;
            if (customizer == null) {
                // The default provider answers any feature for which the installed one returns
                // null.
                customizer2 = this.defaultProvider.getCustomizer(feature);
            }
            return customizer2;
        }
        finally {
            lock.unlock();
        }
    }
    
    public final void setDrabelorParameters(final DrabelorParams params) {
        // If switchParams reports an unchanged scene and a provider is installed, the new params
        // (already stored by switchParams) are passed down and nothing is reloaded. A changed
        // scene or an empty slot reaches installProvider instead.
        if (!this.switchParams(params)) {
            final AbstractCustomizerProvider customizerProvider = this.customizerProvider;
            if (customizerProvider != null) {
                if (customizerProvider != null) {
                    customizerProvider.setDrabelorParameters(this.params);
                }
                final AbstractCustomizerProvider defaultProvider = this.defaultProvider;
                if (defaultProvider != null) {
                    defaultProvider.setDrabelorParameters(this.params);
                }
                return;
            }
        }
        // Installs a DefaultCustomizerProvider here, so after a scene change the installed and
        // default slots hold two separate default instances.
        this.installProvider(new DefaultCustomizerProvider());
    }
}
