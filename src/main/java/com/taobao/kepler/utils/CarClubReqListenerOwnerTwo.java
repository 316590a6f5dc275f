package com.taobao.kepler.utils;

/**
 * Array check used by the entity mapping.
 */
public class CarClubReqListenerOwnerTwo {

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
