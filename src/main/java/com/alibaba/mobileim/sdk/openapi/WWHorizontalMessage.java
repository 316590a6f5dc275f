/*
 * Models a horizontal card message made of an image, a jump link and a text description, and moves
 * it through an Android Bundle. toBundle writes the parent's entries first and then this card's
 * four keys, and fromBundle reads them back in the same way. Both sides must keep the key strings
 * the same. checkArgs accepts the card only when an image is given as bytes or as a path, and the
 * link and text are non-empty and within their limits.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 横向卡片
 *
 */
public class WWHorizontalMessage extends WWMessage{

    /**
     * Type code stored in the inherited mType field; the other message classes here use 1, 2, 4
     * and 6.
     */
    private static final int TYPE = 3;
    private static final String HORIZONTAL_MESSAGE_IMAGE = "horizotal_message_image";
    private static final String HORIZONTAL_MESSAGE_DATA = "horizotal_message_data";
    private static final String HORIZONTAL_MESSAGE_LINK = "horizotal_message_link";
    private static final String HORIZONTAL_MESSAGE_TEXT = "horizotal_message_text";
    private static final String TAG = WWHorizontalMessage.class.getSimpleName();
    
    /**
     * 图片地址
     */
    private String mImagePath;
    /**
     * Encoded image bytes, set directly or by setImageBitmap; either this or mImagePath must be
     * non-empty for checkArgs to pass.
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
    
    public WWHorizontalMessage() {
        super();
        // Assigned after super() so this card's code is what mType holds once construction ends.
        mType = TYPE;
    }
    
    public void setImagePath(String path) {
        mImagePath = path;
    }
    
    public void setImageData(byte[] data) {
        mImageData = data;
    }
    
    public void setImageBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            // Encodes as JPEG at quality 85; if compression throws, the exception is printed and
            // mImageData keeps its earlier value.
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
    
    public void setLink(String link) {
        mLink = link;
    }

    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        // A key absent from the bundle leaves its field null, which checkArgs rejects for link and
        // text.
        mImageData = bundle.getByteArray(HORIZONTAL_MESSAGE_DATA);
        mImagePath = bundle.getString(HORIZONTAL_MESSAGE_IMAGE);
        mLink = bundle.getString(HORIZONTAL_MESSAGE_LINK);
        mText = bundle.getString(HORIZONTAL_MESSAGE_TEXT);
    }

    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString(HORIZONTAL_MESSAGE_LINK, mLink);
        bundle.putString(HORIZONTAL_MESSAGE_TEXT, mText);
        bundle.putString(HORIZONTAL_MESSAGE_IMAGE, mImagePath);
        bundle.putByteArray(HORIZONTAL_MESSAGE_DATA, mImageData);
    }

    protected boolean checkArgs() {
        // Fails only when both image sources are empty; an empty byte array with the path "a.jpg"
        // still passes.
        if ((mImageData == null || mImageData.length == 0) && (mImagePath == null || mImagePath.length() == 0)) {
            Log.w(TAG, "checkArgs fail, all arguments are empty");
            return false;
        }
        
        if (mImagePath != null && mImagePath.length() > 10240) {
            Log.w(TAG, "checkArgs fail, image path is invalid");
            return false;
        }
        
        // 10485760 bytes is 10 × 1024 × 1024, and the limit holds even when a path is also set.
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
        
        return true;
    }

    protected int getSupportVersion() {
        return 270;
    }
}
