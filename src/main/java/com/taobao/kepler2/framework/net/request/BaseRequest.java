/*
 * Base for MTOP request objects; extMap serializes fixed app version, source and device fields to
 * JSON, and sendRequest attaches that string to every request.
 */
package com.taobao.kepler2.framework.net.request;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class BaseRequest implements IMTOPDataObject {


    public String extMap() {

        Map<String, String> extMap = new HashMap<>(6);
        extMap.put("appVersion", "4.6.6");
        extMap.put("src","mamaApp");
        extMap.put("device","android");
        return JSON.toJSONString(extMap);
    }

}
