// Stand-in for the dev-tools marks of who took over a JS API answer (com.alibaba.ariver.tools.core.jsapiintercept.InterceptFlag).
package com.alibaba.ariver.tools.core.jsapiintercept;

public enum InterceptFlag {
    NONE, HANDLE_BY_JS_ERROR, HANDLE_BY_INJECT_TEST, HANDLE_BY_USER_LOG
}
