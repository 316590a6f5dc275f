/*
 * Feeds a list of keyword diagnosis rows. setData supplies the list, and getView inflates or
 * reuses a row, then fills it from the item at that position. Text fields show old and current
 * average rank and three prices. uiStatus picks which panels are visible: 0 shows the
 * pre-diagnosis hint, 1 shows the right panel with no result icon, and 2 adds a success or warning
 * icon with an optional error tip. Each row's ItemVH sits in its view tag, so recycled rows skip
 * the id lookups.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.KeywordDiagnoseDetailDTO;

import java.util.List;

public class KwDiagAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;

    /**
     * This is changed only by setData. While it is null the list reports zero rows.
     */
    private List<KeywordDiagnoseDetailDTO> data;

    private final Drawable onlineDrawable;

    public boolean isResultMode = false;


    public KwDiagAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        onlineDrawable = ContextCompat.getDrawable(mContext, R.drawable.online_status);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds or null check. getView only calls this with positions below getCount,
        // so data is non-null there.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot and not a keyword.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemVH vh = null;
        // A fresh row is inflated and bound once, with its holder stored in the tag. A recycled
        // row reuses the stored holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cell_diag_opt, parent, false);
            vh = new ItemVH(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ItemVH) convertView.getTag();
        }

        KeywordDiagnoseDetailDTO kw = (KeywordDiagnoseDetailDTO) getItem(position);
        vh.tvTitle.setText(kw.keyword);


        // The type "1" shows the PC icon and "2" the mobile icon. Anything else, null included,
        // clears the icon so a recycled row drops its old one.
        if ("1".equals(kw.type)) {
            vh.platIndi.setImageResource(R.drawable.indi_pc);
        } else if ("2".equals(kw.type)) {
            vh.platIndi.setImageResource(R.drawable.indi_mobile);
        } else {
            vh.platIndi.setImageDrawable(null);

        }

        // A null rank shows a dash. For example, 3 becomes "原平均排名 3".
        Integer originalAverageRank = kw.originalAverageRank;
        if (null == originalAverageRank) {
            vh.tvAdgCount.setText("原平均排名 -");
        } else {
            vh.tvAdgCount.setText(String.format("原平均排名 %d", originalAverageRank));

        }

        Integer currentAverageRank = kw.currentAverageRank;
        if (currentAverageRank == null) {
            vh.tvKwCount.setText("现平均排名 -");
        } else {
            vh.tvKwCount.setText(String.format("现平均排名 %d", currentAverageRank));

        }


        // 原启动价格


        if (TextUtils.isEmpty(kw.bidPriceFormat)) {
            // A null or empty price shows "--". Otherwise it gets a yen sign, for example "12.50"
            // becomes "￥12.50".
            vh.tvOrigLimit.setText("--");
        } else {
            vh.tvOrigLimit.setText(String.format("￥%s", kw.bidPriceFormat));
        }

        // 一口价
        if (TextUtils.isEmpty(kw.suggestPriceFormat)) {
            vh.tvNewLimit.setText("--");
        } else {
            vh.tvNewLimit.setText(String.format("￥%s", kw.suggestPriceFormat));
        }
        // 修改一口价

        vh.tvSetupLimit.setText("--");
        // The "--" set just before stays when setupPrice is empty. It also replaces any value left
        // in a recycled row. With retStatus 1 the bid price is shown without the yen sign.
        if (!TextUtils.isEmpty(kw.setupPrice)) {
            // retStatus 0 shows the entered setupPrice and 1 shows the bid price. Any other value,
            // or an empty setupPrice, shows "--".
            if (data.get(position).retStatus == 0) {
                vh.tvSetupLimit.setText(kw.setupPrice);
            } else if (data.get(position).retStatus == 1) {
                vh.tvSetupLimit.setText(kw.bidPriceFormat);
            }
        }
        // A uiStatus other than 0, 1 or 2 changes no visibility, so the row keeps whatever a
        // recycled view last had.
        int uiStatus = kw.uiStatus;

        if (uiStatus == 0) {
            // 预诊断

            vh.origPanel.setVisibility(View.VISIBLE);
            vh.tvSetupLimit.setVisibility(View.GONE);
            vh.rightPanel.setVisibility(View.GONE);
            vh.tvTipErr.setVisibility(View.GONE);

            // Only mode 0 shows the hint frame, and it shows kw.diagnoseResult there.
            vh.hintFrame.setVisibility(View.VISIBLE);
            vh.hint.setText(kw.diagnoseResult);
        } else if (uiStatus == 1) {
            vh.origPanel.setVisibility(View.GONE);
            vh.tvSetupLimit.setVisibility(View.VISIBLE);
            vh.rightPanel.setVisibility(View.VISIBLE);

            // Mode 1 shows the setup price and the right panel, but hides the result icon and the
            // tip.
            vh.indiRet.setVisibility(View.GONE);
            vh.tvTipErr.setVisibility(View.GONE);
            vh.hintFrame.setVisibility(View.GONE);
        } else if (uiStatus == 2) {
            vh.origPanel.setVisibility(View.GONE);
            vh.tvSetupLimit.setVisibility(View.VISIBLE);
            vh.rightPanel.setVisibility(View.VISIBLE);
            vh.indiRet.setVisibility(View.VISIBLE);

            // retStatus 0 shows the success icon. Any other value shows the warning icon, and the
            // tip appears only when retTip is non-empty.
            if (kw.retStatus == 0) {
                vh.indiRet.setImageResource(R.drawable.action_success);
                vh.tvTipErr.setVisibility(View.GONE);
            } else {
                vh.indiRet.setImageResource(R.drawable.action_warn);
                if (TextUtils.isEmpty(kw.retTip)) {
                    vh.tvTipErr.setVisibility(View.GONE);

                } else {
                    vh.tvTipErr.setVisibility(View.VISIBLE);
                    vh.tvTipErr.setText(kw.retTip);
                }
            }
            // The hint frame is hidden in both modes 1 and 2.
            vh.hintFrame.setVisibility(View.GONE);

        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // This only delegates to BaseAdapter. Callers must call it after setData, because setData
        // does not refresh the list.
        super.notifyDataSetChanged();
    }

    public void setData(List<KeywordDiagnoseDetailDTO> data) {
        // The list is kept by reference, not copied. Later changes by the caller show up in rows
        // on the next refresh.
        this.data = data;
    }

    /**
     * Holds one row's views. The annotated fields are filled by name through
     * KwDiagAdapter$ItemVH_ViewBinding.
     */
    public static class ItemVH {
        @BindView(R.ViewIds.cell_diag_title)
        TextView tvTitle;

        @BindView(R.ViewIds.cell_diag_count_adg)
        TextView tvAdgCount;

        @BindView(R.ViewIds.cell_diag_count_kw)
        TextView tvKwCount;

        @BindView(R.ViewIds.cell_diag_orig)
        View origPanel;

        @BindView(R.ViewIds.cell_diag_val_orig)
        TextView tvOrigLimit;

        @BindView(R.ViewIds.cell_diag_val_new)
        TextView tvNewLimit;

        @BindView(R.ViewIds.cell_diag_setup_val)
        TextView tvSetupLimit;

        @BindView(R.ViewIds.cell_diag_tip_err)
        TextView tvTipErr;

        @BindView(R.ViewIds.cell_diag_right)
        View rightPanel;

        @BindView(R.ViewIds.cell_diag_indi_ret)
        ImageView indiRet;

        @BindView(R.ViewIds.hint)
        TextView hint;

        @BindView(R.ViewIds.hint_frame)
        View hintFrame;

        @BindView(R.ViewIds.platform_indi)
        ImageView platIndi;

        public ItemVH(View view) {
            // The holder fills its fields from view and fails at once if the layout lacks any
            // bound id.
            ButterKnife.bind(this, view);
        }
    }

}
