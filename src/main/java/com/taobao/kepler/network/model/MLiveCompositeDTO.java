/*
 * Groups live entries into preview, live and replay sets, each held either as a single MLiveDTO or
 * as a list, plus a preview image URL and a standalone liveDTO.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class MLiveCompositeDTO {

    public String preLiveImgUrl;

    public MLiveDTO liveDTO;//只有无预告，无直播，无回放的时候才有

    public MLiveDTO preLiveDTO;//只有一条的直播预告

    public MLiveDTO replayLiveDTO;//只有一条的直播回放

    public List<MLiveDTO> preLiveDTOList;//多条的直播预告

    public List<MLiveDTO> onLiveDTOList;//多条的正在直播

    public List<MLiveDTO> replayLiveDTOList;//多条的直播回放
}
