/*
 * Lists the chart display modes and maps integer codes to them.
 */
package com.taobao.kepler2.ui.report.chart;

public enum LineChartMode {
    REALTIME,HISTORY_TAEGT,HISTORY_CUSTOME_TIME,HISTORY_SINGLINE;

   /**
    * The codes do not follow ordinal order: 2 gives HISTORY_SINGLINE, and any other code gives
    * HISTORY_CUSTOME_TIME.
    */
   public static LineChartMode valueOf(int value){
       if(value == 0){
           return  REALTIME;
       }
       if(value==1){
           return HISTORY_TAEGT;
       }
       if(value==2){
           return HISTORY_SINGLINE;
       }
       return HISTORY_CUSTOME_TIME;
   }
}
