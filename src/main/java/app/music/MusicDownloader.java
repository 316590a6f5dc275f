/*
 * Downloads the files for a MusicInfo through a MusicResourceLoader that is created lazily. The
 * returned paths and refrain times are written back into that same MusicInfo, and the outcome goes
 * to the DownloadListener passed to the constructor.
 */
package app.music;

import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai2.material.business.res.MusicResource;

import app.material.MusicResourceLoader;
import app.material.ResourceCallback;

public class MusicDownloader {

    public DownloadListener listener;
    public MusicResourceLoader downloader;

    public MusicDownloader(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * The loader is built on the first call and reused after that; the callback closes over info,
     * so the listener receives the same object that was passed in, now filled in.
     */
    public void download(MusicInfo info) {
        if (downloader == null) {
            downloader = new MusicResourceLoader();
        }
        ResourceCallback<MusicResource> callback = new ResourceCallback<MusicResource>() {
            @Override
            public void onSuccess(MusicResource musicResource) {
                // A successful call that delivers a null resource is reported as a failure, and
                // info is left unchanged.
                if (musicResource != null) {
                    info.wavePath = musicResource.musicWavePath;
                    info.filePath = musicResource.musicPath;
                    info.refrainStartTime = musicResource.refrainStartTime;
                    info.refrainEndTime = musicResource.refrainEndTime;
                    getListener(MusicDownloader.this).onDownloadSuccess(info);
                } else {
                    getListener(MusicDownloader.this).onDownloadFail(info);
                }
            }

            // The error message and retry arguments are not passed on; the listener only learns
            // which MusicInfo failed.
            @Override
            public void onFail(String errorMsg, String retry) {
                getListener(MusicDownloader.this).onDownloadFail(info);
            }
        };
        downloader.getMusicRes(info.musicId, info.audioId, info.vendorType, callback);
    }

    public static DownloadListener getListener(MusicDownloader musicDownloader) {
        return musicDownloader.listener;
    }

    public interface DownloadListener {
        void onDownloadSuccess(MusicInfo musicInfo);

        void onDownloadFail(MusicInfo info);
    }
}
