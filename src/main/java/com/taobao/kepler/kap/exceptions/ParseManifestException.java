/*
 * A checked exception that carries an integer type code next to the usual message and cause, and
 * falls back to fixed text chosen by that code when no message was given. Callers read the code
 * through getType to tell failure kinds apart, and setType can change it after construction.
 */
package com.taobao.kepler.kap.exceptions;

import android.text.TextUtils;

public class ParseManifestException extends Exception {

    //io异常
    public static final int TYPE_IO_EXCEPTION = 1;

    //解析错误,语义异常
    public static final int TYPE_PARSE_ERROR = 2;

    //缺少属性
    public static final int TYPE_PARSE_MISSING_PROPERTY = 3;

    //不支持的启动方式
    public static final int TYPE_PARSE_UNSUPPORTED_LAUNCH_MODE = 4;

    /**
     * Meant to hold one of the TYPE_ constants, but any int is accepted without a check.
     */
    private int type;

    public ParseManifestException(int type) {
        this.type = type;
    }

    public ParseManifestException(int type, String detailMessage) {
        super(detailMessage);
        this.type = type;
    }

    public ParseManifestException(int type, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        // A null or empty detail message triggers the lookup. TYPE_PARSE_ERROR has no case here,
        // so without a message it reports the unknown-exception text, as does any unlisted code.
        if (TextUtils.isEmpty(message)) {
            switch (type) {
                case TYPE_IO_EXCEPTION:
                    message = "Encountered io exception!";
                    break;
                case TYPE_PARSE_MISSING_PROPERTY:
                    message = "Missing key property!";
                    break;
                case TYPE_PARSE_UNSUPPORTED_LAUNCH_MODE:
                    message = "Unsupported launch mode!";
                    break;
                default:
                    message = "Unknown exception occurred!";
            }
        }

        return message;
    }
}
