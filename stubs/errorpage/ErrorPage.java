// Stand-in for the TMS (themis) container's full-page error view type: its view and the error it shows.
package errorpage;

import android.view.View;

import com.taobao.themis.container.splash.entity.ErrorInfo;

import tms.TMSInstance;

public interface ErrorPage {
    View getView();

    /** extra: what the page may offer beyond the error itself (the splash views pass none). */
    void showErrorInfo(ErrorInfo errorInfo, TMSInstance instance, Object extra);
}
