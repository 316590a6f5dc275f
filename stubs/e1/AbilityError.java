// Stand-in for the mega-ability SDK's error answer of an ability call (obfuscated package e1): a code
// and a message.
package e1;

import com.alibaba.fastjson.JSONObject;

public class AbilityError extends AbilityResponse {
    public final int code;
    public final String msg;
    /** The code as text: callers give it as a number or as a string such as "501". */
    public final String errorCode;
    /** Details of the error for the caller, or null. */
    public final JSONObject data;

    public AbilityError(int code, String msg) {
        this.code = code;
        this.msg = msg;
        this.errorCode = String.valueOf(code);
        this.data = null;
    }

    public AbilityError(String errorCode) {
        this(errorCode, "");
    }

    public AbilityError(String errorCode, String msg) {
        this(errorCode, msg, null);
    }

    public AbilityError(String errorCode, String msg, JSONObject data) {
        this.data = data;
        this.code = errorCode != null && errorCode.matches("-?\\d{1,9}") ? Integer.parseInt(errorCode) : 0;
        this.msg = msg;
        this.errorCode = errorCode;
    }

    public static class Factory {
        public static final int PARAMS_INVALID = 3;

        public static AbilityError paramsInvalid(String msg) {
            return new AbilityError(PARAMS_INVALID, msg);
        }
    }

    /** The same errors under the name the newer generated wrappers use. */
    public static class Common {
        public static AbilityError paramsInvalid(String msg) {
            return Factory.paramsInvalid(msg);
        }
    }

    @Override
    public String toString() {
        return "AbilityError{" + errorCode + ", " + msg + "}";
    }
}
