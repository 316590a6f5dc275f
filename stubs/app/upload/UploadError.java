// Stand-in for the maker's file uploader SDK error (UploadError): code, sub code and the error text.
package app.upload;

public class UploadError {
    public final String code;
    public final String subcode;
    public final String info;

    public UploadError(String code, String subcode, String info) {
        this.code = code;
        this.subcode = subcode;
        this.info = info;
    }
}
