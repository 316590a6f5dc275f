// Stand-in for the maker's file uploader SDK result (uploader.ExportResult): the uploaded file's url and the biz result JSON.
package uploader;

public interface ExportResult {
    String getFileUrl();

    String getBizResult();
}
