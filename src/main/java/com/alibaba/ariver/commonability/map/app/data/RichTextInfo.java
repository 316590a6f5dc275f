/*
 * Text fragment with its color, plus a helper that joins a list of fragments into one colored
 * string.
 */
package com.alibaba.ariver.commonability.map.app.data;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.map2.TextColorSpan;

public class RichTextInfo implements Serializable {
    public String desc;
    public String descColor;

    /**
     * Returns an empty builder for a null or empty list. Otherwise it appends each non-empty desc
     * and records its from-to range. For example, fragments "Hi" and "there" give "Hithere" with
     * spans 0 to 2 and 2 to 7. Null or empty fragments are skipped and get no range.
     */
    public static SpannableStringBuilder getRichTextInfoString(List<RichTextInfo> subTitleList) {
        SpannableStringBuilder sb = new SpannableStringBuilder("");
        if (subTitleList != null && !subTitleList.isEmpty()) {
            int from = 0;
            int to = 0;
            StringBuilder sub = new StringBuilder("");
            List<TextColorSpan> subStringInfoList = new ArrayList<>();
            for (RichTextInfo info : subTitleList) {
                if (info == null || TextUtils.isEmpty(info.desc)) {
                    continue;
                }
                sub.append(info.desc);
                to = to + info.desc.length();
                subStringInfoList.add(TextColorSpan.initStringInfo(from, to, info.descColor));
                from = to;
            }
            // All text is appended before any span is set, because setSpan needs the range to
            // exist in the builder; exclusive spans do not grow when text is inserted at their
            // edges.
            sb.append(sub.toString());
            for (TextColorSpan stringInfo : subStringInfoList) {
                sb.setSpan(new ForegroundColorSpan(stringInfo.color), stringInfo.start, stringInfo.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RichTextInfo)) return false;
        RichTextInfo that = (RichTextInfo) o;
        return TextUtils.equals(desc, that.desc) && TextUtils.equals(descColor, that.descColor);
    }

    @Override
    public int hashCode() {
        // Hashes the concatenation of both fields, so equal fields give equal hashes; a null field
        // contributes the text "null".
        return (desc + descColor).hashCode();
    }
}
