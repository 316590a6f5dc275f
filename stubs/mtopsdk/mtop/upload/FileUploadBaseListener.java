// Stand-in for the mtop file-upload SDK's listener (mtopsdk.mtop.upload.FileUploadBaseListener).
package mtopsdk.mtop.upload;

public interface FileUploadBaseListener {
    void onError(String errCode, String errMsg);
}
