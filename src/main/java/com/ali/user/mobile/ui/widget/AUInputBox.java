/*
 * Builds a form field from the au_inputbox layout: an optional label, an EditText, a clear button
 * and an optional special-function image button, configured from genericInputBox XML attributes.
 * Construction runs inflateLayout, then the default sizes and hint color, then the XML attributes
 * and their setters, then afterInflate, which installs the text watcher, the clear button handler,
 * the group background and touch-to-focus. Every text change recomputes clear button visibility
 * and passes the text through an optional AUFormatter with the length filters lifted. Validators
 * added to the box are run in order by validate against the current text.
 */
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.security.ui.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 自定义输入控件
 */
public class AUInputBox extends LinearLayout implements View.OnFocusChangeListener, AULineGroupItemInterface {

    /**
     * Values of bgGroup, picking the normal or dark background family in setItemPositionStyle;
     * this NORMAL hides the interface's NORMAL, which has the same value 16.
     */
    public static final int NORMAL = 16;
    public static final int DARK   = 17;

    protected TextView      mInputName;
    public EditText         mInputContent;
    protected ImageButton   mClearButton;
    protected ImageButton   mSpecialFuncImgButton;

    /**
     * Gates setClearButtonVisiable: while false the clear button stays gone whatever the text or
     * focus.
     */
    private boolean         isNeedShowClearButton = true;
    private float           inputNameTextSize;
    private float           inputTextSize;
    private int             bgType;
    /**
     * Pixel size from default_aliuser_fontsize, set by findViewsFromThis and used as the fallback
     * for both text sizes.
     */
    private float           defaultSize;
    private int             hintTextColor;
    /**
     * Starts as NORMAL so a box built without attributes still gets the normal background family.
     */
    private int             bgGroup               = NORMAL;
    private Drawable        mSpecialFuncImg;
    /**
     * Optional; when set, every text change is run through it by the watchers.
     */
    private AUFormatter     mTextFormatter        = null;

    /**
     * Checked in insertion order by validate.
     */
    private ArrayList<AUValidator> mValidators    = new ArrayList<>();
    /**
     * Receives focus changes of the inner EditText, forwarded from onFocusChange rather than
     * attached to this container.
     */
    private OnFocusChangeListener mFouchesChangeListener;
    private OnClickListener       mCleanButtonListener;

    // 输入框属性
    private String               inputName          = null;
    private int                  inputTextColor     = Color.BLACK;
    private int                  inputType          = InputType.TYPE_CLASS_TEXT;
    /**
     * Negative means no length limit; see setLength.
     */
    private int                  maxlength          = -1;
    private String               hintString         = null;
    private boolean              isBold             = false;
    private int                  inputNameType;

    public AUInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The views must exist before initViewAttr, which may set the label typeface, and before
        // the setters below.
        inflateLayout(context);
        // Sets defaultSize before initViewAttr reads it as the fallback for missing size
        // attributes.
        findViewsFromThis(context);
        if (attrs != null) {
            TypedArray typedArray = context
                    .obtainStyledAttributes(attrs, R.styleable.genericInputBox);
            initViewAttr(typedArray);
            setInputName(inputName);
            setInputNameTextSize(inputNameTextSize);
            setInputTextSize(inputTextSize);
            setInputTextColor(inputTextColor);
            setInputType(inputType);
            setLength(maxlength);
            setHint(hintString);
            setHintTextColor(hintTextColor);
            setApprerance(isBold);
            setSepciaFunBtn();
            typedArray.recycle();
        }
        // Runs even without attributes; then bgType is still 0 and falls to the default NORMAL
        // position style.
        afterInflate();
    }

    public AUInputBox(Context context) {
        this(context, null);
    }

    /**
     * Missing values keep defaults: sizes fall back to defaultSize, text color to black, input
     * type to plain text, maxlength to -1, bgType to 4, bgGroup to NORMAL and inputNameType to 1.
     */
    private void initViewAttr(TypedArray typedArray) {
        // 按 genericInputBox 中的属性下标读取
        inputName = typedArray.getString(0);
        inputNameTextSize = typedArray.getDimension(1,
                defaultSize);
        inputTextSize = typedArray.getDimension(2,
                defaultSize);
        inputTextColor = typedArray.getColor(3,
                Color.BLACK);
        inputType = typedArray.getInt(10, InputType.TYPE_CLASS_TEXT);
        maxlength = typedArray.getInt(7, -1);
        hintString = typedArray.getString(4);
        hintTextColor = typedArray.getColor(6, getResources().getColor(
                R.color.colorccc));
        isBold = typedArray.getBoolean(13, false);
        bgType = typedArray.getInt(14, 4);
        bgGroup = typedArray.getInt(15, NORMAL);
        mSpecialFuncImg = typedArray.getDrawable(9);
        inputNameType = typedArray.getInt(16, 1);
        // Only type 2 changes the label: it loads the icon font from the application's assets; if
        // loading fails the error is printed and the label keeps its typeface.
        switch(inputNameType){
            case 2:
                try{
                    Typeface typeFace =Typeface.createFromAsset(DataProviderFactory.getApplicationContext().getAssets(), "aliuser_iconfont.ttf");
                    mInputName.setTypeface(typeFace);
                }catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Without a drawable from the attributes the button is GONE, so it takes no space in the row.
     */
    private void setSepciaFunBtn() {
        boolean isSepciaFunBtnExist = false;
        if (mSpecialFuncImg != null) {
            isSepciaFunBtnExist = true;
        }
        if (isSepciaFunBtnExist) {
            mSpecialFuncImgButton.setImageDrawable(mSpecialFuncImg);
        }
        mSpecialFuncImgButton.setVisibility(isSepciaFunBtnExist ? View.VISIBLE : View.GONE);
    }

    private void findViewsFromThis(Context context) {
        // getDimension returns pixels, which is why the size setters use COMPLEX_UNIT_PX.
        defaultSize = context.getResources().getDimension(R.dimen.default_aliuser_fontsize);
        inputNameTextSize = defaultSize;
        inputTextSize = defaultSize;
        hintTextColor = getResources().getColor(R.color.colorccc);
    }

    /**
     * Inflates into this view with attach set to true and caches the four children by id; a
     * subclass inflating another layout must supply the same ids.
     */
    protected void inflateLayout(Context context) {
        LayoutInflater
                .from(context)
                .inflate(R.layout.au_inputbox, this, true);
        mInputContent = (EditText) findViewById(R.id.content);
        mInputName = (TextView) findViewById(R.id.contentName);
        mClearButton = (ImageButton) findViewById(R.id.clearButton);
        mSpecialFuncImgButton = (ImageButton) findViewById(R.id.specialFuncImgButton);
    }

    /**
     * Colors only the label: red for error, black otherwise.
     */
    public void setInputErrorState(boolean isError) {
        if (isError) {
            mInputName.setTextColor(getResources().getColor(R.color.colorRed));
        } else {
            mInputName.setTextColor(getResources().getColor(R.color.colorBlack));
        }
    }

    /**
     * Does nothing; the visual style has no effect on this box.
     */
    @Override
    public void setVisualStyle(int visuaStyle) {
    }

    public void afterInflate() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                boolean isInputTextEmpty = (text.length() == 0);
                // Recomputes clear button visibility from emptiness and the EditText's focus on
                // every edit.
                onInputTextStatusChanged(isInputTextEmpty, mInputContent.hasFocus());
                if(mTextFormatter != null){
                    InputFilter[] filters = s.getFilters();
                    if (filters != null && filters.length > 0){
                        // Each LengthFilter is handed to the formatter by reflection: the first
                        // declared field whose type name starts with InputFilter, such as an
                        // InputFilter[] field, is set to a one-element array holding it; with
                        // several LengthFilters the last one stays. Reflection errors are printed
                        // and formatting goes on.
                        for (InputFilter filter : filters){
                            if(filter instanceof InputFilter.LengthFilter){
                                try {
                                    for (Field field : mTextFormatter.getClass().getDeclaredFields()) {
                                        if (field.getType().getSimpleName().startsWith("InputFilter")) {
                                            field.setAccessible(true);
                                            field.set(mTextFormatter, new InputFilter[] { filter });
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                    // Filters are lifted while format edits the text, so the length limit does not
                    // cut the formatted result, then restored so user input stays limited. E.g.
                    // with LengthFilter(11), the formatter receives that filter, s has no filters
                    // during format, and LengthFilter(11) is back afterwards. Any edit format
                    // makes re-enters afterTextChanged, so the recursion ends only when format
                    // leaves the text unchanged.
                    s.setFilters(new InputFilter[0]);
                    mTextFormatter.format(s);
                    s.setFilters(filters);
                }
            }
                    });
        // Sets the clear button's click handler; addScrollListenerTextWatcher sets it again, which
        // replaces this one.
        addClearListener();
        // bgType: 1 顶部, 2 中间, 3 底部, 其他为独立项
        switch (bgType) {
            case 1:
                setItemPositionStyle(AUInputBox.TOP);
                break;
            case 2:
                setItemPositionStyle(AUInputBox.CENTER);
                break;
            case 3:
                setItemPositionStyle(AUInputBox.BOTTOM);
                break;
            // AUInputBox.NORMAL is 16, the same value as the interface's NORMAL position, so these
            // cases reach setItemPositionStyle's default branch and the aliuser_input_bg_down
            // background.
            case 4:
            case 5:
                setItemPositionStyle(AUInputBox.NORMAL);
                break;
            default:
                setItemPositionStyle(AUInputBox.NORMAL);
        }

        // Touching anywhere in the box focuses the EditText; returning false leaves the event to
        // normal handling.
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mInputContent.hasFocus()) {
                    mInputContent.requestFocus();
                }
                return false;
            }
        });
    }

    /**
     * Takes effect on the next text change; the current text is not reformatted here.
     */
    public void setTextFormatter(AUFormatter mTextFormatter) {
        this.mTextFormatter = mTextFormatter;
    }

    private void addClearListener() {
        // 给清除按钮添加点击事件
        mClearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputContent != null) {
                    try {
                        // Emptying the text fires the watchers, which hide the button as well;
                        // exceptions from setText are swallowed.
                        mInputContent.setText("");
                    } catch (Exception e) {
                    }
                }

                if (mClearButton != null) {
                    // The external listener gets the clear button as its view, after the text is
                    // emptied and the button hidden.
                    mClearButton.setVisibility(View.GONE);
                    if (mCleanButtonListener != null) {
                        mCleanButtonListener.onClick(mClearButton);
                    }

                }
            }
        });
    }

    /**
     * 是否加粗模式
     * 
     * @param isBold
     */
    public void setApprerance(boolean isBold) {
        // Keeps the current typeface family and changes only its style.
        Typeface tf = mInputContent.getTypeface();
        if (isBold) {
            mInputContent.setTypeface(tf, Typeface.BOLD);
        } else {
            mInputContent.setTypeface(tf, Typeface.NORMAL);
        }
    }

    /**
     * 设置键盘响应
     * 
     * @param listener
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        if (mInputContent != null) {
            mInputContent.setOnEditorActionListener(listener);
        }
    }

    /**
     * 设置输入框文字内容改变响应
     * 
     * @param watcher
     */
    public void addTextChangedListener(TextWatcher watcher) {
        if (mInputContent != null) {
            mInputContent.addTextChangedListener(watcher);
        }
    }

    /**
     * 设置输入框焦点改变响应
     * 
     * @param listener
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        // Overrides View's method: the listener is only stored and never attached to this
        // container; it is called from onFocusChange once the EditText reports focus to this view.
        // Nothing is stored while mInputContent is null.
        if (mInputContent != null) {
            mFouchesChangeListener = listener;
        }
    }

    /**
     * 设置清楚按钮点击事件
     * 
     * @param listener
     */
    public void setCleanButtonListener(OnClickListener listener) {
        // May be null; the clear button's click handler checks before calling it.
        mCleanButtonListener = listener;
    }

    public ImageButton getSpecialFuncImg() {
        return mSpecialFuncImgButton;
    }

    /**
     * 设置输入框文字
     */
    public void setText(CharSequence text) {
        // Moves the cursor to the end of the new text; the text of an EditText is an Editable,
        // which is Spannable.
        mInputContent.setText(text);
        CharSequence charSequence = mInputContent.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /**
     * 获取输入框文字
     */
    public String getInputedText() {
        return mInputContent.getText().toString();
    }

    /**
     * 取得输入框本身
     */
    public EditText getEtContent() {
        return mInputContent;
    }

    /**
     * 设置输入框输入名称(默认值为"")
     * 
     * @param inputName
     */
    public void setInputName(String inputName) {

        // Null or empty hides the label entirely. Other names are trimmed, so "  Phone " shows as
        // "Phone", and a blank name shows an empty but visible label.
        if (inputName == null || "".equals(inputName)) {
            mInputName.setText("");
            mInputName.setVisibility(View.GONE);
            return;
        }

        inputName = inputName.trim();
        mInputName.setText(inputName);
        mInputName.setVisibility(View.VISIBLE);
    }

    /**
     * 获取输入框输入名称
     */

    public TextView getInputName() {
        return mInputName;
    }

    /**
     * 设置输入框输入名称字体大小
     * 
     * @param inputNameTextSize
     */
    public void setInputNameTextSize(float inputNameTextSize) {
        // Sizes of zero or below are ignored and leave the current size; positive values are
        // pixels.
        if (inputNameTextSize > 0)
            mInputName.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputNameTextSize);
    }

    /**
     * 设置输入框字体大小
     * 
     * @param inputTextSize
     */
    public void setInputTextSize(float inputTextSize) {
        if (inputTextSize > 0)
            mInputContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);
    }

    /**
     * 设置输入框颜色
     * 
     * @param inputColor
     */
    public void setInputTextColor(int inputColor) {
        mInputContent.setTextColor(inputColor);
    }

    /**
     * 设置输入框内容type(默认为文本类型)
     * 
     * @param inputType
     */
    public void setInputType(int inputType) {
        mInputContent.setInputType(inputType);
    }

    /**
     * 设置输入框提示文字(默认值为"")
     * 
     * @param hintString
     */
    public void setHint(String hintString) {
        // Null or empty is ignored, leaving any earlier hint in place.
        if (hintString == null || "".equals(hintString)) {
            return;
        }
        mInputContent.setHint(hintString);
    }

    /**
     * 设置输入框提示文字的颜色
     * 
     * @param hintTextColor
     */
    public void setHintTextColor(int hintTextColor) {
        mInputContent.setHintTextColor(hintTextColor);
    }

    /**
     * Set maxLength
     *
     * @param maxLength
     */
    public void setLength(int maxLength) {
        // Replaces all filters on the EditText: setLength(11) leaves only a LengthFilter(11), and
        // any negative value, such as the default -1, removes every filter. Zero accepts no input.
        if (maxLength >= 0) {
            mInputContent
                    .setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        } else {
            mInputContent.setFilters(new InputFilter[0]);
        }
    }

    protected void onInputTextStatusChanged(boolean empty, boolean inputbox_is_focused) {
        // Shows the clear button only for non-empty text in a focused box; setClearButtonVisiable
        // further requires isNeedShowClearButton.
        if (empty || !inputbox_is_focused) {
            // 如果文本框内容为null或者输入框没有获得焦点则,隐藏右边按钮
            setClearButtonVisiable(false);
        } else {
            setClearButtonVisiable(true);
        }
    }

    /**
     * Installs a second watcher with the same status and formatting steps, plus a scroll callback
     * before each change; if afterInflate's watcher is present too, both run on every edit and the
     * formatter is applied by each. It also registers this view as the EditText's focus listener,
     * which is what makes onFocusChange and the stored focus listener run, and resets the clear
     * and touch handlers.
     */
    public void addScrollListenerTextWatcher(final ScrollListener scrollListener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Fires before every edit, only when a scrollListener was given.
                if (scrollListener != null) {
                    scrollListener.scroll();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                boolean isInputTextEmpty = (text.length() == 0);
                onInputTextStatusChanged(isInputTextEmpty, mInputContent.hasFocus());
                if(mTextFormatter != null){
                    InputFilter[] filters = s.getFilters();
                    if (filters != null && filters.length > 0){
                        for (InputFilter filter : filters){
                            if(filter instanceof InputFilter.LengthFilter){
                                try {
                                    for (Field field : mTextFormatter.getClass().getDeclaredFields()) {
                                        if (field.getType().getSimpleName().startsWith("InputFilter")) {
                                            field.setAccessible(true);
                                            field.set(mTextFormatter, new InputFilter[] { filter });
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                    s.setFilters(new InputFilter[0]);
                    mTextFormatter.format(s);
                    s.setFilters(filters);
                }
            }
                    });
        addClearListener();
        mInputContent.setOnFocusChangeListener(this);

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mInputContent.hasFocus()) {
                    mInputContent.requestFocus();
                }
                return false;
            }
        });
    }

    protected void setClearButtonVisiable(boolean isVisiable) {
        if (isVisiable && isNeedShowClearButton) {
            mClearButton.setVisibility(View.VISIBLE);
        } else {
            mClearButton.setVisibility(View.GONE);
        }
    }

    public ImageButton getClearButton() {
        return mClearButton;
    }

    public boolean isNeedShowClearButton() {
        return isNeedShowClearButton;
    }

    /**
     * Changes no visibility by itself; the flag is read at the next text or focus change.
     */
    public void setNeedShowClearButton(boolean isNeedShowClearButton) {
        this.isNeedShowClearButton = isNeedShowClearButton;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus changes update the clear button from the current text, then are passed on to the
        // listener stored by setOnFocusChangeListener.
        boolean isInputTextEmpty = (mInputContent.getText().length() == 0);
        onInputTextStatusChanged(isInputTextEmpty, hasFocus);

        if (mFouchesChangeListener != null) {
            mFouchesChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void setItemPositionStyle(int position) {
        // bgGroup picks the drawable family; a bgGroup other than NORMAL or DARK leaves the
        // background unchanged. Unknown positions get aliuser_input_bg_down in either family.
        if (NORMAL == bgGroup) {
            switch (position) {
                case TOP:
                    setBackgroundResource(R.drawable.aliuser_input_top_normal);
                    break;
                case CENTER:
                    setBackgroundResource(R.drawable.aliuser_input_center_normal);
                    break;
                case BOTTOM:
                    setBackgroundResource(R.drawable.aliuser_input_bottom_normal);
                    break;
                default:
                    setBackgroundResource(R.drawable.aliuser_input_bg_down);
            }
        } else if (DARK == bgGroup) {
            switch (position) {
                case TOP:
                    setBackgroundResource(R.drawable.aliuser_input_top_dark);
                    break;
                case CENTER:
                    setBackgroundResource(R.drawable.aliuser_input_center_dark);
                    break;
                case BOTTOM:
                    setBackgroundResource(R.drawable.aliuser_input_bottom_dark);
                    break;
                default:
                    setBackgroundResource(R.drawable.aliuser_input_bg_down);
            }
        }
    }

    public void addValidator(AUValidator validator) {
        mValidators.add(validator);
    }

    public void clearValidator() {
        mValidators.clear();
    }

    /**
     * Validators run on the current text in insertion order and stop at the first failure, whose
     * false is returned; with no validators the result is true.
     */
    public boolean validate() {
        boolean isPass = true;
        for (AUValidator validator : mValidators) {
            isPass = validator.validate(getInputedText());
            if (!isPass) {
                break;
            }
        }
        return isPass;
    }

}
