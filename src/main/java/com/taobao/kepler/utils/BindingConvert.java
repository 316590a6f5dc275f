package com.taobao.kepler.utils;

/**
 * Static converters between numbers, strings and Integer flags.
 */
public class BindingConvert {
    public static String convertIntegerToString(int source){
        return String.valueOf(source);
    }

    public static String convertLongToString(long source){
        return String.valueOf(source);
    }

    /**
     * Integer 类型转 boolean
     * @param source 0 返回 false , 其他 true ;  null 返回 false
     */
    public static boolean isOn(Integer source){

        // This check must come first, because comparing a null Integer with 0 unboxes it and
        // throws.
        if(source == null)
            return false;

        return source!=0;
    }

    /**
     * boolean 型转 Integer 型， true 返回 1，false 返回 0
     */
    public static Integer booleanToInteger(boolean source){

        if(source)
            return 1;
        else
            return 0;
    }
}
