/*
 * Converts a string into a fixed target class. Null, "null" and empty input all return the
 * configured default. Numeric, char, boolean and big-number targets use the standard Java parsers.
 * A long target also accepts date-time text through fastjson2 DateUtils. Collection-like targets
 * accept only "[]", which yields an empty JSONArray. Any other target, and any other collection
 * value, ends in a JSONException.
 */
package json.convert;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONException;
import com.alibaba.fastjson2.util.DateUtils;
import com.alibaba.fastjson2.util.TypeUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.List;

import app.function.ValueConverter;

public final class StringToTypeConverter implements ValueConverter {
    public final Class targetType;
    public final Object defaultValue;

    public StringToTypeConverter(Class targetType, Object defValue) {
        this.targetType = targetType;
        this.defaultValue = defValue;
    }

    @Override
    public Object apply(Object input) {
        // Input that is not a String throws ClassCastException here.
        String value = (String) input;
        if (value == null || "null".equals(value) || "".equals(value)) {
            return defaultValue;
        }

        Class valueType = this.targetType;
        if (valueType == byte.class || valueType == Byte.class) {
            return Byte.parseByte(value);
        } else if (valueType == short.class || valueType == Short.class) {
            return Short.parseShort(value);
        } else if (valueType == int.class || valueType == Integer.class) {
            return Integer.parseInt(value);
        } else if (valueType == long.class || valueType == Long.class) {
            // A non-numeric value exactly 19 characters long, such as text shaped like yyyy-MM-dd
            // HH:mm:ss, is parsed to epoch millis in the default zone; anything else goes to
            // Long.parseLong, which throws NumberFormatException on bad text.
            if (!TypeUtils.isNumber(value) && value.length() == 19) {
                return DateUtils.parseMillis(value, DateUtils.DEFAULT_ZONE_ID);
            }
            return Long.parseLong(value);
        } else if (valueType == float.class || valueType == Float.class) {
            return Float.parseFloat(value);
        } else if (valueType == double.class || valueType == Double.class) {
            return Double.parseDouble(value);
        } else if (valueType == char.class || valueType == Character.class) {
            // Keeps only the first character; "abc" becomes 'a'.
            return value.charAt(0);
        } else if (valueType == boolean.class || valueType == Boolean.class) {
            // Only exact lowercase "true" gives true; "TRUE" or "1" give false, and this branch
            // never throws.
            return "true".equals(value);
        } else if (valueType == BigDecimal.class) {
            return new BigDecimal(value);
        } else if (valueType == BigInteger.class) {
            return new BigInteger(value);
        } else if (valueType == Collection.class || valueType == List.class || valueType == JSONArray.class) {
            // Any collection text other than "[]", such as "[1]", falls through to the exception
            // below.
            if ("[]".equals(value)) {
                return new JSONArray();
            }
        }

        throw new JSONException("can not convert to " + targetType + ", value : " + value);
    }
}
