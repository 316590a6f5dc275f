// Stand-in for the video SDK's clip importer (app.importer.MediaImporter), an engine that is not rebuilt
// (decoding, scaling and re-encoding clips): it collects the clips and their target sizes; toSingle copies
// each whole clip (no trim) to its output file and answers the project, a trimmed clip answers an error.
package app.importer;

import android.content.Context;

import com.taobao.taopai.tracking.ImportTrackerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.clip2.ClipEditor;
import app.clip2.ClipItem;
import app.clip2.ClipProject;
import app.media.MediaCodecFactory;
import app.media3.ProgressCallback;
import app.render2.ImageRenderer;
import reactive.BitmapFuture;
import render.gl.RenderDevice;

public class MediaImporter extends ClipEditor {
    public final MediaCodecFactory encoderFactory;
    public final int policies;
    public final ArrayList<ClipItem> clips = new ArrayList<>();
    public Context context;
    public RenderDevice graphicsDevice;
    public ImageRenderer draw2D;
    public ImportTrackerListener tracker;
    public File outputPath;

    public MediaImporter(MediaCodecFactory encoderFactory, int policies) {
        this.encoderFactory = encoderFactory;
        this.policies = policies;
    }

    public void setGraphicsDevice(RenderDevice device) {
        this.graphicsDevice = device;
    }

    public void setDraw2D(ImageRenderer draw2D) {
        this.draw2D = draw2D;
    }

    public void setTracker(ImportTrackerListener tracker) {
        this.tracker = tracker;
    }

    @Override
    public ClipEditor setContext(Context context) {
        this.context = context;
        return this;
    }

    @Override
    public void add(ClipItem clip) {
        clip.index = clips.size();
        clips.add(clip);
    }

    /** Scales the clip's target size so that its longer side is length. */
    @Override
    public void fitRectLength(ClipItem clip, int length) {
        final int longer = Math.max(clip.videoWidth, clip.videoHeight);
        if (longer <= 0) {
            return;
        }
        clip.destWidth = clip.videoWidth * length / longer;
        clip.destHeight = clip.videoHeight * length / longer;
    }

    @Override
    public void setOutputPath(File outputPath) {
        this.outputPath = outputPath;
    }

    @Override
    public BitmapFuture<ClipProject> toSingle(ProgressCallback<Object> progressCallback) {
        return BitmapFuture.fromCallable(() -> {
            final ClipItem[] list = clips.toArray(new ClipItem[0]);
            for (ClipItem clip : list) {
                if (null != tracker) {
                    tracker.onImportBegin(clip.inputPath);
                }
                IOException error = null;
                try {
                    copyWhole(clip, list.length);
                } catch (IOException e) {
                    error = e;
                }
                if (null != tracker) {
                    tracker.onImportEnd(error, clip.outputPath);
                }
                if (null != error) {
                    throw error;
                }
                if (null != progressCallback) {
                    progressCallback.onProgress(this, clip.index, 1.0f);
                }
            }
            final ClipProject project = new ClipProject();
            project.outputPath = outputPath;
            project.clipList = list;
            return project;
        });
    }

    private void copyWhole(ClipItem clip, int count) throws IOException {
        if (clip.startTimeMs > 0) {
            throw new IOException("clip importer not available for a trimmed clip");
        }
        if (null == clip.outputPath) {
            clip.outputPath = 1 == count && null != outputPath ? outputPath : new File(outputPath, "clip_" + clip.index + ".mp4");
        }
        try (InputStream in = null != clip.inputPath ? new java.io.FileInputStream(clip.inputPath)
                : context.getContentResolver().openInputStream(clip.uri);
             OutputStream out = new FileOutputStream(clip.outputPath)) {
            final byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
