/*
 * Builds a socket URL from a link group and a server choice read from a Bundle at construction. An
 * empty or missing link group logs an error and yields a WebSocketInfo with an empty URL.
 */
package app.websocket2;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class LinkGroupInfoFetcher implements WebSocketInfoFetcher{
  public boolean useOnlineServer;
  public String linkGroup;

  public LinkGroupInfoFetcher(Bundle bundle){
    linkGroup = BundleUtils.getString(bundle, "RVTools_linkGroup");
    // Defaults to true, so the wss online host is used unless the bundle says otherwise.
    useOnlineServer = BundleUtils.getBoolean(bundle, "useOnlineServer", true);
  }

  public final String buildSocketUrl(){
    String url = "${SCHEME}://${HOST}/group/connect/${LINK_GROUP}?scene=devMockTool&roleType=TINYAPP&roleId=${LINK_GROUP}";
    String scheme = useOnlineServer ? "wss" : "ws";
    String host = useOnlineServer ? "openchannel.alipay.com" : "openchannel.stable.alipay.net";
    // Each placeholder is replaced everywhere it appears, so LINK_GROUP fills both the path and
    // the roleId parameter.
    return url.replaceAll("\\$\\{SCHEME\\}", scheme)
        .replaceAll("\\$\\{HOST\\}", host)
        .replaceAll("\\$\\{LINK_GROUP\\}", linkGroup);
  }

  @Override
  public WebSocketInfo fetchWebSocketInfo() {
    if(TextUtils.isEmpty(linkGroup)){
      RVLogger.e("RVTools_IDEWebSocketInfoFetcher", "empty link group");
      return new WebSocketInfo("");
    }
    String webSocketUrl = buildSocketUrl();
    WebSocketInfo webSocketInfo = new WebSocketInfo(webSocketUrl);
    return webSocketInfo;
  }
}
