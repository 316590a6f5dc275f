// Stand-in for the mini-app engine's map layer (com.alibaba.ariver map ability): the map's controls and
// gestures as the map layer sees them, wrapping the map SDK's own settings.
package com.alibaba.ariver.commonability.map.sdk.api;

public class UiSettingsWrapper extends BaseMapWrapper<UiSettingsApi> {
    public UiSettingsWrapper(UiSettingsApi settings) {
        super(settings, settings);
    }
}
