// Stand-in for the maker's file uploader SDK result (uploader.ExportResult): the uploaded file's url, the biz result JSON
// and the result fields (a map the callers may add to).
package uploader;

import java.util.Map;

public interface ExportResult {
    String getFileUrl();

    String getBizResult();

    Map<String, String> getResult();
}
