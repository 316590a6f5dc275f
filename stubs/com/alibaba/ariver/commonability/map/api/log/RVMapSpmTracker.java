// Stand-in for the mini-app engine's map layer (com.alibaba.ariver map ability): the map's exposure and
// click tracker. No tracker is registered, so events are not recorded.
package com.alibaba.ariver.commonability.map.api.log;

import android.content.Context;

import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.Map;

public interface RVMapSpmTracker extends Proxiable {
    void expose(Context context, String seedId, String objectId, Map<String, String> params);

    void click(Context context, String seedId, String objectId, Map<String, String> params);
}
