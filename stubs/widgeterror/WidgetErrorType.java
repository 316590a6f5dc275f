// Stand-in for the widget engine's render error (WidgetErrorType): an error code and message.
package widgeterror;

public class WidgetErrorType {
    public final String errorCode;
    public final String errorMessage;
    /** What the host may offer the user for this error (e.g. "refresh"); null: nothing. */
    public String errorActionType;

    public WidgetErrorType(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMessage = errorMsg;
    }
}
