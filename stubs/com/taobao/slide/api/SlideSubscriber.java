// Stand-in for the slide config SDK's subscriber (com.taobao.slide.api.SlideSubscriber): hears the
// results of the config names it subscribed to.
package com.taobao.slide.api;

import com.taobao.slide.model.ResultDO;

import java.util.Map;

public interface SlideSubscriber {
    void onNotify(Map<String, ResultDO> results);
}
