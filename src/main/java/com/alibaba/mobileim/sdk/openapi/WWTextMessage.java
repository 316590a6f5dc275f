/*
 * Models a plain text message whose single content string travels through a Bundle under one key
 * after the parent's entries. checkArgs accepts content of 1 to 10240 characters.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;
import android.util.Log;

/**
 * 文字信息
 *
 */
public class WWTextMessage extends WWMessage {
    
    /**
     * Type code assigned to the inherited mType in the constructor.
     */
    private static final int TYPE = 1;
    private static final String TEXT_MESSAGE_TEXT = "text_message_text";
    private static final String TAG = WWTextMessage.class.getSimpleName();

    /**
     * 消息内容
     */
    private String mContent;
    
    public WWTextMessage() {
        mType = TYPE;
    }
    
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        mContent = bundle.getString(TEXT_MESSAGE_TEXT);
    }

    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString(TEXT_MESSAGE_TEXT, mContent);
    }

    protected boolean checkArgs() {
        // Null content, as left by fromBundle when the key is missing, is rejected together with
        // the empty string.
        if (mContent == null || mContent.length() == 0) {
            Log.w(TAG, "message content empty");
            return false;
        }
        
        // Length counts UTF-16 chars, so 10240 passes and 10241 fails.
        if (mContent.length() > 10240) {
            Log.w(TAG, "message content is too long");
            return false;
        }
        return true;
    }
    
    public void setText(String content) {
        mContent = content;
    }

    protected int getSupportVersion() {
        return 270;
    }
}
