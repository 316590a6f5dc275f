// Stand-in for the video SDK's "return_page" values (ReturnType): the page a finished recording returns to.
package com.taobao.drabelor.business.common;

public enum ReturnType {
    PUBLISH("Publish"),
    EDIT("TPEditVideoActivity"),
    EDIT_NO_MERGE("TPEditVideoActivity");

    /** Part of the class name of the page this type returns to. */
    public final String className;

    ReturnType(String className) {
        this.className = className;
    }

    /** The type whose name matches text (any case), else def. */
    public static ReturnType parse(String text, ReturnType def) {
        if (text != null) {
            for (ReturnType type : values()) {
                if (type.name().equalsIgnoreCase(text.trim())) {
                    return type;
                }
            }
        }
        return def;
    }
}
