/*
 * Models a link message: a link address with a text description, both required. toBundle stores
 * the two strings after the parent's entries, and fromBundle restores them under the same keys.
 * checkArgs demands each string be non-empty and at most 10240 characters.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;
import android.util.Log;

/**
 * 链接信息
 *
 */
public class WWLinkMessage extends WWMessage{

    /**
     * Type code assigned to the inherited mType in the constructor.
     */
    private static final int TYPE = 6;
    private static final String LINK_MESSAGE_LINK = "link_message_link";
    private static final String LINK_MESSAGE_TEXT = "link_message_text";
    private static final String TAG = WWLinkMessage.class.getSimpleName();
    
    /**
     * 链接地址
     */
    private String mLink;
    /**
     * 文字描述
     */
    private String mText;
    
    public WWLinkMessage() {
        mType = TYPE;
    }
    
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        mLink = bundle.getString(LINK_MESSAGE_LINK);
        mText = bundle.getString(LINK_MESSAGE_TEXT);
    }
    
    public void setLink(String link) {
        mLink = link;
    }
    
    public void setText(String text) {
        mText = text;
    }
    
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString(LINK_MESSAGE_LINK, mLink);
        bundle.putString(LINK_MESSAGE_TEXT, mText);
    }

    protected boolean checkArgs() {
        // A null or absent link fails here before the text is looked at; a 10240-character link
        // passes, a 10241-character one fails.
        if (mLink == null || mLink.length() == 0 || mLink.length() > 10240) {
            Log.w(TAG, "checkArgs fail, link invalid");
            return false;
        }
        
        if (mText == null || mText.length() == 0 || mText.length() > 10240) {
            Log.w(TAG, "checkArgs fail, text invalid");
            return false;
        }
        return true;
    }

    protected int getSupportVersion() {
        return 270;
    }
}
