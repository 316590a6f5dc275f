/*
 * A task is put together in two steps: a factory fixes the kind's fallback extension, then the
 * Builder sets path and biz type on that same instance, which get() hands back. Only getFileType
 * derives a value; the other getters return the fields as set.
 */
package upload;

import java.util.HashMap;
import java.util.Map;

import uploader.UploadTask;

/**
 * One upload task: the file, its biz type and its file type (the file name's extension, else the
 * kind's default: mp4 for a video, jpg for an image). Built through newVideo() / newImage().
 */
public class AppVersionStore implements UploadTask {
    private final String defaultType;
    private String filePath;
    private String bizType;
    private final Map<String, String> metaInfo = new HashMap<>();

    private AppVersionStore(String defaultType) {
        this.defaultType = defaultType;
    }

    public static Builder newVideo() {
        return new Builder(new AppVersionStore("mp4"));
    }

    public static Builder newImage() {
        return new Builder(new AppVersionStore("jpg"));
    }

    @Override
    public String getBizType() {
        return bizType;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public String getFileType() {
        // The dot must come after the last slash, so a dot in a folder name does not count:
        // "/a.b/clip" as a video gives "mp4", "/tmp/x.mov" gives "mov", "/tmp/x." gives an empty
        // string, and a null path gives the default.
        int dot = filePath == null ? -1 : filePath.lastIndexOf('.');
        return (dot >= 0 && dot > filePath.lastIndexOf('/')) ? filePath.substring(dot + 1) : defaultType;
    }

    @Override
    public Map<String, String> getMetaInfo() {
        // The map itself is returned, so entries a caller puts in stay with the task.
        return metaInfo;
    }

    @Override
    public String toString() {
        return "UploadTask{bizType=" + bizType + ", filePath=" + filePath + "}";
    }

    public static class Builder {
        private final AppVersionStore task;

        Builder(AppVersionStore task) {
            this.task = task;
        }

        public Builder setFilePath(String filePath) {
            task.filePath = filePath;
            return this;
        }

        public Builder setBizType(String bizType) {
            task.bizType = bizType;
            return this;
        }

        /**
         * get() returns the same instance each time; setters called afterwards still change that
         * task.
         */
        public AppVersionStore get() {
            return task;
        }
    }
}
