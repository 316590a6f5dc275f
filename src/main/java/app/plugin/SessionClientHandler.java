/*
 * Reacts to an Intent by initializing the session from it. It then takes the project's last video
 * track, registers the track's path with the clip manager and reports it as the state
 * record_state_video_extra_add. Non-Intent input, a missing track group or an empty group end the
 * call, and the callback is not called. Collaborators come through the constructor rather than
 * initData.
 */
package app.plugin;

import android.content.Intent;
import android.util.ArrayMap;

import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;

import app.export2.SessionClient;
import app.clip.ClipManager;
import app.plugin.api.CustomPlugin;
import recorder.RecordModuleManager;

import project.compat.ProjectCompat;

import java.util.Map;

public class SessionClientHandler implements CustomPlugin {

    public static String PLUGIN_SESSIONCLIENT = "plugin_sessionClient";
    public SessionClient session;
    public ClipManager clipList;
    public RecordModuleManager stateUpdater;

    public SessionClientHandler(SessionClient sessionClient, ClipManager manager, RecordModuleManager moduleManager) {
        session = sessionClient;
        clipList = manager;
        stateUpdater = moduleManager;
    }

    @Override
    public void excute(Object info, PluginResultCallback callback) {
        if (info instanceof Intent) {
            session.initialize((Intent) info);
            TrackGroup trackGroup = ProjectCompat.getVideoTrackGroup(session.getProject());
            if (trackGroup != null) {
                VideoTrack track = (VideoTrack) trackGroup.getLastChild();
                if (track == null) {
                    return;
                }
                clipList.addTPVideoBean(track.getPath());
                // The state payload carries the new path and the list from getCloneClipList, read
                // after the add, so it includes the new clip.
                Map<String, Object> res = new ArrayMap<>();
                res.put("path", track.getPath());
                res.put("clip", clipList.getCloneClipList());
                stateUpdater.updateState("record_state_video_extra_add", res);
            }
        }
    }

    @Override
    public String getName() {
        return PLUGIN_SESSIONCLIENT;
    }
}
