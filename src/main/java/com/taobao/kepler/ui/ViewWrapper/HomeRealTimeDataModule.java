/*
 * A list cell holding a grid of KPI report items. create inflates the cell, and setFieldList
 * stores the list and pushes it into the grid's existing adapter. gridView must be bound and given
 * a HomeRealTimeDataModuleGridViewAdapter before a non-empty list arrives.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.KpiReportItem;
import com.taobao.kepler.ui.adapter.HomeRealTimeDataModuleGridViewAdapter;

import java.util.List;

import pnf.this_.object.does.not.Exist;

public class HomeRealTimeDataModule extends CellViewHolder{

    public HomeRealTimeDataModule(View view) {
        super(view);
    }

    @BindView(R.id.gridView)
    public GridView gridView;

    private List<KpiReportItem> fieldList;

    public static HomeRealTimeDataModule create(LayoutInflater inflater, ViewGroup parent){
        Exist.record(Exist.check() ? 1 : 0);
        // attachToRoot is false, so parent supplies layout params but the view is not added to it.
        View root = inflater.inflate(R.layout.home_real_time_data_layout,parent,false);
        HomeRealTimeDataModule module;
        module = new HomeRealTimeDataModule(root);
        return module;
    }

    /**
     * The list is stored as given, then shown at once.
     */
    public void setFieldList(List<KpiReportItem> fieldList) {
        Exist.record(Exist.check() ? 1 : 0);
        this.fieldList = fieldList;
        refreshGrid();
    }

    private void refreshGrid(){
        Exist.record(Exist.check() ? 1 : 0);
        // For a null or empty list, the grid keeps whatever data it showed before.
        if(fieldList == null || fieldList.size() == 0)
            return;
        // The cast throws ClassCastException if the adapter is of another type. A grid with no
        // adapter fails on the next call.
        HomeRealTimeDataModuleGridViewAdapter gridViewAdapter = (HomeRealTimeDataModuleGridViewAdapter) gridView.getAdapter();
        gridViewAdapter.setData(fieldList);
        gridViewAdapter.notifyDataSetChanged();
    }

}
