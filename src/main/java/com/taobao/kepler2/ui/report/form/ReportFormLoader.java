/*
 * Base loader for a three-column grid of report metrics. create builds the view tree once and
 * hides it, and viewDrawing shows it and pushes a list into the adapter. Subclasses change the
 * layout through getLayoutId and hook into setup through setAdapter and setListener, which create
 * calls in that order.
 */
package com.taobao.kepler2.ui.report.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;
import com.taobao.kepler2.common.util.LogUtil;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.ui.main.home.view.ViewLoaderInterface;

import java.util.List;

public class ReportFormLoader implements ViewLoaderInterface<List<ReportRptBean>, ReportFormLoader> {

    protected View rootView;
    protected RecyclerView rv;
    protected ReportFormAdapter rvAdapter;

    protected void setAdapter(RecyclerView rv) {
        LinearLayoutManager lm = new GridLayoutManager(rv.getContext(), 3);
        rv.setLayoutManager(lm);
        rvAdapter = new ReportFormAdapter();
        rv.setAdapter(rvAdapter);
    }


    @Override
    public ViewLoaderInterface create(Context ctx) {
        // Inflation and adapter setup happen only on the first call; later calls reuse the same
        // views.
        if (rootView == null) {
            rootView = LayoutInflater.from(ctx).inflate(getLayoutId(), null, false);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The layout from getLayoutId must contain a RecyclerView with id rv, since setAdapter
            // uses it right away.
            rv = rootView.findViewById(R.id.rv);
            setAdapter(rv);
            setListener();
        }

        // Detaches the root from any previous parent, so the caller can add it to a new container
        // without Android rejecting a child that already has a parent.
        if(rootView!= null && rootView.getParent() instanceof ViewGroup){
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        // Every create leaves the form hidden until viewDrawing supplies data.
        hideForm();
        return this;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public ReportFormLoader viewDrawing(List<ReportRptBean> list) {
        showForm();
        if (rvAdapter != null) {
            rvAdapter.setList(list);
            rvAdapter.notifyDataSetChanged();
        }
        return this;
    }

    protected void setListener() {

    }

    public void selectTargetIndex(int index) {
        if (rvAdapter != null) {
            rvAdapter.setSelectIndex(index);
        }
    }

    /**
     * Returns an empty string when create has not run yet.
     */
    public String getSelectTarget() {
        if (rvAdapter != null) {
            return rvAdapter.getSelectTarget();
        }
        return "";
    }

    public void showForm() {
        if (rootView != null) {
            if(rootView.getVisibility()!= View.VISIBLE) {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideForm() {
        if (rootView != null) {
            if(rootView.getVisibility()!= View.GONE) {
                rootView.setVisibility(View.GONE);
            }
        }
    }

    public void setFormTouchEnable(boolean enable){
        LogUtil.d("setFormTouchEnable",enable+":"+(rvAdapter==null));
        if(rvAdapter!= null){
            rvAdapter.setTouchEnable(enable);
        }
    }

    protected int getLayoutId() {
        return R.layout.view_report_form;
    }
}
