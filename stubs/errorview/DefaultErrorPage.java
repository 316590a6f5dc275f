// Stand-in for the TMS (themis) container's default error page: a plain view with a message.
package errorview;

import android.content.Context;
import android.widget.TextView;

import errorpage.ErrorPage;

public class DefaultErrorPage extends TextView implements ErrorPage {
    public DefaultErrorPage(Context context) {
        super(context);
    }
}
