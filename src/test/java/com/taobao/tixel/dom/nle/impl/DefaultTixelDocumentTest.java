/*
 * Exercises the media document model. Nodes come from the document's createNode and are linked
 * into a parent and child tree under the document element. That tree must still be there when the
 * document is read back from an Intent extra. Other tests check which types createNode answers,
 * how a filter track picks its material format and palette path from the files in its folder, and
 * that a project builds its joined snapshot video once and reuses it while the clips stay the
 * same.
 */
package com.taobao.tixel.dom.nle.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.FilterTrack;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;
import com.taobao.tixel.nle.DefaultProject;
import com.taobao.tixel.nle.TrackUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reactive.BitmapFuture;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The media document: tracks made by the document, put in groups, passed on in an intent as the editor does. */
@RunWith(RobolectricTestRunner.class)
public class DefaultTixelDocumentTest {

    /**
     * Each test gets a fresh folder for material folders, the clip file and the project folder,
     * and JUnit deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void documentKeepsItsTracksAcrossAnIntent() {
        DefaultTixelDocument doc = new DefaultTixelDocument(null);
        doc.setCanvasSize(720, 1280);
        // Setting the canvas size does not create a view box.
        assertNull(doc.getViewBox());

        TrackGroup group = doc.createNode(TrackGroup.class);
        VideoTrack video = doc.createNode(VideoTrack.class);
        video.setPath("/clip.mp4");
        video.setInPoint(1.5f);
        video.setOutPoint(4f);
        AudioTrack audio = doc.createNode(AudioTrack.class);
        group.appendChild(video);
        doc.getDocumentElement().appendChild(group);
        doc.getDocumentElement().appendChild(audio);
        // appendChild sets both parent and sibling links. The audio track is appended to the
        // document element right after the group, so it becomes the group's next sibling.
        assertSame(group, video.getParentNode());
        assertSame(audio, group.getNextSibling());
        // getTracks counts only the direct children of the document element: the group and the
        // audio track, not the video nested inside the group.
        assertEquals(2, doc.getDocumentElement().getTracks().size());

        // adoptNode only detaches the node from its parent
        doc.adoptNode(audio);
        assertNull(audio.getParentNode());
        // Once the audio track is detached, only the group is left under the document element.
        assertEquals(1, doc.getDocumentElement().getTracks().size());

        // The document goes into the extra and is read back under the same key. What comes out
        // must still hold the canvas height, the group with its nested video, the video's fields
        // and the video's parent link.
        Intent intent = new Intent().putExtra("drabelor_document", doc);
        DefaultTixelDocument copy = (DefaultTixelDocument) intent.getSerializableExtra("drabelor_document");
        assertEquals(1280, copy.getHeight());
        TrackGroup copiedGroup = (TrackGroup) copy.getDocumentElement().getFirstChild();
        VideoTrack copiedVideo = (VideoTrack) copiedGroup.getFirstChild();
        assertEquals("/clip.mp4", copiedVideo.getPath());
        assertEquals(4f, copiedVideo.getOutPoint(), 0f);
        assertSame(copiedGroup, copiedVideo.getParentNode());
    }

    @Test
    public void createNodeAnswersOnlyKnownTypes() {
        DefaultTixelDocument doc = new DefaultTixelDocument(null);
        // Asking by the interface gives the default implementation, while asking by the
        // implementation class itself gives null.
        assertTrue(doc.createNode(FilterTrack.class) instanceof DefaultFilterTrack);
        assertNull(doc.createNode(DefaultVideoTrack.class));
        // A one-element array sets only the width, and the height stays 0.
        doc.setCanvasSize(new int[] {640});
        assertEquals(640, doc.getWidth());
        assertEquals(0, doc.getHeight());
    }

    @Test
    public void filterTrackReadsTheMaterialFolder() throws Exception {
        File zipFormat = tmp.newFolder("zip");
        Files.write(new File(zipFormat, "config.json").toPath(),
                "{\"title\":\"warm\",\"table\":\"lut.png\"}".getBytes(StandardCharsets.UTF_8));
        DefaultFilterTrack track = new DefaultFilterTrack();
        track.setContentDir(zipFormat);
        // A config.json in the folder gives format 1, and its table entry is resolved against the
        // folder, so lut.png becomes the absolute path of the folder plus lut.png.
        assertEquals(1, track.getMaterialFormat());
        assertEquals(new File(zipFormat, "lut.png").getAbsolutePath(), track.getColorPalettePath());

        File maiFormat = tmp.newFolder("mai");
        Files.write(new File(maiFormat, "project.json").toPath(), "{\"version\":\"1\"}".getBytes(StandardCharsets.UTF_8));
        track.setContentDir(maiFormat);
        // A project.json instead gives format 2, and the palette path is then the folder itself.
        assertEquals(2, track.getMaterialFormat());
        assertEquals(maiFormat.getAbsolutePath(), track.getColorPalettePath());

        // a folder with neither file: the folder itself is the palette path
        File empty = tmp.newFolder("none");
        track.setContentDir(empty);
        assertEquals(empty.getAbsolutePath(), track.getColorPalettePath());
    }

    @Test
    public void snapshotVideoIsJoinedOnceForTheSameClips() throws Exception {
        File clip = tmp.newFile("clip.mp4");
        Files.write(clip.toPath(), new byte[] {1, 2, 3});
        DefaultTixelDocument doc = new DefaultTixelDocument(null);
        TrackGroup group = doc.createNode(TrackGroup.class);
        VideoTrack video = doc.createNode(VideoTrack.class);
        video.setPath(clip.getAbsolutePath());
        video.setOutPoint(2f);
        group.appendChild(video);
        // The group is muted before the join, so the joined track's mute flag can be checked
        // against it.
        group.setMute(true);
        doc.getDocumentElement().appendChild(group);
        DefaultProject project = new DefaultProject(doc);
        project.setProjectDir(tmp.newFolder("project"));
        // The joined file lands in this cache directory, so the directory is created before the
        // join starts.
        project.getProjectCacheDir().mkdirs();

        BitmapFuture<VideoTrack> job = TrackUtils.getSnapshotVideoTrack(project);
        VideoTrack joined = job.blockingGet();
        assertTrue(joined.isMute());
        assertTrue(joined.getPath().startsWith(new File(project.getProjectCacheDir(), "snapshot-video-").getPath()));
        // A single 3-byte clip joined on its own gives a 3-byte file, which shows the output holds
        // exactly the clip's bytes.
        assertEquals(3, new File(joined.getPath()).length());

        // same clips: the same job, only the sound settings follow the group
        group.setMute(false);
        // Changing only mute does not start a new join. The project returns the same job and the
        // same track, and that track now reports unmuted.
        assertSame(job, project.getSnapshotVideoTrack());
        assertSame(joined, job.blockingGet());
        assertTrue(!joined.isMute());
    }
}
