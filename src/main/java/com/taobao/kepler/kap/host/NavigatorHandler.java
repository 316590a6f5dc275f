/*
 * Host callbacks for page navigation commands addressed by id, each returning a boolean.
 */
package com.taobao.kepler.kap.host;

import java.util.Map;

public interface NavigatorHandler {
    boolean back(String id);

    boolean close(String id);

    boolean reload(String id);

    boolean resetUT(String utFrom, String id, Map<String, String> params);

}
