/*
 * Declares the factory a session uses to build its media components: projects, recorders, camera
 * and image compositors (StageController), players, exporters, thumbnailers, transcoders, audio
 * capture and missions. Most methods take the SessionClient the component serves, and
 * SessionClientImpl keeps one of these factories and returns it from getBootstrap. Overloads
 * differ by an identifier string, a compositeRecording flag or int flags. The deprecated image
 * compositor and image exporter overloads are the ones without an identifier.
 */
package app.export2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.stage.RenderFromType;
import com.taobao.taopai.stage.StageController;
import com.taobao.taopai.tracking.Mission;
import com.taobao.tixel.android.media.SimpleMediaPlayer;
import com.taobao.tixel.api.media.DrawEngineType;

import java.io.File;

import app.race.audio.RaceAudioChannel;
import app.clip2.ClipEditor;
import reactive.BitmapFuture;
import app.media.MediaTranscoder;
import app.media3.CaptureSession;
import app.media3.ProgressCallback;
import app.media3.VideoExporter;
import app.media3.VideoPlayer;
import thumbnail.Thumbnailer;
import thumbnail.TimelineThumbnailer;

public interface MediaFactory {
    @NonNull
    Project createProject();

    CaptureSession createRecorder(SessionClient session);

    ClipEditor createMediaTranscoder(SessionClient session);

    /**
     * There are three camera compositor overloads: this one takes a composite recording flag and a
     * render source, and the others take an identifier and, optionally, an immediate flag.
     */
    StageController createCameraCompositor(SessionClient session, boolean compositeRecording, RenderFromType renderFrom);

    StageController createCameraCompositor(SessionClient session, String identifier, boolean immediate);

    StageController createCameraCompositor(SessionClient session, String identifier);

    RaceAudioChannel createAudioCaptureDevice(SessionClient session, Handler voiceMessageHandler);

    void setVoiceListener(Object listener);

    /**
     * identifier is nullable, so callers may leave it out without using the deprecated overload
     * below.
     */
    StageController createImageCompositor(@NonNull SessionClient session, @Nullable String identifier);

    @Deprecated
    StageController createImageCompositor(@NonNull SessionClient session);

    BitmapFuture<File> createVideoCover(Project project, File outputFile, int frameIndex, boolean overwrite);

    VideoPlayer createPlayer(SessionClient session, SurfaceHolder holder);

    VideoExporter createExporter(SessionClient session, boolean compositeRecording);

    VideoExporter createExporter(SessionClient session, int flags);

    TimelineThumbnailer createTimelineThumbnailer(SessionClient session, Uri contentUri);

    @Deprecated
    TimelineThumbnailer createTimelineThumbnailer(SessionClient session, String path);

    TimelineThumbnailer createTimelineThumbnailer(SessionClient session, String identifier, Uri contentUri);

    TimelineThumbnailer createTimelineThumbnailer(SessionClient session);

    Thumbnailer createThumbnailer(SessionClient session);

    BitmapFuture<File> getThumbnail(SessionClient session, File file);

    /**
     * Sets the TrackerFactory, such as TrackerFactoryImpl, that supplies the import, export and
     * recorder trackers for each session.
     */
    void setTrackerFactory(TrackerFactory trackerFactory);

    /**
     * The annotation limits the result to the DrawEngineType constants.
     */
    @DrawEngineType
    int getDrawEngineType();

    @Deprecated
    StageController createImageExporter(SessionClient session, int width, int height);

    /**
     * Unlike the deprecated overload, this one is declared non-null and takes a nullable
     * identifier.
     */
    @NonNull
    StageController createImageExporter(@NonNull SessionClient session, int width, int height, @Nullable String identifier);

    StageController createImageExporter(@NonNull SessionClient session, int width, int height, @Nullable String identifier, boolean compositeRecording);

    /**
     * The two export transcoder overloads differ only in their last argument: a boolean for video
     * track selection or an int encoding method.
     */
    MediaTranscoder createExportTranscoder(SessionClient session, File outputFile, MediaTranscoder.Callback callback, ProgressCallback<MediaTranscoder> callbackProgressCallback, boolean selectVideoTrack);

    MediaTranscoder createExportTranscoder(SessionClient session, File outputFile, MediaTranscoder.Callback callback, ProgressCallback<MediaTranscoder> callbackProgressCallback, int videoEncodingMethod);

    void setRenderVolume(int volume);

    StageController getCompositor();

    BitmapFuture<Bitmap> getPosterImage(SessionClient session);

    void setBeautyEnable(boolean beautyEnable);

    SimpleMediaPlayer createMediaPlayer();

    boolean getSessionConfig(String key, boolean defaultValue);

    Mission createMission(SessionClient session);

    SessionClient createSessionClient();

    int getMaterialVersion();
}
