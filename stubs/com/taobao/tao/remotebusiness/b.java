// Stand-in for the mtop SDK's named request pool (com.taobao.tao.remotebusiness.b), where business calls wait
// while a session is renewed. The MtopBusiness stand-in never parks a call, so each pool is empty and
// retryAllRequest / failAllRequest find nothing to resend or end.
package com.taobao.tao.remotebusiness;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.intf.Mtop;

public class b {
    private static final Map<String, b> POOLS = new HashMap<>();

    public static synchronized b getPool(String name) {
        b pool = POOLS.get(name);
        if (pool == null) {
            pool = new b();
            POOLS.put(name, pool);
        }
        return pool;
    }

    public void retryAllRequest(Mtop mtop, String userInfo) {
    }

    public void failAllRequest(Mtop mtop, String userInfo, String retCode, String retMsg) {
    }
}
