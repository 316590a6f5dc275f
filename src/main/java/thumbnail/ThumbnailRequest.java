package thumbnail;

/**
 * One thumbnail to make: the video (none for the thumbnailer's own), the time in microseconds and
 * the largest side in pixels (0 for no limit).
 */
public class ThumbnailRequest {
    public String path;
    public long timestampUs;
    public int sizeLimit;
}
