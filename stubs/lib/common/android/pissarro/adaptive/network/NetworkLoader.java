// Stand-in for the image SDK's pluggable network loader contract (obfuscated package lib.common.android.pissarro.adaptive.network).
package lib.common.android.pissarro.adaptive.network;

import com.taobao.android.pissarro.adaptive.network.Request;

public interface NetworkLoader {
    void sendRequest(Request request, NetworkCallback callback);
}
