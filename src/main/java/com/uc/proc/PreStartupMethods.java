package com.uc.proc;

import java.lang.reflect.Method;

/** The pre-startup setting methods ServiceConfig calls, from the same lookup as PreStartupReflection. */
final class PreStartupMethods {
    private PreStartupMethods() {
    }

    static Method getUpdateSettingAndStopMethod() {
        return PreStartupReflection.getUpdateSettingAndStopMethod();
    }

    static Method getSetEnableMethod() {
        return PreStartupReflection.getSetEnableMethod();
    }
}
