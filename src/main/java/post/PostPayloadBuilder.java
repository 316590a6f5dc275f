/*
 * Gathers everything a publish needs into one Payload: initialize copies the video path, size
 * limit and business codes from the params, setVideoPosterPath adds the poster, and get hands out
 * the same mutable object each time.
 */
package post;

import com.taobao.drabelor.business.common.model.DrabelorParams;

/** Builds what is published to the content platform: the merged video, its poster and the business codes. */
public class PostPayloadBuilder {

    public static class Payload {
        public String videoPath;
        public String posterPath;
        public String bizCode;
        public String imgBizCode;
        public String contentBizCode;
        public int maxVideoSize;
    }

    private final Payload payload = new Payload();

    /**
     * Leaves posterPath untouched, so it may be called before or after setVideoPosterPath.
     */
    public PostPayloadBuilder initialize(DrabelorParams params) {
        payload.videoPath = params.videoPath;
        payload.bizCode = params.bizCode;
        payload.imgBizCode = params.imgBizCode;
        payload.contentBizCode = params.contentBizCode;
        payload.maxVideoSize = params.mMaxImportVideoSize;
        return this;
    }

    public PostPayloadBuilder setVideoPosterPath(String posterPath) {
        payload.posterPath = posterPath;
        return this;
    }

    public Payload get() {
        return payload;
    }
}
