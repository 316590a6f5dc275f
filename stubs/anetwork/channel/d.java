// Stand-in for the network SDK's request listener contracts (obfuscated anetwork.channel.d): finish,
// response-stream and response-code callbacks of one request.
package anetwork.channel;

import java.util.List;
import java.util.Map;

import anetwork.channel.aidl.ParcelableInputStream;

public class d {
    public interface a_2 {
        void onFinished(e.a_2 event, Object context);
    }

    public interface b {
        void onInputStreamGet(ParcelableInputStream inputStream, Object context);
    }

    public interface d_2 {
        boolean onResponseCode(int code, Map<String, List<String>> header, Object context);
    }
}
