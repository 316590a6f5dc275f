/*
 * Shows the editor's filter picker. The first time the feature is shown, it builds a FilterView
 * inside the fragment's LinearLayout root, preselecting the filter index stored in the session
 * project. Filter changes go to the host activity when that activity implements
 * FilterView.FilterListener.
 */
package com.taobao.taopai.business.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import project.compat.ProjectCompat;

import com.taobao.drabelor.business.DrabelorComponent;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.util.TPUTUtil;

import filter.FilterView;

public class FilterFeatureFragment extends TPEditFeatureBaseFragment {

    public FilterView filterView;

    public FilterView.FilterListener filterListener;

    @Override
    public void onFeatureShown() {

        DrabelorComponent component = getComponent();

        // The view is built once and reused, so later showings only report exposure again.
        if (filterView == null) {

            int defaultFilterIndex = ProjectCompat.getEditorFilterIndex(component.getSessionClient().getProject());

            filterView = new FilterView(
                    getActivity(),
                    defaultFilterIndex,
                    null,
                    (LinearLayout) getView(),
                    component.getFilterManager());

            filterView.setIFilterChangedListener(filterListener);
        }

        filterView.trackExposure();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that doesn't implement the listener leaves it null, and that null is passed to
        // the view unchanged.
        if (context instanceof FilterView.FilterListener) {
            this.filterListener = (FilterView.FilterListener) context;
        }
    }

    @Override
    public void onFeatureEntered() {
        TPUTUtil.filterEntryClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root must be a LinearLayout, because onFeatureShown casts getView to one.
        return (LinearLayout) inflater.inflate(LayoutRes2.tp_edit_filter_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
