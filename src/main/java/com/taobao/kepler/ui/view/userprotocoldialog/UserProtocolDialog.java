/*
 * Shows a dialog that cannot be dismissed, holding the privacy text. Each HTML link in that text
 * becomes a span that opens the privacy policy through OrangeManager instead of following its
 * href. onViewCreated renders the text and wires the buttons: disagree ends the process with
 * System.exit. Agree gets agreeClickListener only if it was set before the view was created, so
 * setAgreeOnClickListener must be called before the dialog is shown.
 */
package com.taobao.kepler.ui.view.userprotocoldialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.kepler.R;

import com.taobao.kepler2.common.orange.OrangeManager;

public class UserProtocolDialog extends BaseDialogFragment {

    /**
     * When this is null, the agree button gets no click handler.
     */
    public View.OnClickListener agreeClickListener;

    public static UserProtocolDialog newInstance() {
        Bundle args = new Bundle();
        UserProtocolDialog fragment = new UserProtocolDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置可显示html的text，链接点击后打开隐私政策
     */
    public final CharSequence linkifyHtml(String text){
        // Html.fromHtml turns anchors into URLSpans; copying the result into a
        // SpannableStringBuilder lets those spans be swapped out.
        Spanned spanned = Html.fromHtml(text);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // Collects every URLSpan across the whole text; with no anchors the array is empty and the
        // text comes back unchanged.
        URLSpan[] currentSpans = builder.getSpans(0, spanned.length(), URLSpan.class);
        for(URLSpan span : currentSpans){
            applyClickableSpan(builder, span);
        }
        return builder;
    }

    public final void applyClickableSpan(SpannableStringBuilder builder, URLSpan span){
        // The new span reuses the URLSpan's start, end and flags so it covers exactly the same
        // characters. The URLSpan is then removed so a tap does not also open its href.
        int spanStart = builder.getSpanStart(span);
        int spanEnd = builder.getSpanEnd(span);
        int spanFlags = builder.getSpanFlags(span);
        ClickableSpan myActivityLauncher = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Link text is drawn in a fixed color with no underline.
                ds.setColor(Color.parseColor("#01acf3"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                OrangeManager.getInstance().openPrimacyPolicy(widget.getContext());
            }
        };
        builder.setSpan(myActivityLauncher, spanStart, spanEnd, spanFlags);
        builder.removeSpan(span);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart so back presses and outside taps cannot dismiss it; the user must pick a
        // button.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvProtocol = view.findViewById(R.id.protocol_text);
        // The anchor's href is not used, because applyClickableSpan replaces its URLSpan with a
        // handler that ignores it.
        tvProtocol.setText(linkifyHtml("您好，感谢您对云帆一直以来的信任:<br></br>\n" +
                "我们制定了云帆营销平台<a href=\"%s\">《法律声明及隐私政策》</a>，特向您说明如下：<br></br>\n" +
                "1、为向您提供云帆营销平台服务相关的基本功能，我们会收集、使用必要的信息；<br></br>\n" +
                "2、基于您的授权，我们可能会请求您的存储权限（用于为您提供缓存功能）等，您有权拒绝或取消授权；<br></br>\n" +
                "3、我们会采取业界先进的安全措施保护您的信息安全；<br></br>\n" +
                "4、未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；<br></br>\n" +
                "5、您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。"));
        //使链接可点击
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // Declining ends the whole process with exit status 0, not just the dialog.
        view.findViewById(R.id.dis_agree).setOnClickListener(v -> exitApp(v));
        if(null != agreeClickListener) view.findViewById(R.id.agree).setOnClickListener(agreeClickListener);
    }

    public static void exitApp(View view) {
        System.exit(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout must contain protocol_text, dis_agree and agree, since onViewCreated looks
        // them up with no null checks.
        return inflater.inflate(R.layout.launcher_user_protocal_dialog, container, false);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public UserProtocolDialog setAgreeOnClickListener(final View.OnClickListener listener) {
        this.agreeClickListener = listener;
        return this;
    }
}
