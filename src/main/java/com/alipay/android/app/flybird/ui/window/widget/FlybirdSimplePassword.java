/*
 * Shows a six-digit numeric password field as a row of dots while masking the field's own text.
 * The layout is inflated first, then initView looks up the input, the click area and the six dot
 * images. On each edit, PasswordTextWatcher passes the change to the TextCache under this
 * control's hash code and turns every visible character into '0'. It then shows one dot per
 * character and calls the submit callback once the length reaches six. The click and focus
 * listeners hide the system keyboard and show the secure keyboard inside mDecoView.
 */
package com.alipay.android.app.flybird.ui.window.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.app.assist.MspAssistUtil;
import com.alipay.android.app.flybird.ui.window.view.FlybirdSettingDialog;
import app.log.Logger;
import com.alipay.android.app.log.ResUtils;
import com.alipay.android.app.ui.quickpay.util.KeyboardUtil;
import com.alipay.android.app.ui.textcache.TextCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单版密码控件
 *
 */
public class FlybirdSimplePassword extends LinearLayout {
    /**
     * 密码框点击区域
     */
    private LinearLayout mLayout;

    /**
     * 密码输入框
     */
    private EditText mEditText;

    /**
     * 密码黑点
     */
    private List<ImageView> mBlackPointList;

    /**
     * 用于输入自动提交绑定，监听密码输入，进行自动提交
     */
    private FlybirdSettingDialog.SubmitInterface mSubmitInterface;

    /**
     * 简单密码
     */
    private String mSimplePassword;

    /**
     * Holds the text as it arrives through onTextChanged, keyed by mHashCode, because the EditText
     * itself only ever keeps '0' characters after each edit.
     */
    private TextCache util = new TextCache();
    /**
     * 控件的hashCode，用作文本缓存的标识。
     */
    private int mHashCode = 0;

    /**
     * 获取简单密码
     */
    public String getInputText() {
        // Reads from the TextCache under the same key the watcher writes to, so it returns what
        // the cache built from the user's edits rather than the masked field contents.
        return util.getText(mHashCode);
    }

    /**
     * 设置提交弹层代理
     */
    public void setmSubmitInterface(FlybirdSettingDialog.SubmitInterface aSubmitInterface) {
        mSubmitInterface = aSubmitInterface;
    }

    /**
     * 获取密码输入框
     */
    public EditText getEditText() {
        return mEditText;
    }

    /**
     * 修改小黑点
     */
    private void setPointView(int length) {
        // Shows the first length dots and hides the rest; for example a length of 4 shows dots 0
        // to 3 and hides 4 and 5, and any length of 6 or more shows all six.
        for (int i = 0; i < mBlackPointList.size(); i++) {
            if (i < length) {
                mBlackPointList.get(i).setVisibility(View.VISIBLE);
            } else {
                mBlackPointList.get(i).setVisibility(View.GONE);
            }
        }
    }

    private View mDecoView;

    public View getmDecoView() {
        return mDecoView;
    }

    public void setmDecoView(View aMDecoView) {
        mDecoView = aMDecoView;
    }

    /**
     * 构造方法
     */
    public FlybirdSimplePassword(Context context) {
        super(context);
    }

    /**
     * 构造方法
     */
    public FlybirdSimplePassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to run before initView, because initView finds its child views by id
        // inside the inflated layout.
        inflateSimplePassword(context);
        initView(context);

        // Set after initView, so the watcher only sees this key for edits that come after
        // construction.
        mHashCode = this.hashCode();
    }

    /**
     * 填充视觉组件
     */
    private void initView(Context context) {
        mLayout = (LinearLayout) findViewById(ResUtils.getId("mini_linSimplePwdComponent"));

        ImageView iv1 = (ImageView) findViewById(ResUtils.getId("mini_spwd_iv_1"));
        ImageView iv2 = (ImageView) findViewById(ResUtils.getId("mini_spwd_iv_2"));
        ImageView iv3 = (ImageView) findViewById(ResUtils.getId("mini_spwd_iv_3"));
        ImageView iv4 = (ImageView) findViewById(ResUtils.getId("mini_spwd_iv_4"));
        ImageView iv5 = (ImageView) findViewById(ResUtils.getId("mini_spwd_iv_5"));
        ImageView iv6 = (ImageView) findViewById(ResUtils.getId("mini_spwd_iv_6"));

        // The list order matches the dot order on screen, which setPointView relies on when it
        // shows dots by index.
        mBlackPointList = new ArrayList<>();
        // 黑点集合
        mBlackPointList.add(0, iv1);
        mBlackPointList.add(1, iv2);
        mBlackPointList.add(2, iv3);
        mBlackPointList.add(3, iv4);
        mBlackPointList.add(4, iv5);
        mBlackPointList.add(5, iv6);

        // 密码输入框
        mEditText = (EditText) findViewById(ResUtils.getId("mini_spwd_input"));
        mEditText.setFocusable(true);
        // mDecoView must be set through setmDecoView before the user taps or focuses the field,
        // because this listener and the focus listener both look up the keyboard container inside
        // it.
        mLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 隐藏掉系统输入法
                KeyboardUtil.hideKeybroad(mEditText);
                // 显示msp安全键盘
                MspAssistUtil.showMspKeyBoard(mEditText, true,
                        mDecoView.findViewById(ResUtils.getId("setting_dialog_container")), mDecoView, true);
            }
        });
        // 文本变化监听
        mEditText.addTextChangedListener(new PasswordTextWatcher());

        // Numeric input with a password transformation and a monospace font keeps the masked zeros
        // evenly spaced.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEditText.setTypeface(Typeface.MONOSPACE);

        // 手动处理完成按钮
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the Done action, hiding the secure keyboard; other actions return
                // false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 隐藏掉安全键盘
                    MspAssistUtil.hideMspKeyBord(mDecoView);
                    return true;
                }
                return false;
            }
        });

        // 获得焦点时，隐藏系统输入法并显示安全键盘
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 隐藏掉系统输入法
                    KeyboardUtil.hideKeybroad(mEditText);
                    // 显示msp安全键盘
                    MspAssistUtil.showMspKeyBoard(mEditText, true,
                            mDecoView.findViewById(ResUtils.getId("setting_dialog_container")), mDecoView, true);
                }
            }
        });

        int sdkVersion = Build.VERSION.SDK_INT;
    }

    /**
     * 填充控件
     */
    private void inflateSimplePassword(Context context) {
        LayoutInflater.from(context).inflate(ResUtils.getLayoutId("flybird_ui_simple_password"), this, true);
    }

    /**
     * 简单密码输入框监听
     */
    public class PasswordTextWatcher implements TextWatcher {
        /**
         * isReplacing marks the text changes caused by the masking in afterTextChanged;
         * autoSubmitted stops repeat submits while the length stays at six.
         */
        private boolean isReplacing = false;// 输入是否进行替换了
        private boolean autoSubmitted = false;// 是否已自动提交

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Changes made by the '0' masking are skipped, so only user edits reach the cache;
                // the flag is cleared afterwards, so the next user edit is recorded again.
                if (!isReplacing) {
                    util.OnTextChanged(mHashCode, s.toString(), start, before, count);
                }
            } catch (Throwable aE) {
                Logger.printExceptionStackTrace(aE);
            }
            isReplacing = false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            try {
                int len = editable.length();
                // Every character that is not '0' is replaced with '0'. Each replace raises the
                // watcher callbacks again inside this loop, and the flag set just before it keeps
                // that change out of the cache.
                for (int i = 0; i < len; i++) {
                    if (editable.charAt(i) != '0') {
                        isReplacing = true;
                        editable.replace(i, i + 1, "0");
                    }
                }

                mSimplePassword = mEditText.getText().toString();
                setPointView(mSimplePassword.length());

                // 检测是否自动提交
                if (mSimplePassword.length() == 6) {
                    // Submits only when the length first reaches six. Because the nested callback
                    // from the masking may get here first and set autoSubmitted, the outer call
                    // does not submit a second time. For example, typing the sixth digit submits
                    // once, deleting one digit resets the flag, and typing it again submits again.
                    if (null != mSubmitInterface && !autoSubmitted) {
                        mSubmitInterface.doAutoSubmit();
                    }
                    if (!autoSubmitted) {
                        autoSubmitted = true;
                    }
                } else {
                    // Any length other than six re-arms auto-submit.
                    autoSubmitted = false;
                }
            } catch (Exception e) {
                Logger.printExceptionStackTrace(e);
            }
        }
    }
}
