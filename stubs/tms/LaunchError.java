// Stand-in for the container SDK's launch error (tms.LaunchError): what failed while a mini app started.
package tms;

public class LaunchError {
    public String errorCode;
    public String errorMsg;

    public LaunchError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
