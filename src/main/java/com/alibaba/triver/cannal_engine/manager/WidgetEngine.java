package com.alibaba.triver.cannal_engine.manager;

/**
 * A widget render engine: set up once, shared by the widget instances rendered on it.
 */
public interface WidgetEngine {
    void init();

    Boolean hasInited();

    void destroy();

    /** The engine is no longer to be used: it goes once its last instance is gone. */
    void setInvalid();

    String getFrameworkPackageId();

    String getFrameworkVersion();

    int getInstanceCount();
}
