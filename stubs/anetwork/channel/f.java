// Stand-in for the network SDK's network diagnosis (obfuscated anetwork.channel.f): describes the active
// network (type and state, or none) to the callback.
package anetwork.channel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class f {
    public interface c {
        void onFinished(String networkInfo);
    }

    public static void getNetworkInfo(Context context, c callback) {
        String text = "network: none";
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            if (info != null) {
                text = "network: " + info.getTypeName() + " " + info.getState();
            }
        }
        callback.onFinished(text);
    }
}
