// Stand-in for the maker's file uploader SDK task error (TaskError): code, sub code and the error text.
package uploader;

public class TaskError {
    public final String code;
    public final String subcode;
    public final String info;

    public TaskError(String code, String subcode, String info) {
        this.code = code;
        this.subcode = subcode;
        this.info = info;
    }
}
