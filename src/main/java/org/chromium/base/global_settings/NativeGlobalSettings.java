/*
 * Settings backend that forwards access checks, reads and writes by index to native methods. If
 * the retry after a link error fails again, that UnsatisfiedLinkError reaches the caller. A set
 * the native side reports as a change is announced through SettingsNotifier, as in the Java
 * backend. getModified returns null.
 */
package org.chromium.base.global_settings;

import com.uc.webview.J.N;

import java.util.Map;

final class NativeGlobalSettings implements SettingsBackend {
    /**
     * Because this constant is true, getModified never throws and always returns null.
     */
    private static final boolean assertionsOff = true;

    NativeGlobalSettings() {
    }
    
    @Override
    public boolean isAccessible(int index, String caller) {
            boolean accessible;
            // The native call is retried once after a link error.
            try {
                accessible = N.MSaRzpBR(index, caller);
            } catch (UnsatisfiedLinkError e) {
                accessible = N.MSaRzpBR(index, caller);
            }
            return accessible;
    }
        
    @Override
    public boolean set(int index, String value) {
            boolean changed;
            try {
                changed = N.Mo1z79_O(index, value);
            } catch (UnsatisfiedLinkError e) {
                changed = N.Mo1z79_O(index, value);
            }
            if (changed) {
                SettingsNotifier.instance.notifyChanged(index, value);
            }
            return changed;
    }
    
    @Override
    public String get(int index) {
            String result;
            try {
                result = N.MK2aHQgL(index);
            } catch (UnsatisfiedLinkError e) {
                result = N.MK2aHQgL(index);
            }
            return result;
    }

    @Override
    public Map getModified() {
            if (!assertionsOff) {
                throw new AssertionError("should not call in NativeImpl implement");
            } else
                return null;
    }
}
