/*
 * Groups LiveInfo records into three single entries and three lists (on-live, pre-live and
 * replay), plus one image link.
 */
package app.model;

import java.util.List;

public class LiveListInfo {
    public String preLiveImgUrl;
    public LiveInfo liveDTO;
    public LiveInfo preLiveDTO;
    public LiveInfo replayLiveDTO;
    public List<LiveInfo> onLiveDTOList;
    public List<LiveInfo> preLiveDTOList;
    public List<LiveInfo> replayLiveDTOList;
}
