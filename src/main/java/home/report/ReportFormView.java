/*
 * Renders a list of report items as a three-column grid inside an inflated root view; subclasses
 * swap the layout, adapter wiring and click handling through getLayoutId, setupRecycler and
 * bindItemClick. create() builds the view once, detaches it from any previous parent and hides it.
 * viewDrawing then shows it and hands the list to the adapter. The remaining methods pass
 * selection and touch settings to the adapter and do nothing before it exists.
 */
package home.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import logging2.LogUtils2;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.ui.report.form.ReportFormAdapter;
import app.report.ui.ViewRenderer;

import java.util.List;

public class ReportFormView implements ViewRenderer<List<ReportRptBean>, ReportFormView> {
    public View rootView;
    public RecyclerView recyclerView;
    public ReportFormAdapter adapter;

    public int getLayoutId() {
        return R.layout.view_report_form;
    }

    public void setupRecycler(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        this.adapter = new ReportFormAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public ViewRenderer create(Context context) {
        // Inflation happens only on the first call; later calls reuse the same root, recycler and
        // adapter.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            recyclerView = rootView.findViewById(R.id.rv);
            setupRecycler(recyclerView);
            bindItemClick();
        }

        // Removing the root from its old parent lets the caller add it to a new container without
        // Android's already-has-a-parent error.
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        hideForm();
        return this;
    }

    @Override
    public ReportFormView viewDrawing(List<ReportRptBean> list) {
        showForm();
        if (adapter != null) {
            // Replaces the whole list and redraws every item.
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    public void bindItemClick() {

    }

    @Override
    public View getView() {
        return rootView;
    }

    public String getSelectTarget() {
        if (adapter != null) {
            return adapter.getSelectTarget();
        }
        // Returns an empty string, not null, when create() has not yet built the adapter.
        return "";
    }

    public void hideForm() {
        if (rootView != null) {
            if (rootView.getVisibility() != View.GONE) {
                rootView.setVisibility(View.GONE);
            }
        }
    }

    public void showForm() {
        if (rootView != null) {
            if (rootView.getVisibility() != View.VISIBLE) {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void selectTargetIndex(int index) {
        if (adapter != null) {
            adapter.setSelectIndex(index);
        }
    }

    public void setFormTouchEnable(boolean touchEnable) {
        LogUtils2.d("setFormTouchEnable", touchEnable + ":" + (adapter == null));
        if (adapter != null) {
            adapter.setTouchEnable(touchEnable);
        }
    }
}
