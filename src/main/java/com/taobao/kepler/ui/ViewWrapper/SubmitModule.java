/*
 * Holds a form row of five text inputs with labels and reports whether the required ones are
 * filled in correctly. Each validated EditText keeps its current validity as a Boolean in its view
 * tag. Focus-change and text-change listeners rewrite that tag, recolor the label and swap the
 * input background. They then recompute isPass() and push the result to the PassStateListener if
 * one is set. Name and phone must be non-empty; email may be empty but otherwise must match an
 * address pattern; company and title only get input filters. The constructor installs every
 * listener, so the tags exist before any isPass() call.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.editor.filter.LimitInputFilter;
import com.taobao.kepler.utils.ColorUtils;

public class SubmitModule extends CellViewHolder{

    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_email)
    public EditText etEmail;
    @BindView(R.id.et_company)
    public EditText etCompany;
    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Receives the combined pass result after each validation step; while it is null, tags and
     * styling still update but nobody is notified.
     */
    PassStateListener listener;
    /**
     * Last result handed to the listener; it is written only when a listener is set.
     */
    private boolean passState = false;

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    protected SubmitModule(View itemView) {
        super(itemView);
        // Each setup sets its own field's tag before any listener can fire. After construction,
        // name and phone start invalid and email starts valid, so isPass() stays false until name
        // and phone both have text.
        setupNameField();
        setupPhoneField();
        setupCompanyFilter();
        setupTitleFilter();
        setupEmailField();
    }

    /**
     * Inflates without attaching (attachToRoot false), so the caller must add the returned
     * holder's view to its container itself.
     */
    public static SubmitModule create(LayoutInflater inflater, ViewGroup container){
        View v = inflater.inflate(R.layout.apply_submit_module, container, false);
        return new SubmitModule(v);
    }

    /**
     * Only email, name and phone count; company and title never affect the result. Each tag is
     * cast and unboxed, so calling this before the setup methods have set the tags would throw a
     * NullPointerException.
     */
    public boolean isPass(){
        // each field's tag holds whether its current content is valid
        return (Boolean) etEmail.getTag() && (Boolean) etName.getTag() && (Boolean) etPhone.getTag();
    }

    public void setListener(PassStateListener listener){
        this.listener = listener;
    }

    private void setupEmailField() {
        // Email is optional, so an untouched field starts valid.
        etEmail.setTag(Boolean.TRUE);

        // setFilters replaces whatever filters the layout declared, so this LimitInputFilter built
        // with 128 is the field's only filter.
        LimitInputFilter email = LimitInputFilter.createTextFilter(128);
        etEmail.setFilters(new InputFilter[]{email});
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the value is judged in full. Empty resets to neutral and valid;
                // a bad address shows a toast and marks the field red and invalid; a good address
                // returns to the normal background.
                if(!hasFocus){
                    if(TextUtils.isEmpty(etEmail.getText())){
                        tvEmail.setTextColor(ColorUtils.getColor(getContext(), R.color.color_4a));
                        etEmail.setBackgroundResource(R.drawable.edit_edittext_normal);
                        etEmail.setTag(Boolean.TRUE);
                    }
                    else if(!isValidEmail(etEmail.getText().toString().trim())){
                        Toast.makeText(getContext(), "无效Email", Toast.LENGTH_SHORT).show();
                        tvEmail.setTextColor(ColorUtils.getColor(getContext(), R.color.colorRed));
                        etEmail.setBackgroundResource(R.drawable.edit_edittext_invalid);
                        etEmail.setTag(Boolean.FALSE);
                    }
                    else{
                        tvEmail.setTextColor(ColorUtils.getColor(getContext(), R.color.color_4a));
                        etEmail.setBackgroundResource(R.drawable.edit_edittext_normal);
                        etEmail.setTag(Boolean.TRUE);
                    }
                    if(listener != null){
                        passState = isPass();
                        listener.onPassStateUpdated(passState);
                    }
                }else{
                    // Gaining focus only restyles and leaves the tag as is, so an invalid address
                    // still fails isPass() while its red marking is cleared.
                    tvEmail.setTextColor(ColorUtils.getColor(getContext(), R.color.color_4a));
                    etEmail.setBackgroundResource(R.drawable.edit_edittext_focused);
                }
            }
        });
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit and never shows a toast. Valid text keeps the focused
                // background rather than the normal one used on focus loss.
                if(TextUtils.isEmpty(editable.toString())){
                    tvEmail.setTextColor(ColorUtils.getColor(getContext(), R.color.color_4a));
                    etEmail.setBackgroundResource(R.drawable.edit_edittext_normal);
                    etEmail.setTag(Boolean.TRUE);
                }
                else if(!isValidEmail(editable.toString().trim())){
                    tvEmail.setTextColor(ColorUtils.getColor(getContext(), R.color.colorRed));
                    etEmail.setBackgroundResource(R.drawable.edit_edittext_invalid);
                    etEmail.setTag(Boolean.FALSE);
                }
                else{
                    tvEmail.setTextColor(ColorUtils.getColor(getContext(), R.color.color_4a));
                    etEmail.setBackgroundResource(R.drawable.edit_edittext_focused);
                    etEmail.setTag(Boolean.TRUE);
                }
                if(listener != null){
                    passState = isPass();
                    listener.onPassStateUpdated(passState);
                }
            }
        });
    }

    /**
     * Title gets only a LimitInputFilter built with 128 and the default special-character set. It
     * has no tag or listeners, so it never changes isPass().
     */
    private void setupTitleFilter(){
        LimitInputFilter titleFilter = LimitInputFilter.createTextTrimFilter(128, LimitInputFilter.DEFAULT_SPECIAL_CHARACTERS);
        etTitle.setFilters(new InputFilter[]{titleFilter});
    }

    /**
     * Same filter setup as the title field, built as a separate instance for this EditText.
     */
    private void setupCompanyFilter(){
        LimitInputFilter companyFilter = LimitInputFilter.createTextTrimFilter(128, LimitInputFilter.DEFAULT_SPECIAL_CHARACTERS);
        etCompany.setFilters(new InputFilter[]{companyFilter});
    }

    private void setupNameField() {
        // Name is required, so it starts invalid until text is entered.
        etName.setTag(Boolean.FALSE);
        // Built with 64, half the value used for the other text filters.
        LimitInputFilter nameFilter = LimitInputFilter.createTextTrimFilter(64, LimitInputFilter.DEFAULT_SPECIAL_CHARACTERS);
        etName.setFilters(new InputFilter[]{nameFilter});
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    // Losing focus validates with hint true, so an empty name also shows a toast.
                    validateField(etName, tvName, true);
                } else {
                    tvName.setTextColor(ColorUtils.getColor(getContext(), R.color.color_4a));
                    etName.setBackgroundResource(R.drawable.edit_edittext_focused);
                }
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Edits revalidate with hint false, so there is no toast while typing, and valid
                // text gets the focused background.
                refreshField(etName, tvName, false);
            }
        });

    }

    private void setupPhoneField() {
        // Phone is required and starts invalid. It gets no input filter, and any non-empty text
        // counts as valid.
        etPhone.setTag(Boolean.FALSE);
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    validateField(etPhone, tvPhone, true);
                } else {
                    tvPhone.setTextColor(ColorUtils.getColor(getContext(), R.color.color_4a));
                    etPhone.setBackgroundResource(R.drawable.edit_edittext_focused);
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshField(etPhone, tvPhone, false);
            }
        });
    }

    /**
     * Focus-loss check shared by name and phone. Only emptiness is tested, so whitespace-only text
     * counts as filled. When hint is true, an empty field also shows a toast, and valid text gets
     * the normal background. It ends by recomputing isPass() across all tracked fields, not just
     * this one.
     */
    private void validateField(EditText et, TextView tv, boolean hint){
        if(TextUtils.isEmpty(et.getText().toString())){
            if(hint){
                Toast.makeText(getContext(), "不能为空字符串", Toast.LENGTH_SHORT).show();
            }
            tv.setTextColor(ColorUtils.getColor(getContext(), R.color.colorRed));
            et.setBackgroundResource(R.drawable.edit_edittext_invalid);
            et.setTag(Boolean.FALSE);
        }else{
            tv.setTextColor(ColorUtils.getColor(getContext(), R.color.color_4a));
            et.setBackgroundResource(R.drawable.edit_edittext_normal);
            et.setTag(Boolean.TRUE);
        }
        if(listener != null){
            passState = isPass();
            listener.onPassStateUpdated(passState);
        }
    }

    /**
     * Same as validateField except that valid text gets the focused background. It is called only
     * from the text watchers, with hint false, so its toast branch is not reached from them.
     */
    private void refreshField(EditText et, TextView tv, boolean hint){
        if(TextUtils.isEmpty(et.getText().toString())){
            if(hint) {
                Toast.makeText(getContext(), "不能为空字符串", Toast.LENGTH_SHORT).show();
            }
            tv.setTextColor(ColorUtils.getColor(getContext(), R.color.colorRed));
            et.setBackgroundResource(R.drawable.edit_edittext_invalid);
            et.setTag(Boolean.FALSE);
        }else{
            tv.setTextColor(ColorUtils.getColor(getContext(), R.color.color_4a));
            et.setBackgroundResource(R.drawable.edit_edittext_focused);
            et.setTag(Boolean.TRUE);
        }
        if(listener != null){
            passState = isPass();
            listener.onPassStateUpdated(passState);
        }
    }

    /**
     * Receives true only when the email, name and phone tags are all TRUE. It is called after each
     * validation, so it may receive the same value repeatedly.
     */
    public interface PassStateListener{
        void onPassStateUpdated(boolean passed);
    }
}
