/*
 * Picks the fetcher for a Bundle: a non-empty RVTools_linkGroup value selects
 * LinkGroupInfoFetcher, and anything else falls back to ConnectHelperInfoFetcher. It reads that
 * key through a different BundleUtils than LinkGroupInfoFetcher uses.
 */
package app.websocket2;

import android.os.Bundle;
import android.text.TextUtils;

import com.taobao.ju.track.util.BundleUtils;

public class WebSocketInfoFetcherFactory {

  public static String getLinkGroup(Bundle bundle){
    String linkGroup = BundleUtils.getString(bundle, "RVTools_linkGroup");
    return linkGroup;
  }

  public static WebSocketInfoFetcher createWebSocketInfoFetcher(Bundle bundle){
    if(hasLinkGroup(bundle)){
      return new LinkGroupInfoFetcher(bundle);
    }else{
      return new ConnectHelperInfoFetcher();
    }
  }

  public static boolean hasLinkGroup(Bundle bundle){
    String linkGroup = getLinkGroup(bundle);
    return !TextUtils.isEmpty(linkGroup);
  }
}
