// Stand-in for the video SDK's editing project (business.project.Project): the media document being edited, its
// canvas size, its workspace folders and the camera and encoder settings the recorder and exporter read.
package com.taobao.taopai.business.project;

import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.TrackGroup;

import java.io.File;

public interface Project extends java.io.Serializable {
    TixelDocument getDocument();

    int getWidth();

    int getHeight();

    int getAudioSampleRate();

    int getCameraState();

    void notifyCameraState(int cameraState);

    File getProjectDir();

    void setProjectDir(File dir);

    File getProjectCacheDir();

    boolean hasProjectDir();

    boolean setUpWorkspace();

    TrackGroup getRootTrack();

    void setRootTrack(TrackGroup rootTrack);

    int getVideoEncodeQuality();

    void setVideoEncodeQuality(int quality);

    String getProjectName();
}
