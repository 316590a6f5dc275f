/*
 * Checks for React Native's ReactInstanceManager class through ClassPresenceDetector, as an
 * optional SDK; ReanimatedPatchDetector builds on this check.
 */
package com.alibaba.triver.tools.detector;

public class ReactNativeDetector extends ClassPresenceDetector {

    public ReactNativeDetector() {
        super("com.facebook.react.ReactInstanceManager", "reactnative未接入", "reactnative组件", Type.OPTIONSDK);
    }
}
