/*
 * Hosts one chart loader inside a Fragment. onCreateView reads the mode from the arguments and
 * creates a RealtimeChartLoader or a HistoryChartLoader once, replaying any data that arrived
 * earlier. After that, drawChart and onRefresh pass data maps straight to the loader. Calls
 * specific to history charts are ignored while the loader is missing or realtime.
 */
package com.taobao.kepler2.ui.report.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.taobao.kepler2.common.base.RefreshListener;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.framework.net.response.report.ReportRptChartBean;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ReportChartFragment extends Fragment implements RefreshListener {
    public RealtimeChartLoader chartView;
    public static final String LINECHART_MODE = "lineChartMode";
    public LineChartMode chartMode = LineChartMode.REALTIME;
    private Map<String, Object> pendingData;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the mode
     * arrives through the arguments instead.
     */
    public ReportChartFragment() {
    }

    /**
     * Packs the metric and the comparison data under the keys rptCell and chartBean, which is the
     * map shape that drawChart forwards to the loader.
     */
    public static Map<String, Object> buildData(ReportRptBean rptCell, ReportRptChartBean.ChartCompareData chartBean ) {
        Map<String, Object> data = new HashMap<>();
        data.put("rptCell", rptCell);
        data.put("chartBean", chartBean);
        return data;
    }
    public  void buildHistoryMode(){
        if(chartView instanceof HistoryChartLoader){
            ((HistoryChartLoader)chartView).build();
        }
    }
    /**
     * Reports empty until the loader exists, so callers can query it before onCreateView.
     */
    public boolean isEmpty(){
        if(chartView==null){
            return true;
        }
        return chartView.isEmpty();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as 0, which maps to REALTIME.
            int anInt = arguments.getInt(LINECHART_MODE, 0);
            chartMode = LineChartMode.valueOf(anInt);
        }

        // The chart is built only once. Later calls reuse it along with the mode it was created
        // with. REALTIME uses RealtimeChartLoader, and every other mode uses HistoryChartLoader.
        if (null == chartView) {
                 if(chartMode== LineChartMode.REALTIME){
                      chartView = new RealtimeChartLoader();
                 }else{
                   chartView = new HistoryChartLoader();
                 }
                // The loader is created and given its mode before any pending data is drawn into
                // it.
                chartView.create(getContext());
                chartView.setChartMode(chartMode);
                if (pendingData != null) {
                    chartView.viewDrawing(pendingData);
                    // Dropped after drawing; only the last map received before creation is ever
                    // kept.
                    pendingData = null;
                }
            }
            return chartView.getView();
    }

    /**
     * 接受对比日期
     * @param date
     */
    public void setCompareDate(String date){
        if(chartView instanceof HistoryChartLoader){
            ((HistoryChartLoader)chartView).setCurSelectCompareDate(date);
        }
    }

    /**
     * 对比的指标
     * @param target
     */
    public void setCompareTarget(ReportRptBean target){
        if(chartView instanceof HistoryChartLoader){
            ((HistoryChartLoader)chartView).setCurSelectTarget(target);
        }
    }
    @Override
    public void onRefresh(Object object) {
        if (object instanceof Map) {
            // Any payload that is not a Map is ignored; the cast is unchecked, so key and value
            // types are not verified.
            drawChart((Map<String, Object>) object);
        }
    }

    /**
     * 绘制图表
     *
     * @param object
     */
    public final void drawChart(Map<String, Object> object) {
        // Data that comes before onCreateView has built chartView is drawn there.
        if (object != null && chartView == null) {
            pendingData = object;
        } else if (object != null) {
            chartView.viewDrawing(object);
        }
    }


}
