/*
 * Tracks which video track of a project is selected, using each track's raw index as a stable id
 * while its position in the video track group can change. Position lookups walk the group's child
 * nodes through ProjectCompat in order. Selection changes call notifyPropertyChanged(13) so
 * observers of this BaseObservable refresh. removeSelected turns the selected id back into a
 * position before removing, then falls back to selecting the last remaining track.
 */
package com.taobao.taopai.business.record;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import project.compat.ProjectCompat;

import com.taobao.taopai.business.project.Project;
import com.taobao.tixel.dom.v1.VideoTrack;

import dom.DomNode;

public class VideoListModel extends BaseObservable {
    public final static int INVALID_ID = -1;

    public final Project project;

    /**
     * Holds a raw index (an id), not a list position; INVALID_ID means nothing is selected.
     */
    public int selectedIndex = INVALID_ID;

    public VideoListModel(Project stage) {
        this.project = stage;
    }

    @Nullable
    public VideoTrack getCurrentItem() {
        return getTrackByRawIndex(selectedIndex);
    }

    /**
     * Linear scan of the track group by id; returns null when no track matches, for example when
     * called with INVALID_ID.
     */
    public final VideoTrack getTrackByRawIndex(int index) {
        for (DomNode node : ProjectCompat.getVideoTrackGroup(project).getChildNodes()) {
            VideoTrack track = (VideoTrack) node;
            if (getTrackRawIndex(track) == index) return track;
        }
        return null;
    }

    /**
     * 从index转换为在当前列表中第几个，因为有可能顺序改变了
     *
     * @param index raw index of the video
     * @return current index in the video list
     */
    public final int findPosition(int index) {
        // pos counts the tracks before the match, so with raw indices [3, 1, 2] in list order,
        // findPosition(1) returns 1 and findPosition(5) returns INVALID_ID.
        int pos = 0;
        for (DomNode node : ProjectCompat.getVideoTrackGroup(project).getChildNodes()) {
            VideoTrack track = (VideoTrack) node;
            if (getTrackRawIndex(track) == index) return pos;
            pos++;
        }
        return INVALID_ID;
    }

    public VideoTrack getItem(int index) {
        return ProjectCompat.getVideoTrackByIndex(project, index);
    }


    public int getItemCount() {
        return ProjectCompat.getVideoTrackCount(project);
    }


    /**
     * The item id is the track's raw index, so it stays the same when tracks are reordered; a
     * missing track yields INVALID_ID.
     */
    public long getItemId(int index) {
        VideoTrack track = ProjectCompat.getVideoTrackByIndex(project, index);

        if (track == null) {
            return INVALID_ID;
        } else {
            return getTrackRawIndex(track);
        }
    }


    public boolean isPositionSelected(int position) {
        return getItemId(position) == selectedIndex;
    }


    public void removeSelected() {
        int position;
        // Removal works by position, so the selected id is first mapped to where that track sits
        // now.
        position = findPosition(selectedIndex);
        ProjectCompat.removeVideoTrackByIndex(project, position);

        // Clearing first makes selectLast's equality check fail, so it assigns and notifies
        // whenever a track remains.
        selectedIndex = INVALID_ID;
        selectLast();

        // With no tracks left selectLast does nothing, so the cleared selection has to be
        // announced here.
        if (selectedIndex == INVALID_ID) {
            notifyPropertyChanged(13);
        }
    }

    /**
     * 顺序可以改变
     * We are using an ID as the selected index.
     * An id of an item equals the raw index of the underlying video track import node.
     *
     * @param position current position in the video list
     */

    public void selectItemByIndex(int position) {
        int id = ProjectCompat.getRawIndex(ProjectCompat.getVideoTrackByIndex(project, position));
        if (selectedIndex == id) return;
        selectedIndex = id;
        notifyPropertyChanged(13);
    }

    public void selectLast() {
        int count = ProjectCompat.getVideoTrackCount(project);
        if (count > 0) {
            selectItemByIndex(count - 1);
        }
    }


    @Bindable
    public int getCurrentIndex() {
        return selectedIndex;
    }

    public void setCurrentById(long currentId) {
        // Ignores repeats, and ids not found in the current list leave the selection untouched;
        // the long id is narrowed to int for both checks.
        if (selectedIndex == currentId) return;

        if (findPosition((int) currentId) < 0) return;

        selectedIndex = (int) currentId;
        notifyPropertyChanged(13);
    }


    public static int getTrackRawIndex(@NonNull VideoTrack track) {
        return ProjectCompat.getRawIndex(track);
    }

}
