/*
 * Groups live rooms by stage: ongoing rooms in a list, upcoming and replay rooms each as one entry
 * plus a list, and a preview image URL.
 */
package app.report.model;

import java.util.List;

public class LiveRoomGroup {
    public String preLiveImgUrl;
    public LiveRoom liveDTO;
    public List<LiveRoom> onLiveDTOList;
    public LiveRoom preLiveDTO;
    public List<LiveRoom> preLiveDTOList;
    public LiveRoom replayLiveDTO;
    public List<LiveRoom> replayLiveDTOList;
}
