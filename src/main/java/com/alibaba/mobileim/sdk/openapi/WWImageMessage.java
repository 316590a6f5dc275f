/*
 * Models an image message whose picture is given as a local path, as raw bytes or as a Bitmap
 * encoded to bytes, plus an optional MIME type. toBundle adds three keys after the parent's
 * entries, and fromBundle reads the same keys back after the parent's. checkArgs requires at least
 * one image source and bounds the path length and the byte size. It leaves the MIME type
 * unchecked.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片信息
 *
 */
public class WWImageMessage extends WWMessage {
    
    /**
     * Type code placed in the inherited mType by the constructor.
     */
    private static final int TYPE = 2;
    private static final String IMAGE_MESSAGE_DATA = "image_message_data";
    private static final String IMAGE_MESSAGE_PATH = "image_message_path";
    private static final String IMAGE_MESSAGE_MIME = "image_message_mime";
    private static final String TAG = WWImageMessage.class.getSimpleName();

    /**
     * MIME类型
     */
    private String mMimeType;
    /**
     * 图片文件的本地路径
     */
    private String mImagePath;
    /**
     * 图片文件的字节数组
     */
    private byte[] mImageData;
    
    public WWImageMessage() {
        mType = TYPE;
    }
    
    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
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
            // JPEG at quality 85 replaces any bytes set earlier; a thrown exception is printed and
            // the old bytes stay.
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
    
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        // Missing keys yield null fields, so a bundle with only the path restores a message that
        // still passes checkArgs.
        mImageData = bundle.getByteArray(IMAGE_MESSAGE_DATA);
        mImagePath = bundle.getString(IMAGE_MESSAGE_PATH);
        mMimeType = bundle.getString(IMAGE_MESSAGE_MIME);
    }

    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putByteArray(IMAGE_MESSAGE_DATA, mImageData);
        bundle.putString(IMAGE_MESSAGE_PATH, mImagePath);
        bundle.putString(IMAGE_MESSAGE_MIME, mMimeType);
    }

    protected boolean checkArgs() {
        // Rejects only when both sources are empty, for example a null array and an empty path.
        if ((mImageData == null || mImageData.length == 0) && (mImagePath == null || mImagePath.length() == 0)) {
            Log.w(TAG, "checkArgs fail, all arguments are empty");
            return false;
        }
        
        if (mImagePath != null && mImagePath.length() > 10240) {
            Log.w(TAG, "checkArgs fail, image path is invalid");
            return false;
        }
        
        // Limit is 10 × 1024 × 1024 bytes; a 10485761-byte array fails even if a valid path is
        // also set.
        if (mImageData != null && mImageData.length > 10485760) {
            Log.w(TAG, "checkArgs fail, content is too large");
            return false;
        }
        
        return true;
    }

    protected int getSupportVersion() {
        return 270;
    }
}
