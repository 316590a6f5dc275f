package com.alibaba.garbero.basic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Edit text that tells its listener when the soft keyboard is closed: by the back key while the
 * keyboard is up, or when its owner hides the keyboard and calls notifyOnKeyBoardHide.
 */
public class TBEditText extends EditText {

    public interface KeyBoardHideListener {
        void onKeyBordHide();
    }

    private KeyBoardHideListener keyBoardHideListener;

    public TBEditText(Context context) {
        super(context);
    }

    public TBEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TBEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyBordHideListener(KeyBoardHideListener listener) {
        this.keyBoardHideListener = listener;
    }

    public void notifyOnKeyBoardHide() {
        if (keyBoardHideListener != null) {
            keyBoardHideListener.onKeyBordHide();
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            notifyOnKeyBoardHide();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
