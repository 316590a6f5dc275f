/*
 * Formats money amounts and styles them for display. BigDecimal amounts pass through formatMoney,
 * which applies the "#,##0.00" pattern, optionally divides by 100 and optionally adds a plus sign,
 * returning "--" on failure. getRmbStyle then prefixes ¥ and sets brand colour and sizes. The
 * String overload of formatMoneySymbol skips formatting and styles the text as given through
 * getRmbStyleNoPoint.
 */
package com.taobao.kepler2.common.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.DimenUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额处理工具类
 *
 */
public class MoneyHelper {
    //默认字符，当金额为null时显示
    public static final String DEFAULT_NULL_VAL_TEXT = "--";
    /**
     * Comma grouping, at least one integer digit and exactly two decimals: 1234567.891 becomes
     * "1,234,567.89" and 0.5 becomes "0.50".
     */
    public static final String MONEY_VAL_FORMATTER = "#,##0.00";


    /**
     * 金额符号设置样式
     *
     * @param view
     * @param money 金额,单位为元
     * @return
     */
    public static SpannableString formatMoneySymbol(View view, String money) {
        // The string is neither parsed nor reformatted, so it is shown exactly as passed.
        return getRmbStyleNoPoint(view, money);
    }

    /**
     * 金额符号设置样式
     *
     * @param view
     * @param money 金额
     * @return
     */
    public static SpannableString formatMoneySymbol(View view, BigDecimal money) {
        // A null amount comes back as "--", which getRmbStyle styles without a decimal part.
        String moneyVal = formatMoney(money, false);
        return getRmbStyle(view, moneyVal);
    }

    /**
     * 传入参数的金额单位为元
     *
     * @param money 金额 String by 元
     * @return String money 0.00 by 元
     */
    public static String formatMoney(String money) {
        // new BigDecimal(String) runs outside the try in the three-argument overload, so bad text
        // such as "1,000" throws NumberFormatException to the caller instead of giving "--".
        return formatMoney(new BigDecimal(money), false);
    }

    /**
     * 金额转化为￥，例：123.00
     *
     * @param money 金额元
     * @return
     */
    public static String formatMoney(BigDecimal money) {
        return formatMoney(money, false);
    }

    /**
     * 金额转化为￥，例：123.00
     *
     * @param money 金额
     * @param isFen 传入的金额是否为分单位
     * @return
     */
    public static String formatMoney(BigDecimal money, boolean isFen) {
        return formatMoney(money, isFen, false);
    }

    /***
     * 金额转化为￥，例：+123.00
     * @param money  金额
     * @param isFen   传入的金额单位是否是分
     * @param isShowPlus  true且金额>0时显示+
     * @return
     */
    public static String formatMoney(BigDecimal money, boolean isFen, boolean isShowPlus) {
        DecimalFormat df = new DecimalFormat(MONEY_VAL_FORMATTER);
        try {
            if (isFen) {
                // Dividing by 100 always terminates, so divide without a scale cannot throw here:
                // 12345 fen becomes 123.45, which formats as "123.45".
                money = money.divide(new BigDecimal(100));
            }
            String moneyVal = df.format(money);
            // A plus sign is added only above zero, so 5 becomes "+5.00". Zero stays "0.00", and
            // negatives already carry "-" from the format.
            if (isShowPlus && money.doubleValue() > 0) {
                return "+".concat(moneyVal);
            } else {
                return moneyVal;
            }
        } catch (Exception e) {
            // Reached, for example, when money is null and divide or format throws.
            return DEFAULT_NULL_VAL_TEXT;
        }
    }

    /**
     * 人民币样式设置
     *
     * @param view
     * @param point
     * @return
     */
    private static SpannableString getRmbStyle(View view, String point) {
        StringBuilder builder = new StringBuilder();
        builder.append("¥");
        builder.append(point);
        SpannableString spannableString = new SpannableString(builder);
        // Always 0, because ¥ is appended first; the colour span therefore covers the whole text.
        int indexRmb = builder.indexOf("¥");
        spannableString.setSpan(new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.font_color_brand)), indexRmb, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DimenUtil.dp2px(view.getContext(), 14f)), indexRmb, indexRmb + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The amount begins right after the ¥ sign, at index 1.
        int indexLong = builder.indexOf(point);
        spannableString.setSpan(new AbsoluteSizeSpan(DimenUtil.dp2px(view.getContext(), 18f)), indexLong, (builder.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int point1 = builder.indexOf(".");
        // "--" placeholder has no decimal point
        if (point1 >= 0) {
            // For "¥1,234.50" the ¥ gets 14dp, the whole amount 18dp, and ".50" an extra 14dp span
            // over the 18dp one.
            spannableString.setSpan(new AbsoluteSizeSpan(DimenUtil.dp2px(view.getContext(), 14f)), point1, (builder.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 人民币样式设置,没有point
     *
     * @param view
     * @param point
     * @return
     */
    private static SpannableString getRmbStyleNoPoint(View view, String point) {
        StringBuilder builder = new StringBuilder();
        builder.append("¥");
        builder.append(point);
        SpannableString spannableString = new SpannableString(builder);
        int indexRmb = builder.indexOf("¥");
        spannableString.setSpan(new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.font_color_brand)), indexRmb, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Unlike getRmbStyle, the decimals get no separate size: ¥ at 18dp and the whole amount at
        // 26dp.
        spannableString.setSpan(new AbsoluteSizeSpan(DimenUtil.dp2px(view.getContext(), 18f)), indexRmb, indexRmb + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int indexLong = builder.indexOf(point);
        spannableString.setSpan(new AbsoluteSizeSpan(DimenUtil.dp2px(view.getContext(), 26f)), indexLong, (builder.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
