// Stand-in for the sign-in SDK's login-history drop-down adapter (com.ali.user.mobile.login.ui.adapter.LoginHistoryAdapter):
// one row per saved account (the masked name, view id "name", tagged with the entry); a tap goes to the click
// listener, a long press to the long-click listener; the filter keeps the accounts that start with the typed text.
package com.ali.user.mobile.login.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.utils.AccountUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginHistoryAdapter<T> extends BaseAdapter implements Filterable {
    private final Context mContext;
    private final View.OnClickListener mOnClickListener;
    private final View.OnLongClickListener mOnLongClickListener;
    private List<T> mOriginal;
    private List<T> mObjects;
    private Filter mFilter;

    public LoginHistoryAdapter(Context context, View.OnClickListener onClickListener,
                               View.OnLongClickListener onLongClickListener, List<T> list) {
        mContext = context;
        mOnClickListener = onClickListener;
        mOnLongClickListener = onLongClickListener;
        mOriginal = list != null ? list : new ArrayList<T>();
        mObjects = mOriginal;
    }

    public void afterDeleteHistory(List<T> list) {
        mOriginal = list != null ? list : new ArrayList<T>();
        mObjects = mOriginal;
    }

    private static String nameOf(Object item) {
        return item instanceof HistoryAccount ? ((HistoryAccount) item).userInputName : String.valueOf(item);
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setId(R.id.name);
        T item = getItem(position);
        row.setTag(item);
        row.setText(AccountUtil.hideAccount(nameOf(item)));
        row.setOnClickListener(mOnClickListener);
        row.setOnLongClickListener(mOnLongClickListener);
        return row;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence prefix) {
                    List<T> kept = new ArrayList<T>();
                    for (T item : mOriginal) {
                        String name = nameOf(item);
                        if (prefix == null || (name != null && name.startsWith(prefix.toString()))) {
                            kept.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = kept;
                    results.count = kept.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    mObjects = (List<T>) results.values;
                    notifyDataSetChanged();
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    return AccountUtil.hideAccount(nameOf(resultValue));
                }
            };
        }
        return mFilter;
    }
}
