// Stand-in for the sign-in SDK's form checker (com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker):
// the buttons are enabled only while every shown field it checks has text; it watches the fields it is given.
package com.ali.user.mobile.ui.widget.validator;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class EditTextHasNullChecker implements TextWatcher {
    private final List<View> buttons = new ArrayList<View>();
    private final List<EditText> fields = new ArrayList<EditText>();

    public void addNeedEnabledButton(View button) {
        buttons.add(button);
        validate();
    }

    public void addNeedCheckView(EditText field) {
        fields.add(field);
        field.addTextChangedListener(this);
        validate();
    }

    public void validate() {
        boolean filled = true;
        for (EditText field : fields) {
            if (shown(field) && field.getText().toString().trim().length() == 0) {
                filled = false;
            }
        }
        for (View button : buttons) {
            button.setEnabled(filled);
        }
    }

    private static boolean shown(View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    public void release() {
        for (EditText field : fields) {
            field.removeTextChangedListener(this);
        }
        buttons.clear();
        fields.clear();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        validate();
    }
}
