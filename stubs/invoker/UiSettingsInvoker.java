// Stand-in for the mini-app engine's map layer (limited map SDK's UI-settings invoker). No limited SDK is
// bundled, so nothing implements it.
package invoker;

import com.alibaba.ariver.commonability.map.sdk.api.UiSettingsApi;

public interface UiSettingsInvoker {
    void setLogoCenter(UiSettingsApi uiSettings, int centerX, int bottomY);
}
