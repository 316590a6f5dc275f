package com.taobao.kepler.network.model;

/**
 * The lives of the home live block: one live, one replay and one preview, and the preview image
 * shown when there is no preview.
 */
public class LiveComposite {

    public LiveDTO liveDTO;

    public LiveDTO replayLiveDTO;

    public LiveDTO preLiveDTO;

    public String preLiveImgUrl;
}
