// Stand-in for the maker's file uploader SDK error (UploadError): the task error the SDK hands to a listener.
package uploader;

public class UploadError extends TaskError {
    public UploadError(String code, String subcode, String info) {
        super(code, subcode, info);
    }
}
