/*
 * Shows a list of test cases and narrows it with a name filter. The constructor stores the full
 * list in backData, and data holds the rows currently shown. CaseFilter builds each result from
 * backData, and publishResults swaps data, so the full set is never lost. Tapping a row opens
 * MockCaseActivity for that case.
 */
package com.tmall.wireless.disguiser.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tmall.wireless.disguiser.main.bean.TestCase;

import java.util.ArrayList;
import java.util.List;

public class MockAdapter extends BaseAdapter implements Filterable {
    Context context;
    List<TestCase> data;
    List<TestCase> backData;
    CaseFilter mFilter;
    /**
     * data and backData start as the same list object. The filter later points data at a new list
     * or back at backData, so backData must keep the full set for the adapter's lifetime.
     */
    public MockAdapter(Context context, List<TestCase> data) {
        this.context = context;
        this.data = data;
        backData = data;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new CaseFilter();
        }
        return mFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built on every call and convertView is ignored, so each bind creates three
        // fresh views.
        LinearLayout linearLayout = new LinearLayout(parent.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(0XFFFFFFFF);
        linearLayout.setPadding(30, 30, 30, 30);
        final TestCase n = getItem(position);
            TextView caseName = new TextView(parent.getContext());
            // Only isOpenCase equal to 1 gets the larger green style; any other value, including
            // null, gets plain black.
            if (n.isOpenCase != null && n.isOpenCase == 1) {
                caseName.setTextColor(Color.parseColor("#55FF33"));
                caseName.setTextSize(25);
            } else {
                caseName.setTextColor(Color.parseColor("#000000"));
                caseName.setTextSize(20);
            }
            TextView caseNumber = new TextView(parent.getContext());
            caseNumber.setTextColor(Color.parseColor("#666666"));
            caseNumber.setTextSize(14);
            if (!TextUtils.isEmpty(n.name)) {
                caseName.setText(n.name);
            }
            // The count line is filled only when isOpenCase is null; otherwise the TextView is
            // still added, empty but padded.
            if (n.isOpenCase == null) {
                caseNumber.setText("共" + n.c + "条用例");
            }
            linearLayout.addView(caseName);
            caseNumber.setPadding(0, 12, 0, 0);
            linearLayout.addView(caseNumber);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the adapter's stored context rather than the parent's; MockCaseActivity
                // reads this "id" extra in handleIntent.
                Intent intent = new Intent(context, MockCaseActivity.class);
                intent.putExtra("id", n.id);
                context.startActivity(intent);
            }
        });
        return linearLayout;
    }

    @Override
    public TestCase getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class CaseFilter extends android.widget.Filter {

        @Override
        public Filter.FilterResults performFiltering(CharSequence constrain) {
            Filter.FilterResults results = new Filter.FilterResults();
            List<TestCase> filterList = null;
            // An empty or null query hands back backData itself, not a copy, which restores the
            // full list.
            if (TextUtils.isEmpty(constrain)) {
                filterList = backData;
            } else {
                filterList = new ArrayList<>();
                for (TestCase n : backData) {
                    // Matching is a case-sensitive substring test; the query "log" keeps "login"
                    // but not "Login".
                    if (n.name.contains(constrain)) {
                        filterList.add(n);
                    }
                }
            }
            results.values = filterList;
            results.count = filterList.size();
            return results;
        }

        /**
         * Runs on the UI thread after performFiltering; a zero-count result invalidates the list
         * instead of only refreshing it.
         */
        @Override
        public void publishResults(CharSequence constraint, Filter.FilterResults results) {
            data = (List<TestCase>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }
    }
}
