/*
 * Contract for an authorization dialog: setContent passes the app name, scope text, failed and
 * locally failed scopes, protocols, source and extras, and close and confirm listeners take the
 * taps.
 */
package app.authorize;

import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.permission.model.AuthProtocol;

import java.util.List;
import java.util.Map;

public interface AuthDialog {
    void show();

    void cancel();

    void setContent(String appName, String scopeDesc, App app, List<String> failList, List<String> localFailList, List<AuthProtocol> protocols, String authSource, Map<String, String> extInfos);

    void setOnCloseClickListener(View.OnClickListener listener);

    void setOnConfirmClickListener(View.OnClickListener listener);

    List<String> getLocalFailScopeList(App app);
}
