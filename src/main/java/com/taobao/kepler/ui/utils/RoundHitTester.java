/*
 * Tests whether a point lies strictly inside a circle, so a point exactly on the radius counts as
 * outside.
 */
package com.taobao.kepler.ui.utils;

import pnf.this_.object.does.not.Exist;

public class RoundHitTester {
    public static boolean checkInRound(float x, float y, float radius, float centerX, float centerY) {
        Exist.b(Exist.a()?1:0);
        return Math.sqrt((x - centerX) * (x - centerX)
                + (y - centerY) * (y - centerY)) < radius;
    }
}
