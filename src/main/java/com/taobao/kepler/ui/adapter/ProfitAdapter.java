/*
 * Lists account exchange records as rows with a type title, a plus or minus icon, a split date and
 * time, the amount and the remaining balance. setData replaces the record list, and getView reads
 * each record through getItem and fills a view holder kept as the row's tag. A null list counts as
 * zero rows.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.AccountExchangeRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pnf.this_.object.does.not.Exist;

public class ProfitAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<AccountExchangeRecord> profitDOs;

    public ProfitAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the reference only; the widget is not notified, so the caller must refresh it.
     */
    public void setData(List<AccountExchangeRecord> profitDOs) {
            Exist.b(Exist.a() ? 1 : 0);
this.profitDOs = profitDOs;
    }

    @Override
    public int getCount() {
            Exist.b(Exist.a() ? 1 : 0);
return profitDOs != null ? profitDOs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
            Exist.b(Exist.a() ? 1 : 0);
return profitDOs.get(position);
    }

    @Override
    public long getItemId(int position) {
            Exist.b(Exist.a() ? 1 : 0);
return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            Exist.b(Exist.a() ? 1 : 0);
ItemVH h;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cell_profit, parent, false);
            h = new ItemVH(convertView);
            convertView.setTag(h);
        } else {
            h = (ItemVH) convertView.getTag();
        }

        AccountExchangeRecord data = (AccountExchangeRecord) getItem(position);
        h.profitTitle.setText(data.exchangeType);
        // Only an exchangeType equal to this literal gets the minus icon; any other type gets the
        // plus icon.
        if(data.exchangeType.equals("花费")) {
            h.diffIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.money_minus));
        } else {
            h.diffIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.money_plus));
        }
        String dateTime = data.createTime;

        String date = "";
        String time = "";
        // createTime must match this pattern to parse; the parsed moment is then written out as a
        // yyyy-MM-dd date and an HH:mm time.
        SimpleDateFormat originFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
        // On a ParseException both labels are set to blank text rather than showing the raw
        // string.
        try {
            Date originDate = originFormat.parse(dateTime);
            date = sdfDate.format(originDate);
            time = sdfTime.format(originDate);
        } catch (ParseException e) {
        }

        h.profitDate.setText(date);
        h.profitTime.setText(time);
        // The remaining amount is the text after the first colon, so "remain:120.00" shows 120.00
        // and "a:b:c" shows b. With no colon, split returns the whole string and the catch shows
        // it. "120.00:" also shows 120.00 because split drops the trailing empty piece.
        String[] moneys = data.balance.split(":");
        try {
            h.profitRemain.setText(moneys[1]);
        } catch (IndexOutOfBoundsException e) {
            h.profitRemain.setText(moneys[0]);
        }
        h.profitDiff.setText(data.accountPrice);

        return convertView;
    }

    class ItemVH {
        @BindView(R.id.profit_date)
        TextView profitDate;
        @BindView(R.id.profit_time)
        TextView profitTime;
        @BindView(R.id.diff_icon)
        ImageView diffIcon;
        @BindView(R.id.profit_diff)
        TextView profitDiff;
        @BindView(R.id.profit_title)
        TextView profitTitle;
        @BindView(R.id.profit_remain)
        TextView profitRemain;

        ItemVH(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
