/*
 * Formats money amounts as "#,##0.00" text and styles them as spannables with a leading "¥" in the
 * brand colour. The formatMoney overloads all funnel into the three-argument one. That method
 * handles cent input and an optional plus sign, and yields "--" on failure. formatMoneySymbol
 * either styles raw text with the large sizes, or formats a BigDecimal first and applies the
 * decimal style.
 */
package com.taobao.kepler2.common.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.DensityUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.Format;

public class MoneyUtil {

    public static final String MONEY_VAL_FORMATTER = "#,##0.00";
    public static final String DEFAULT_NULL_VAL_TEXT = "--";

    /**
     * 美化textView需要样式的文本字符串
     */
    public static SpannableString styleMoneyLarge(View tvMoney, String moneyStr) {

        StringBuilder builder = new StringBuilder();
        builder.append("¥").append(moneyStr);
        SpannableString styleMoney = new SpannableString(builder);

        // The "¥" is appended first, so this is 0.
        int startIdx = builder.indexOf("¥");
        //全部为品牌色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(
                tvMoney.getContext().getResources().getColor(R.color.font_color_brand));
        styleMoney.setSpan(redSpan, startIdx, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //￥ 字号18
        AbsoluteSizeSpan sizeSpan25 = new AbsoluteSizeSpan(DensityUtils.dp2px(tvMoney.getContext(), 18.0F));
        styleMoney.setSpan(sizeSpan25, startIdx, startIdx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // For moneyStr "12.50" the builder is "¥12.50" and this is 1, so the 26dp span covers
        // "12.50".
        startIdx = builder.indexOf(moneyStr);
        //金额的数字 字号26
        AbsoluteSizeSpan sizeSpan36 = new AbsoluteSizeSpan(DensityUtils.dp2px(tvMoney.getContext(), 26.0F));
        styleMoney.setSpan(sizeSpan36, startIdx, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return styleMoney;
    }

    /**
     * 美化金额，小数部分使用小字号
     */
    public static SpannableString styleMoneyDecimal(View tvMoney, String moneyStr) {

        StringBuilder builder = new StringBuilder();
        builder.append("¥").append(moneyStr);
        SpannableString styleMoney = new SpannableString(builder);

        int startIdx = builder.indexOf("¥");
        //全部为品牌色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(
                tvMoney.getContext().getResources().getColor(R.color.font_color_brand));
        styleMoney.setSpan(redSpan, startIdx, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //￥ 字号14
        AbsoluteSizeSpan sizeSpan25 = new AbsoluteSizeSpan(DensityUtils.dp2px(tvMoney.getContext(), 14.0F));
        styleMoney.setSpan(sizeSpan25, startIdx, startIdx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        startIdx = builder.indexOf(moneyStr);
        //金额的数字 字号18
        AbsoluteSizeSpan sizeSpan36 = new AbsoluteSizeSpan(DensityUtils.dp2px(tvMoney.getContext(), 18.0F));
        styleMoney.setSpan(sizeSpan36, startIdx, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //.号，字号14号
        startIdx = builder.indexOf(".");
        if (startIdx >= 0) {
            styleMoney.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(tvMoney.getContext(), 14.0F)), startIdx, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return styleMoney;
    }

    /**
     * @param money 金额，单位元
     */
    public static String formatMoney(String money) {
        // The constructor throws on non-numeric text, and "--" is returned for that input.
        try {
            return formatMoney(new BigDecimal(money), false);
        } catch (NumberFormatException e) {
            return DEFAULT_NULL_VAL_TEXT;
        }
    }

    public static SpannableString formatMoneySymbol(View tvMoney, String moneyText) {
        // The text is styled as given, without number formatting.
        return styleMoneyLarge(tvMoney, moneyText);
    }

    /**
     * @param money 金额，单位元
     */
    public static String formatMoney(BigDecimal money) {
        return formatMoney(money, false);
    }

    public static SpannableString formatMoneySymbol(View tvMoney, BigDecimal money) {
        // Unlike the String overload, this formats the number first and uses the smaller decimal
        // style.
        return styleMoneyDecimal(tvMoney, formatMoney(money, false));
    }

    /**
     * @param money  金额
     * @param isCent 是否是分，默认false
     */
    public static String formatMoney(BigDecimal money, boolean isCent) {
        return formatMoney(money, isCent, false);
    }

    /**
     * @param money  金额
     * @param isCent 是否是分，默认false
     */
    public static String formatMoney(BigDecimal money, boolean isCent, boolean alwaysShowAdd) {
        // DecimalFormat is not synchronized, so creating one per call keeps concurrent callers
        // from sharing an instance.
        Format decimalFormat = new DecimalFormat(MONEY_VAL_FORMATTER);
        try {
            String moneyText;
            if (isCent) {
                // Dividing by 100 always terminates, so divide without a scale cannot throw here;
                // 123456 cents becomes 1234.56 and formats as "1,234.56".
                moneyText = decimalFormat.format(money.divide(new BigDecimal(100)));
            } else {
                // DecimalFormat rounds half-even by default, so 2.345 yuan gives "2.34" and 0.5
                // gives "0.50".
                moneyText = decimalFormat.format(money);
            }
            // Only positive amounts get "+"; negatives already carry "-" from the format and zero
            // stays unsigned.
            if (alwaysShowAdd && money.doubleValue() > 0) {
                moneyText = "+" + moneyText;
            }
            return moneyText;
        } catch (Exception e) {
            // A null money, whose use throws, also ends here and yields "--".
            return DEFAULT_NULL_VAL_TEXT;
        }

    }

}
