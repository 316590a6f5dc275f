/*
 * Shared WidgetErrorType values and render states. Each error pairs a fixed code string with a
 * readable message, so a WidgetRenderListener's onRenderError can branch on a code instead of
 * parsing text.
 */
package com.alibaba.triver.cannal_engine.common;

import widgeterror.WidgetErrorType;

/**
 * Widget render errors and states.
 */
public class TRWidgetConstant {
    /**
     * Codes all start with CL_ and match their field names, so the code alone tells which constant
     * was sent.
     */
    public static final WidgetErrorType CL_INVALID_URL = new WidgetErrorType("CL_INVALID_URL", "invalid widget url");
    public static final WidgetErrorType CL_SCENE_NOT_FOUND = new WidgetErrorType("CL_SCENE_NOT_FOUND", "widget scene not found");
    public static final WidgetErrorType CL_INVALID_RUNTIME_TYPE = new WidgetErrorType("CL_INVALID_RUNTIME_TYPE", "invalid widget runtime type");
    public static final WidgetErrorType CL_APPX_MINIVERSION_ERROR = new WidgetErrorType("CL_APPX_MINIVERSION_ERROR", "widget framework below the min version");
    public static final WidgetErrorType CL_CONTEXT_ERROR = new WidgetErrorType("CL_CONTEXT_ERROR", "widget context is not an activity");
    public static final WidgetErrorType CL_ENV_INIT_ERROR = new WidgetErrorType("CL_ENV_INIT_ERROR", "widget environment init failed");
    public static final WidgetErrorType CL_RENDER_CONTAINER_EMPTY = new WidgetErrorType("CL_RENDER_CONTAINER_EMPTY", "widget render container is empty");
    public static final WidgetErrorType CL_PAGE_JS_LOAD_ERROR = new WidgetErrorType("CL_PAGE_JS_LOAD_ERROR", "widget page js load failed");
    public static final WidgetErrorType CL_JS_ENGINE_INIT_FAIL = new WidgetErrorType("CL_JS_ENGINE_INIT_FAIL", "widget js engine init failed");
    public static final WidgetErrorType CL_UNI_COM_CREATE_FAIL = new WidgetErrorType("CL_UNI_COM_CREATE_FAIL", "widget render component create failed");

    /**
     * Values a StateHolder's volatile state field takes; it is volatile so a state set on one
     * thread is seen by readers on another.
     */
    public enum WidgetState {
        INITING, RENDERING, SUCCESS, FAILED
    }
}
