/*
 * Base for detectors whose whole check is one class lookup. Subclasses pass the class name,
 * failure message, tag and type, and detect writes SUCCESS or FAIL_EMPTY into result.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

/**
 * A library counts as integrated when its entry class loads: Class.forName throws when the library
 * is absent, which reports FAIL_EMPTY.
 */
public class ClassPresenceDetector implements Detector {

    public Result result = new Result();

    private final String className;
    private final String missingMessage;
    private final String tag;
    private final Type type;

    protected ClassPresenceDetector(String className, String missingMessage, String tag, Type type) {
        this.className = className;
        this.missingMessage = missingMessage;
        this.tag = tag;
        this.type = type;
    }

    @Override
    public void detect(Context context) {
        try {
            // Class.forName also runs the class's static initialisation. Because any Throwable is
            // caught, a class that fails to initialise is reported as missing too.
            Class clazz = Class.forName(className);
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = missingMessage;
            return;
        }
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = tag;
        result.type = type;
        return result;
    }
}
