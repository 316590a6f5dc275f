/*
 * Filters login-history accounts by nick prefix for LoginHistoryAdapter. The full list is copied
 * from the adapter on the first filtering pass, or again on updateOriginData, and kept apart from
 * the adapter's list, which each result replaces. performFiltering runs off the UI thread and
 * publishResults on it, so copies and replacements of the originals happen under mLock.
 */
package com.taobao.kepler.ui.adapter;

import android.widget.Filter;

import com.taobao.kepler.dal.model.Account;

import java.util.ArrayList;
import java.util.List;

public class LoginHistoryArrayFilter extends Filter {

    ArrayList<Account> mOriginalValues;
    private final Object mLock = new Object();

    private LoginHistoryAdapter mHistoryAdapter;

    public LoginHistoryArrayFilter(ArrayList<Account> list, LoginHistoryAdapter historyAdapter){
        mOriginalValues = list;
        mHistoryAdapter = historyAdapter;
    }

    public void updateOriginData(){
        synchronized(mLock) {
            mOriginalValues = new ArrayList(mHistoryAdapter.getHistoryList());
        }
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();

        if (mOriginalValues == null) {
            synchronized(mLock) {
                mOriginalValues = new ArrayList(mHistoryAdapter.getHistoryList());
            }
        }

        if (prefix == null || prefix.length() == 0) {
            ArrayList list;
            synchronized(mLock) {
                // A null or empty prefix returns a copy of all original accounts.
                list = new ArrayList(mOriginalValues);
            }

            results.values = list;
            results.count = list.size();
        } else {
            // Matching is case-insensitive and anchored at the start: prefix "Ab" keeps nick "abc"
            // but drops "cab". Each account needs a non-null nick.
            String prefixString = prefix.toString().toLowerCase();
            ArrayList values;
            synchronized(mLock) {
                values = new ArrayList(mOriginalValues);
            }

            final int count = values.size();
            final ArrayList newValues = new ArrayList();

            for (int i = 0; i < count; i++) {
                final Account a = (Account) values.get(i);
                final String valueText = a.getNick().toLowerCase();

                if (valueText.startsWith(prefixString)) {
                    newValues.add(a);
                }
            }

            results.values = newValues;
            results.count = newValues.size();
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        mHistoryAdapter.resetList((List<Account>) results.values);
        // An empty result invalidates the list instead of only notifying a change.
        if (results.count > 0) {
            mHistoryAdapter.notifyDataSetChanged();
        } else {
            mHistoryAdapter.notifyDataSetInvalidated();
        }
    }
}
