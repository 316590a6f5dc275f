/*
 * Wraps one upload task in a future: when its body runs, it opens the publish tracking, hands the
 * payload's poster, video, size limit and business codes to a new ExportManager, and turns the
 * listener's outcomes into emitter calls. Success maps the returned video info onto a
 * ShareVideoInfo, while failure and cancel both end as errors. The tracking is optional, and a
 * null one skips every publish event.
 */
package content;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.tracking.PublishTracking;

import app.export.ExportListener;
import app.export.ExportManager;
import post.PostPayloadBuilder;
import reactive.BitmapFuture;
import uploader.ExportResult;
import video.model.VideoInfo2;

/**
 * Publishes a merged video to the content platform through the upload chain (video, poster, then
 * the content record for the payload's content code) and answers with the published video's info.
 */
public class ContentPlatformPublisher {

    public static BitmapFuture<ShareVideoInfo> submitVideoToContentPlatform(final PostPayloadBuilder.Payload payload,
                                                                           final PublishTracking tracking) {
        return BitmapFuture.create(emitter -> {
            if (tracking != null) {
                tracking.publishBegin();
            }
            // The image business code falls back to "m_tb_svideo_preimg" whenever the payload's is
            // null or empty, since TextUtils.isEmpty covers both.
            new ExportManager().addVideoTask(Utils.getApp(), "", payload.posterPath, payload.videoPath,
                    payload.maxVideoSize, TextUtils.isEmpty(payload.imgBizCode) ? "m_tb_svideo_preimg" : payload.imgBizCode,
                    payload.bizCode, payload.contentBizCode, new ExportListener() {
                        // Progress is dropped, so the future reports only the end result.
                        @Override
                        public void onExportProgress(String taskId, int progress) {
                        }

                        @Override
                        public void onExportSucceed(String taskId, ExportResult result, VideoInfo2 info) {
                            ShareVideoInfo shareVideoInfo = new ShareVideoInfo();
                            shareVideoInfo.mLocalVideoPath = payload.videoPath;
                            shareVideoInfo.mLocalVideoCoverPath = payload.posterPath;
                            // Without info, the result still carries the two local paths, but its
                            // ids, URLs and size stay unset, so publishSuccess gets whatever
                            // videoId holds by default.
                            if (info != null) {
                                shareVideoInfo.fileId = info.videoFileId;
                                shareVideoInfo.fileUrl = info.videoUrl;
                                shareVideoInfo.videoId = info.contentId;
                                shareVideoInfo.coverUrl = info.posterImageUrl;
                                shareVideoInfo.width = info.width;
                                shareVideoInfo.height = info.height;
                            }
                            if (tracking != null) {
                                tracking.publishSuccess(shareVideoInfo.videoId);
                            }
                            emitter.onSuccess(shareVideoInfo);
                        }

                        @Override
                        public void onExportFail(String taskId, int errorCode, String errorMsg, String extra) {
                            // The message joins the code and the text: code 3 with "timeout" gives
                            // "publish failed 3 timeout". The extra string is not kept.
                            Exception error = new Exception("publish failed " + errorCode + " " + errorMsg);
                            if (tracking != null) {
                                tracking.publishFailed(error);
                            }
                            emitter.onError(error);
                        }

                        @Override
                        public void onExportCancel(String taskId) {
                            // A cancel reports an error carrying the task id but calls no
                            // tracking, so a cancelled publish leaves a begin event with no
                            // matching end event.
                            emitter.onError(new java.util.concurrent.CancellationException(taskId));
                        }
                    });
        });
    }
}
