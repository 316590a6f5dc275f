/*
 * Static store of string switches, merged in by update() and read back through typed lookups.
 * switcherEquals compares a stored value with an expected one. value() returns the stored value
 * parsed to the default's type, or the default when the key is unset. Parse failures are logged
 * through LogUtil and never thrown, so a malformed entry acts like an absent key for value() and
 * like a mismatch for switcherEquals.
 */
package app.environment;

import java.util.HashMap;
import java.util.Map;

import com.taobao.kepler2.common.util.LogUtil;

public class SwitchConfig2 {

    public static final Map<String, String> switches = new HashMap<>();

    public static void update(Map<String, String> newSwitches) {
        if (newSwitches == null) {
            return;
        }
        // Existing keys are overwritten and keys missing from newSwitches keep their old values,
        // so entries are never removed here.
        switches.putAll(newSwitches);
    }

    public static boolean switcherEquals(String key, String expectResult) {
        String val = switches.get(key);
        // A null expectation matches only a key that is absent or stored with a null value; for
        // example, switcherEquals("k", (String) null) is true when "k" was never set.
        if (expectResult == null) {
            return val == null;
        }
        return expectResult.equals(val);
    }

    public static boolean switcherEquals(String key, long expectResult) {
        String val = switches.get(key);
        boolean result = false;
        try {
            if (val != null) {
                // The boxed Long is unboxed for ==, so values compare numerically: "12" against 12
                // gives true, while "12.0" throws NumberFormatException, is logged, and gives
                // false.
                result = Long.valueOf(val) == expectResult;
            }
        } catch (Exception e) {
            LogUtil.printThrowable(e);
        }
        return result;
    }

    public static boolean switcherEquals(String key, boolean expectResult) {
        String val = switches.get(key);
        boolean result = false;
        try {
            if (val != null) {
                // Boolean.valueOf never throws and yields true only for "true" in any letter case,
                // so a stored "yes" compares equal to expectResult false.
                result = Boolean.valueOf(val) == expectResult;
            }
        } catch (Exception e) {
            LogUtil.printThrowable(e);
        }
        return result;
    }

    public static boolean switcherEquals(String key, int expectResult) {
        String val = switches.get(key);
        boolean result = false;
        try {
            if (val != null) {
                result = Integer.valueOf(val) == expectResult;
            }
        } catch (Exception e) {
            LogUtil.printThrowable(e);
        }
        return result;
    }

    public static boolean switcherEquals(String key, double expectResult) {
        String val = switches.get(key);
        boolean result = false;
        try {
            if (val != null) {
                // The comparison is exact: "0.1" matches 0.1, but a stored "NaN" never matches
                // anything.
                result = Double.valueOf(val) == expectResult;
            }
        } catch (Exception e) {
            LogUtil.printThrowable(e);
        }
        return result;
    }

    public static String value(String key, String defaultValue) {
        String result = defaultValue;
        try {
            String val = switches.get(key);
            if (val != null) {
                result = val;
            }
        } catch (Exception e) {
            LogUtil.printThrowable(e);
        }
        return result;
    }

    public static float value(String key, float defaultValue) {
        float result = defaultValue;
        try {
            String val = switches.get(key);
            if (val != null) {
                result = Float.valueOf(val);
            }
        } catch (Exception e) {
            LogUtil.printThrowable(e);
        }
        return result;
    }

    public static double value(String key, double defaultValue) {
        double result = defaultValue;
        try {
            String val = switches.get(key);
            if (val != null) {
                result = Double.valueOf(val);
            }
        } catch (Exception e) {
            LogUtil.printThrowable(e);
        }
        return result;
    }

    public static int value(String key, int defaultValue) {
        int result = defaultValue;
        try {
            String val = switches.get(key);
            if (val != null) {
                // An unparsable value such as "1.5" throws, leaves result at defaultValue and is
                // logged, so value("k", 3) returns 3.
                result = Integer.valueOf(val);
            }
        } catch (Exception e) {
            LogUtil.printThrowable(e);
        }
        return result;
    }

    public static long value(String key, long defaultValue) {
        long result = defaultValue;
        try {
            String val = switches.get(key);
            if (val != null) {
                result = Long.valueOf(val);
            }
        } catch (Exception e) {
            LogUtil.printThrowable(e);
        }
        return result;
    }

    public static boolean value(String key, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            String val = switches.get(key);
            if (val != null) {
                // Any stored text other than "true", ignoring case, gives false here rather than
                // the default.
                result = Boolean.valueOf(val);
            }
        } catch (Exception e) {
            LogUtil.printThrowable(e);
        }
        return result;
    }


}
