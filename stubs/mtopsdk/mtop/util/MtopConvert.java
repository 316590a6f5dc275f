// Stand-in for the mtop SDK's converters (mtopsdk.mtop.util.MtopConvert): request objects to MtopRequest
// (API_NAME, VERSION, NEED_ECODE, NEED_SESSION fields; the other fields as JSON data) and JSON bytes to
// response classes through fastjson.
package mtopsdk.mtop.util;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public class MtopConvert {

    public static MtopRequest inputDoToMtopRequest(Object input) {
        if (input instanceof MtopRequest) return (MtopRequest) input;
        MtopRequest request = new MtopRequest();
        if (input == null) return request;
        Map<String, String> params = new HashMap<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = input.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || !seen.add(f.getName())) continue;
                try {
                    f.setAccessible(true);
                    Object value = f.get(input);
                    switch (f.getName()) {
                        case "API_NAME": request.setApiName((String) value); break;
                        case "VERSION": request.setVersion((String) value); break;
                        case "NEED_ECODE": request.setNeedEcode(Boolean.TRUE.equals(value)); break;
                        case "NEED_SESSION": request.setNeedSession(Boolean.TRUE.equals(value)); break;
                        default:
                            if (value != null) {
                                params.put(f.getName(), value instanceof String ? (String) value : JSON.toJSONString(value));
                            }
                    }
                } catch (Exception ignored) {
                }
            }
        }
        request.dataParams = params;
        request.setData(ReflectUtil.convertMapToDataStr(params));
        return request;
    }

    public static <T> T jsonToOutputDO(byte[] json, Class<T> clazz) {
        if (json == null || json.length == 0 || clazz == null) return null;
        try {
            return JSON.parseObject(new String(json, "UTF-8"), clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T convertJsonToOutputDO(byte[] json, Class<T> clazz) {
        return jsonToOutputDO(json, clazz);
    }

    public static BaseOutDo mtopResponseToOutputDO(MtopResponse response, Class<?> clazz) {
        if (response == null || clazz == null || !BaseOutDo.class.isAssignableFrom(clazz)) return null;
        return (BaseOutDo) jsonToOutputDO(response.getBytedata(), clazz);
    }
}
