package app.tracking2;

import com.taobao.taopai.tracking.PublishTracking;
import com.taobao.taopai.tracking.Mission;
import com.taobao.tixel.dom.v1.Track;

import app.export2.SessionClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.util3.TrackGroupFactory;

public class PublishTracker implements PublishTracking {
    public Mission mission;

    public PublishTracker(SessionClient client){

        mission=client.getBootstrap().createMission(client);
    }





    @Override
    public void publishBegin() {
        mission.functionStart("publish");
    }

    @Override
    public void publishFailed(Throwable exception) {
        mission.functionEnd("publish",false,exception);
    }

    @Override
    public void publishSuccess(String id) {
        Map<String,Object> data=new HashMap<>();
        data.put("videoId",id);
        // On success the function is closed with the new video's id under "videoId", with no
        // separate success flag.
        mission.functionEnd("publish",data);
    }

    @Override
    public void uploadImageBegin(String filepath) {
        mission.functionStart("uploadImage");
    }

    @Override
    public void uploadImageFailed(Throwable ex) {
        mission.functionEnd("uploadImage",false,ex);
    }

    @Override
    public void uploadImageSuccess(String filepath, String result) {
        Map<String,Object> data=new HashMap<>();
        data.put("imageUrl",result);
        // If reading the size throws, the exception is swallowed. "fileSize" is left out and the
        // function is still closed with the image URL. For a path to a missing file, File.length
        // returns 0 rather than throwing.
        try{
            long length=new File(filepath).length();
            data.put("fileSize",length);

        }catch (Exception ex){

        }
        mission.functionEnd("uploadImage",data);
    }

    @Override
    public void uploadVideoBegin(String filepath) {
        mission.functionStart("uploadVideo");
    }

    @Override
    public void uploadVideoFailed(Throwable ex) {
        mission.functionEnd("uploadVideo",false,ex);

    }

    @Override
    public void uploadVideoSuccess(String filepath, String videourl, String fileinfo) {
        // The video's metadata track is read from the local file, and the map carries that track
        // with the file id and remote URL.
        Track track = TrackGroupFactory.getMediaMetadata(filepath);
        Map<String,Object> data=new HashMap<>();
        data.put("mediaTrack",track);
        data.put("fileId",fileinfo);
        data.put("videoUrl",videourl);
        mission.functionEnd("uploadVideo",data);
    }



}
