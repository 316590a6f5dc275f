/*
 * Holds chart data for one report field: x-axis labels, a total, and one y-value series per data
 * set; the nested interface lets other types turn themselves into lists of it.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class MgrRptDataDTO {

   public String field;
   public String fieldName;
   public String xAxisName;
   public String sumValue;
   public List<String> xVals;
   public List<DotsDataSet> dataSets;

   public static class DotsDataSet {
       public String yAxisName; //0, 1, 2, 3 投放天数 对应重复投放程度提示：正常应为0，1为两次，2为三次，3为大于3次
       public List<Double> yVals;
   }

    public interface MgrRptDataDTOConvertable {
        List<MgrRptDataDTO> convertToRptDataDTO();
    }
}
