// Stand-in for the maker's file uploader SDK manager (uploader.UploadManager): starts and cancels upload tasks.
package uploader;

import android.os.Handler;

public interface UploadManager {
    boolean uploadAsync(UploadTask task, UploadListener listener, Handler handler);

    boolean cancelAsync(UploadTask task);
}
