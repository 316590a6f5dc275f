/*
 * Index i in both arrays belongs to the same series, so both describe two series.
 */
package com.taobao.kepler2.ui.report.chart;

/**
 * 折线与图例颜色，以及折线阴影的渐变色对
 */
public class ChartColors {
    public static int[] lineAndLengendColors = {0xffff4f3b,0xff0244fe};
    public static int[][] lineShaowColors = {{0x26e06e5a,0x00e06e5a},{0x265278f8,0x005278f8}};
}
