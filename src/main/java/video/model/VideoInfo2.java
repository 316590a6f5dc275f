package video.model;

import java.io.Serializable;

/** A published video as the server knows it: the uploaded file, its poster and the content id the submit gave. */
public class VideoInfo2 implements Serializable {
    public String videoFileId;
    public String videoUrl;
    public String posterImageUrl;
    public int width;
    public int height;
    public String contentId;
    public String localVideoPath;
}
