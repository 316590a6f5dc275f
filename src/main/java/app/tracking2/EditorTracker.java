/*
 * Reports video-editor activity to a tracking mission. The constructor obtains the mission from
 * the client's bootstrap, then turns on its compositor collector, and turns on the face collector
 * only for the RECORE sub-mission. Action begin and end callbacks open and close a mission
 * function under the same action name. Each content event commits a fixed tag, such as "text" for
 * a caption.
 */
package app.tracking2;

import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.tracking.TrackerCallback;
import com.taobao.taopai.tracking.Mission;
import com.taobao.drabelor.tracking.AbstractTracker;

import app.export2.SessionClientImpl;
import app.export2.SessionClient;

public class EditorTracker extends AbstractTracker implements TrackerCallback  {
    public Mission mission;

    public EditorTracker(SessionClient client){

        mission=client.getBootstrap().createMission(client);
        mission.setNeedCompositorCollector(true);

        // The cast assumes the client is a SessionClientImpl; any other SessionClient
        // implementation throws ClassCastException here.
        SubMission submission=((SessionClientImpl)client).getSubMission();
        if(SubMission.RECORE == submission){
            mission.setNeedFaceCollector(true);
        }

    }




    @Override
    public void onActionEnd(String actionname) {
        // Closes the function that currentOnActionBegin opened, so both calls must pass the same
        // name.
        mission.functionEnd(actionname);
    }

    @Override
    public void onAddCaption() {
        mission.commit("text");
    }

    @Override
    public void onAddEditableMaterialTrack() {
        // The tag is committed exactly as spelled here.
        mission.commit("editablMaterial");
    }

    @Override
    public void onAddEffectTrack() {
        mission.commit("effect");
    }

    @Override
    public void onAddFilter() {
        mission.commit("filter");
    }

    @Override
    public void onAddSticker() {
        mission.commit("sticker");
    }

    @Override
    public void updateBeautyData() {
        mission.commit("beauty");

    }

    @Override
    public void updateShapeData() {
        mission.commit("face");

    }

    @Override
    public void currentOnActionBegin(String actionname) {
        mission.functionStart(actionname);
    }
}
