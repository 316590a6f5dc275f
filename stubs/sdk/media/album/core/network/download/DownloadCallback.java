// Stand-in for the image SDK's download callback (sdk.media.album.core.network.download.DownloadCallback).
package sdk.media.album.core.network.download;

public interface DownloadCallback {
    void onDownloadFinish(String url, String filepath);

    void onDownloadError(String url, String message);
}
