// Stand-in for the image SDK's result image (pissarro.external.Image): a picked or edited picture handed back to the
// caller, with its local path, size and, once uploaded, its file id and CDN address; a batch sorts by sequence.
package com.taobao.android.pissarro.external;

import java.io.Serializable;

public class Image implements Serializable, Comparable<Image> {
    public String id;
    private String path;
    private String originalPath;
    public int width;
    public int height;
    private String type;
    private int sequence;
    private int index;
    private long duration;
    private String fileId;
    private String cdnURL;
    private String coverUrl;
    private String coverPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getCdnURL() {
        return cdnURL;
    }

    public void setCdnURL(String cdnURL) {
        this.cdnURL = cdnURL;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    @Override
    public int compareTo(Image other) {
        return Integer.compare(sequence, other.sequence);
    }

    @Override
    public String toString() {
        return "Image{path=" + path + ", width=" + width + ", height=" + height + "}";
    }

    /** The id as a number (a media-store row id), or -1 when it is none. */
    public long getLongId() {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
