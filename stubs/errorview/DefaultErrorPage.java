// Stand-in for the TMS (themis) container's default error page: a plain view with a message.
package errorview;

import android.content.Context;
import android.widget.TextView;

import com.taobao.themis.container.splash.entity.ErrorInfo;

import errorpage.ErrorPage;
import tms.TMSInstance;

public class DefaultErrorPage extends TextView implements ErrorPage {
    public DefaultErrorPage(Context context) {
        super(context);
    }

    @Override
    public android.view.View getView() {
        return this;
    }

    /** Shows the title (else the message) and, under it, the subtitle and the code. */
    @Override
    public void showErrorInfo(ErrorInfo errorInfo, TMSInstance instance, Object extra) {
        StringBuilder text = new StringBuilder(errorInfo.errorTitle != null ? errorInfo.errorTitle
                : errorInfo.errorMsg != null ? errorInfo.errorMsg : "");
        if (errorInfo.subTitle != null) {
            text.append('\n').append(errorInfo.subTitle);
        }
        if (errorInfo.errorCode != null) {
            text.append('\n').append(errorInfo.errorCode);
        }
        setText(text);
    }
}
