/*
 * Edits the audio side of a project: the attached music track, its time range and scroll offset,
 * and the volumes of the music and primary tracks. Each setter writes through ProjectCompat into
 * the shared Project. When a provider is set, it then tells the ProviderDelegate which track
 * changed. It finally fires a data-binding property change so bound views refresh. Getters read
 * back from the same project, so the project rather than this object holds the audio state.
 */
package com.taobao.taopai.container.edit.mediaeditor;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.container.edit.comprovider.ProviderDelegate;
import com.taobao.tixel.dom.v1.AudioTrack;

import app.capture.Feature;

import app.music.MusicTrackConverter;

import project.compat.ProjectCompat;

/**
 * 音频信息，如音频、音量等
 */
public class AudioEditor extends BaseObservable implements Feature {

    public Project project;
    public ProviderDelegate provider;

    public AudioEditor(Project project, ProviderDelegate provider) {
        this.project = project;
        this.provider = provider;
    }

    @Override
    public String getType() {
        return AudioEditor.class.getName();
    }

    @Override
    public void commit() {

    }

    public boolean extendInternal() {
        // True when there is no project; otherwise the result is whatever the project reports for
        // needing audio.
        return project == null || ProjectCompat.getNeedAudio(project);
    }

    public void setAudioInterval(float startTime, float duration, float scrollTime) {
        // With no audio track there is nothing to trim, so the call returns without telling the
        // provider or observers.
        AudioTrack audioTrack = ProjectCompat.getAudioTrack(project);
        if (audioTrack == null) {
            return;
        }
        // Range and scroll are written before the provider is told, so its listener sees the new
        // values.
        ProjectCompat.setAudioTimeRangeMillis(audioTrack, startTime, duration);
        ProjectCompat.setScrollMillis(audioTrack, scrollTime);
        if (provider != null) {
            provider.audioTrackChange();
        }
        notifyPropertyChanged(2);
    }

    public void setExternalSource(MusicInfo music) {
        // A null music clears the track. Otherwise a fresh track is built from the music info and
        // set on the project in place of the current one.
        if (null == music) {
            ProjectCompat.clearAudioTrack(project);
        } else {
            AudioTrack audioTrack = ProjectCompat.createAudioTrack(project);
            MusicTrackConverter.set(audioTrack, music);
            ProjectCompat.setAudioTrack(project, audioTrack);
        }
        if (provider != null) {
            provider.audioTrackChange();
        }
        notifyPropertyChanged(1);
    }

    public void setExternalVolume(float externalVolume) {
        // Exact float equality with the stored volume returns early, so repeating the same value
        // sends no notifications.
        if (ProjectCompat.getMusicTrackAudioVolume(project) == externalVolume) {
            return;
        }
        ProjectCompat.setMusicTrackAudioVolume(project, externalVolume);
        if (provider != null) {
            provider.audioTrackChange();
        }
        notifyPropertyChanged(7);
    }

    public void setInternalVolume(float internalVolume) {
        if (ProjectCompat.getPrimaryTrackAudioVolume(project) == internalVolume) {
            return;
        }
        ProjectCompat.setPrimaryTrackAudioVolume(project, internalVolume);
        // The primary track has its own provider callback, separate from the one used for the
        // music track.
        if (provider != null) {
            provider.primaryAudioTrackChange();
        }
        notifyPropertyChanged(6);
    }

    public void setMutePreview(Boolean mutePreview) {
        if (provider != null) {
            provider.muteMuiscPreview(mutePreview);
        }
    }

    public MusicInfo getExternalSource() {
        AudioTrack audioTrack = ProjectCompat.getAudioTrack(project);
        // A track whose path is null counts as having no external source.
        if (audioTrack == null || audioTrack.getPath() == null) {
            return null;
        }
        return MusicTrackConverter.toMusicInfo(audioTrack);
    }

    public boolean isExternalSourceEmpty() {
        // Also empty when the converted info has a null or empty filePath. getExternalSource runs
        // twice here, converting the track each time.
        return getExternalSource() == null || TextUtils.isEmpty(getExternalSource().filePath);
    }

    public float getExternalVolume() {
        return ProjectCompat.getMusicTrackAudioVolume(project);
    }

    public float getInternalVolume() {
        return ProjectCompat.getPrimaryTrackAudioVolume(project);
    }

    public void setRecordMusicSeekTo(int mSeekTo) {
        // Unlike the setters above, these two pass straight to the provider with no null check, so
        // they need a non-null provider.
        provider.setRecordMusicSeekTo(mSeekTo);
    }

    public void setMusicPlayingInPreview(boolean playing) {
        provider.setMusicPlayingInPreview(playing);
    }
}
