/*
 * Holds one chart series with a name, a chart type, a main colour and its DataPoint list. It has
 * no parsing code of its own and is filled by field name when JSON is bound to it.
 */
package app.operation.item;

import java.util.List;

public class ChartSeries {
    public String name;
    /**
     * 图表数据
     */
    public List<DataPoint> data;
    /**
     * 图表类型
     */
    public String chartType;
    /**
     * 主色调
     */
    public String primaryColor;

    @Override
    public String toString() {
        // Builds the bracketed point list by hand. Null or empty data prints as "[]", and two
        // points print as "[a, b]" with no trailing separator.
        StringBuilder chartData=new StringBuilder("[");
        if(data != null&&!data.isEmpty()){
            for(int i=0;i<data.size();i++)
            {
                chartData.append(data.get(i).toString());
                if(i<data.size()-1){
                    chartData.append(", ");
                }
            }
        }
        chartData.append("]");
        return "ChartData{" +
                "name='" + name + '\'' +
                ", data=" + chartData.toString() +
                ", chartType='" + chartType + '\'' +
                ", primaryColor='" + primaryColor + '\'' +
                '}';
    }
}
