package com.taobao.taopai.tracking;

import java.util.Map;

/**
 * The tracking record of one media mission (record, edit, export, publish ...): timed functions
 * and committed features.
 */
public interface Mission {

    void setNeedCompositorCollector(boolean need);

    void setNeedFaceCollector(boolean need);

    void functionStart(String function);

    void functionEnd(String function);

    void functionEnd(String function, boolean success, Throwable error);

    void functionEnd(String function, Map<String, Object> properties);

    void commit(String feature);
}
