package sharing;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.share.model.ShareVideoInfo;

/** Builds the share info of a page's video from its launch parameters. */
public class ShareVideoInfoBuilder {
    private final ShareVideoInfo info = new ShareVideoInfo();

    /** The video, its cover and the business it is uploaded for. */
    public ShareVideoInfoBuilder initialize(DrabelorParams params) {
        info.mLocalVideoPath = params.videoPath;
        info.mLocalVideoCoverPath = params.coverImagePath;
        info.mUploadVideoBizCode = params.bizCode;
        info.mBizType = params.bizType;
        info.bizScene = params.bizScene;
        return this;
    }

    public ShareVideoInfoBuilder setTitle(String title) {
        info.mTitle = title;
        return this;
    }

    public ShareVideoInfoBuilder setDescription(String description) {
        info.mContent = description;
        return this;
    }

    public ShareVideoInfo get() {
        return info;
    }
}
