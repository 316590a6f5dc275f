// Stand-in for the video SDK's clip joiner task (join.JoinTask), an engine that is not rebuilt: it collects the
// segments to join; a single whole segment is copied to the output (its folder made if absent), more segments answer an
// error (no joiner).
package join;

import app.media.ClipInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

import reactive.BitmapFuture;

public class JoinTask {
    private final String outputPath;
    private final ArrayList<ClipInfo> segments = new ArrayList<>();

    JoinTask(String outputPath) {
        this.outputPath = outputPath;
    }

    public JoinTask append(ClipInfo[] clips) {
        if (clips != null) {
            segments.addAll(Arrays.asList(clips));
        }
        return this;
    }

    public JoinTask append(String path, long durationMicros) {
        ClipInfo clip = new ClipInfo();
        clip.path = path;
        clip.inPoint = 0;
        clip.outPoint = durationMicros;
        segments.add(clip);
        return this;
    }

    public ClipInfo[] getSegments() {
        return segments.toArray(new ClipInfo[0]);
    }

    public String getOutputPath() {
        return outputPath;
    }

    public BitmapFuture<String> toSingle() {
        return BitmapFuture.fromCallable(() -> {
            if (segments.size() != 1 || segments.get(0).inPoint != 0) {
                throw new IOException("video joiner not available for " + segments.size() + " segments");
            }
            new File(outputPath).getParentFile().mkdirs();
            Files.copy(new File(segments.get(0).path).toPath(), new File(outputPath).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            return outputPath;
        });
    }
}
