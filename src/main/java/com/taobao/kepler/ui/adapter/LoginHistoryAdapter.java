/*
 * Lists saved login accounts, one nick per row, and lets a LoginHistoryArrayFilter narrow them by
 * nick prefix. The filter keeps its own copy of the full list and replaces this adapter's list
 * through resetList with each result. afterDeleteHistory refreshes that copy after accounts are
 * removed. Rows reuse views through a ButterKnife-bound holder stored as the view tag.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.dal.model.Account;

import java.util.List;

public class LoginHistoryAdapter extends BaseAdapter implements Filterable {

    private List<Account> mObjects;
    protected LayoutInflater mInflater;
    private LoginHistoryArrayFilter mFilter;

    private View.OnClickListener mOnItemClickListener;

    public LoginHistoryAdapter(Context context, List<Account> list){
        init(context, list);
    }

    public LoginHistoryAdapter(Context context, View.OnClickListener onClickListener,List<Account> list){
        mOnItemClickListener = onClickListener;
        init(context, list);
    }

    public void afterDeleteHistory(List<Account> list){
        // Order matters here: updateOriginData copies getHistoryList, so the new list must be in
        // place first or the filter keeps the old accounts.
        resetList(list);
        ((LoginHistoryArrayFilter)getFilter()).updateOriginData();
    }

    public void resetList(List<Account> list){
        mObjects = list;
    }

    public List<Account> getHistoryList(){
        return mObjects;
    }

    private void init(Context context, List<Account> list){
        mObjects = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    public  Account getAccount(int position) {
        return mObjects.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getAccount(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes when a filter result replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoginHistoryVH vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cell_login_history_item, parent, false);
            vh = new LoginHistoryVH(convertView);
            convertView.setTag(vh);
        }else {
            vh = (LoginHistoryVH)convertView.getTag();
        }
        Account account = getAccount(position);
        // The account rides on the title's tag because one listener serves every row, and the tag
        // is how a click tells rows apart. With the two-argument constructor the listener is null.
        vh.title.setTag(account);
        vh.title.setText(account.getNick());
        vh.title.setOnClickListener(mOnItemClickListener);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            // Passing null originals makes the filter copy this adapter's current list on its
            // first run.
            mFilter = new LoginHistoryArrayFilter(null, this);
        }
        return mFilter;
    }


    class LoginHistoryVH{
        @BindView(R.id.cell_login_history_item_title)
        public TextView title;

        public LoginHistoryVH(View root){
            ButterKnife.bind(this,root);
        }
    }

}
