// Stand-in for the mini-app monitor's error record (ErrorInfo of the mini-app error-reporting kit): what the
// IDE panel forwards of an error; and what the kit's error view shows (title, subtitle, logo, code, message,
// a configured button or the button action).
package error;

import java.util.Map;

public class ErrorInfo {
    public String errorType;
    public String errorAggregationCode;
    public String errorDetail;
    public Map<String, String> args;
    public String errorCode;
    public String errorMsg;
    public String errorTitle;
    public String subTitle;
    public String errorLogo;
    public String buttonText;
    public String buttonUrl;
    public buttonActionType buttonAction;

    public enum buttonActionType {
        back
    }
}
