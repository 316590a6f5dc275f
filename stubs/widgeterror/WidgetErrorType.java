// Stand-in for the widget engine's render error (WidgetErrorType): an error code and message.
package widgeterror;

public class WidgetErrorType {
    public final String errorCode;
    public final String errorMessage;

    public WidgetErrorType(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMessage = errorMsg;
    }
}
