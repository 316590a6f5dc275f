// Stand-in for the mtop SDK's answer parser (mtopsdk.mtop.common.MtopNetworkResultParser): fills the
// response from the HTTP code, headers and body ("ret" as the mtop builder reads it).
package mtopsdk.mtop.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.MtopProxy;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.MtopBuilder;

public class MtopNetworkResultParser {
    public static class ParseParameter {
        public final int code;
        public final Map<String, List<String>> header;
        public final byte[] bytedata;

        public ParseParameter(int code, Map<String, List<String>> header, byte[] bytedata) {
            this.code = code;
            this.header = header;
            this.bytedata = bytedata;
        }
    }

    /** A 304 answer with a cached response takes the cached body. */
    public static MtopResponse parseNetworkRlt(MtopResponse response, MtopResponse cacheResponse, MtopProxy proxy, ParseParameter param) {
        byte[] body = param.bytedata;
        if (param.code == 304 && cacheResponse != null) {
            body = cacheResponse.getBytedata();
        }
        response.setResponseCode(param.code);
        response.setHeaderFields(param.header);
        response.setBytedata(body);
        MtopBuilder.parseRet(response, param.code, body == null ? new byte[0] : body);
        return response;
    }

    public static Map<String, List<String>> cloneOriginMap(Map<String, List<String>> origin) {
        if (origin == null) {
            return null;
        }
        Map<String, List<String>> copy = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : origin.entrySet()) {
            copy.put(entry.getKey(), entry.getValue() == null ? null : new ArrayList<>(entry.getValue()));
        }
        return copy;
    }
}
