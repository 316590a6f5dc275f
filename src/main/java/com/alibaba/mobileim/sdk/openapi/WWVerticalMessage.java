/*
 * Models a vertical card message made of a title, an image, a jump link and a text description,
 * and moves it through an Android Bundle. The setters fill the fields; toBundle writes five keys
 * after the parent's entries, and fromBundle reads them back. checkArgs tests in order: the image
 * is present, then the path length, the byte size, the link, the text and the title. It returns
 * false at the first failure and logs only that reason.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 竖向卡片
 *
 */
public class WWVerticalMessage extends WWMessage{

    /**
     * Type code written into the inherited mType by the constructor.
     */
    private static final int TYPE = 4;
    private static final String VERTICAL_MESSAGE_IMAGE = "vertical_message_image";
    private static final String VERTICAL_MESSAGE_TITLE = "vertical_message_title";
    private static final String VERTICAL_MESSAGE_LINK = "vertical_message_link";
    private static final String VERTICAL_MESSAGE_TEXT = "vertical_message_text";
    private static final String VERTICAL_MESSAGE_DATA = "vertical_message_data";
    private static final String TAG = WWVerticalMessage.class.getSimpleName();

    /**
     * 标题
     */
    private String mTitle;
    
    /**
     * 图片地址
     */
    private String mImagePath;
    /**
     * Encoded image bytes, from setImageData or setImageBitmap; this or mImagePath must be
     * non-empty to pass checkArgs.
     */
    private byte[] mImageData;
    
    /**
     * 跳转链接
     */
    private String mLink;
    
    /**
     * 文字描述
     */
    private String mText;
    
    public WWVerticalMessage() {
        super();
        // Set after super() so this card's code is what mType holds once construction ends.
        mType = TYPE;
    }
    
    public void setTitle(String title) {
        mTitle = title;
    }
    
    public void setImagePath(String path) {
        mImagePath = path;
    }
    
    public void setLink(String link) {
        mLink = link;
    }
    
    public void setImageData(byte[] data) {
        mImageData = data;
    }
    
    public void setImageBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            // JPEG at quality 85; on an exception the trace is printed and mImageData keeps its
            // earlier value.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            mImageData = out.toByteArray();
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public void setText(String text) {
        mText = text;
    }
    
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        // Any key missing from the bundle leaves its field null; checkArgs then fails for link,
        // text or title.
        mImageData = bundle.getByteArray(VERTICAL_MESSAGE_DATA);
        mTitle = bundle.getString(VERTICAL_MESSAGE_TITLE);
        mLink = bundle.getString(VERTICAL_MESSAGE_LINK);
        mImagePath = bundle.getString(VERTICAL_MESSAGE_IMAGE);
        mText = bundle.getString(VERTICAL_MESSAGE_TEXT);
    }

    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString(VERTICAL_MESSAGE_IMAGE, mImagePath);
        bundle.putString(VERTICAL_MESSAGE_LINK, mLink);
        bundle.putString(VERTICAL_MESSAGE_TEXT, mText);
        bundle.putString(VERTICAL_MESSAGE_TITLE, mTitle);
        bundle.putByteArray(VERTICAL_MESSAGE_DATA, mImageData);
    }

    protected boolean checkArgs() {
        // Fails only when both image sources are empty; bytes alone or a path alone is enough.
        if ((mImageData == null || mImageData.length == 0) && (mImagePath == null || mImagePath.length() == 0)) {
            Log.w(TAG, "checkArgs fail, all arguments are empty");
            return false;
        }
        
        if (mImagePath != null && mImagePath.length() > 10240) {
            Log.w(TAG, "checkArgs fail, image path is invalid");
            return false;
        }
        
        // 10485760 is 10 × 1024 × 1024 bytes, checked even when a path is also present.
        if (mImageData != null && mImageData.length > 10485760) {
            Log.w(TAG, "checkArgs fail, content is too large");
            return false;
        }
        
        if (mLink == null || mLink.length() == 0 || mLink.length() > 10240) {
            Log.w(TAG, "checkArgs fail, link invalid");
            return false;
        }
        
        if (mText == null || mText.length() == 0 || mText.length() > 10240) {
            Log.w(TAG, "checkArgs fail, text invalid");
            return false;
        }
        
        // Checked last, so a card with both a bad link and a missing title logs only the link
        // failure.
        if (mTitle == null || mTitle.length() == 0 || mTitle.length() > 10240) {
            Log.w(TAG, "checkArgs fail, title invalid");
            return false;
        }
        
        return true;
    }

    protected int getSupportVersion() {
        return 270;
    }
}
