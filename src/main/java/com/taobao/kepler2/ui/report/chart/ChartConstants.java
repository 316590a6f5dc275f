/*
 * Holds color values shared by report line charts: a flat array with one color per entry, and a
 * nested array with a pair of colors per entry.
 */
package com.taobao.kepler2.ui.report.chart;

public class ChartConstants {

    public static int[] lineAndLengendColors = new int[]{
            0xFFFF4F3B,
            0xFF0244FE
    };

    public static int[][] lineShaowColors = new int[][]{
            {
                    0x26E06E5A,
                    0xE06E5A
            },
            {
                    0x265278F8,
                    0x5278F8
            }
    };

}
