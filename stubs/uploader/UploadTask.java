// Stand-in for the maker's file uploader SDK task (uploader.UploadTask): what to upload and for which biz.
package uploader;

import java.util.Map;

public interface UploadTask {
    String getBizType();

    String getFilePath();

    String getFileType();

    Map<String, String> getMetaInfo();
}
