// Stand-in for the mtop SDK's data helper (mtopsdk.mtop.util.ReflectUtil): a map as the request's JSON data.
package mtopsdk.mtop.util;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class ReflectUtil {
    public static String convertMapToDataStr(Map<String, String> map) {
        return map == null ? "{}" : JSON.toJSONString(map);
    }

    public static String converMapToDataStr(Map<String, String> map) {
        return convertMapToDataStr(map);
    }
}
