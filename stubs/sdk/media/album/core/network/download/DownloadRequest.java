// Stand-in for the image SDK's download request (sdk.media.album.core.network.download.DownloadRequest): URL and context.
package sdk.media.album.core.network.download;

import android.content.Context;

public class DownloadRequest {
    private String url;
    private Context context;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
