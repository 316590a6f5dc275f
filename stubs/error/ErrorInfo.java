// Stand-in for the mini-app monitor's error record (ErrorInfo of the mini-app error-reporting kit): what the
// IDE panel forwards of an error.
package error;

import java.util.Map;

public class ErrorInfo {
    public String errorType;
    public String errorAggregationCode;
    public String errorDetail;
    public Map<String, String> args;
}
