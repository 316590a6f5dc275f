// Stand-in for the mtop file-upload SDK's queue (mtopsdk.mtop.upload.FileUploadMgr): tasks are queued and
// removed; there is no upload server, so each added task ends with the listener's onError.
package mtopsdk.mtop.upload;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.upload.domain.UploadFileInfo;

public class FileUploadMgr {
    private static final FileUploadMgr INSTANCE = new FileUploadMgr();
    private final List<UploadFileInfo> tasks = new ArrayList<>();

    public static FileUploadMgr getInstance() {
        return INSTANCE;
    }

    public synchronized boolean addTask(UploadFileInfo info, FileUploadBaseListener listener) {
        if (info == null) {
            return false;
        }
        tasks.add(info);
        if (listener != null) {
            listener.onError("NO_UPLOAD_SERVER", "no upload server for " + info.getFilePath());
        }
        return true;
    }

    public synchronized void removeTask(UploadFileInfo info) {
        tasks.remove(info);
    }
}
