// Stand-in for the container SDK's launch error (tms.LaunchError): what failed while a mini app started.
package tms;

public class LaunchError {
    public String errorCode;
    public String errorMsg;
    /** Title and subtitle an error page shows, when the failing step gives them. */
    public String errorTitle;
    public String subTitle;

    public LaunchError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
