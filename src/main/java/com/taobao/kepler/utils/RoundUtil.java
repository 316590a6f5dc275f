package com.taobao.kepler.utils;

/**
 * 直角坐标系，判断落点是否在圆内
 */

public class RoundUtil {


    /**
     * 是否在圆内
     * @param x 坐标ｘ
     * @param y 坐标y
     * @param radius 半径
     * @param center_x 圆点坐标ｘ
     * @param center_y 园点坐标y
     */
    public  static  boolean checkInRound(float x,float y,float radius,float center_x,float center_y)
    {
        float distance_x=x-center_x;
        float distance_y=y-center_y;
        double  distance= Math.sqrt(distance_x*distance_x+distance_y*distance_y);
        // Strict comparison, so a point on the circle counts as outside: (3,4) from the origin
        // with radius 5 returns false.
        return  distance<radius;
    }

}
