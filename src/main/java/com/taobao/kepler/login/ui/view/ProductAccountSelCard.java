/*
 * Base card wrapper that shows one shop account's title and today's cost, while subclasses pick
 * the images and subtitle. Both applyData overloads route the cost through setCost. Subclass
 * constructors use bg and logo right after super, so they rely on these fields being bound by
 * then.
 */
package com.taobao.kepler.login.ui.view;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.ShopAccountDTO;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

public class ProductAccountSelCard extends BaseViewWrapper{

    @BindView(R.color.series_not_end)
    TextView subtitle;

    @BindView(R.color.secondary_text_disabled_material_dark)
    View logo;

    @BindView(R.color.secondary_text_default_material_light)
    ImageView bg;

    @BindView(R.color.secondary_text_disabled_material_light)
    TextView title;

    @BindView(R.color.shadow)
    TextView tvCost;

    protected ProductAccountSelCard(View itemView) {
        super(itemView);
    }

    public void applyData(String title, String cost){
        this.title.setText(title);
        setCost(cost);
    }

    public void applyData(ShopAccountDTO account){
        this.title.setText(account.nickname);
        setCost(account.cost);
    }

    private void setCost(String costTxt) {
        // TextUtils.isEmpty treats null as empty, so a missing cost shows a dash placeholder
        // instead of an amount.
        if (TextUtils.isEmpty(costTxt)) {
            tvCost.setText("今日消耗：--");
        } else {
            String origin = "今日消耗：￥" + costTxt;
            SpannableString spannableString = new SpannableString(origin);
            // The span starts just after the currency sign and runs to the end, so only the amount
            // is drawn at double size. For example, cost "12.5" gives 今日消耗：￥12.5, with just 12.5
            // enlarged.
            spannableString.setSpan(new RelativeSizeSpan(2), origin.indexOf("￥") + 1, origin
                    .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCost.setText(spannableString);
        }
    }

}
