/*
 * Supplies script text to the bridge: getAsset returns null, the bridge script loads from a
 * bundled asset, and the app script is empty.
 */
package app.pha.bridge;

import com.taobao.kepler.utils.FileUtils;

/**
 * class for providing assets
 */
public abstract class PhaAssetProvider {

    public String getAsset(String assetPath) {
        return null;
    }

    public String getPHABridgeJSContent() {
        return FileUtils.loadAsset("pha-bridge.js");
    }

    public String getPHAJs() {
        return "";
    }

}
