/*
 * Message made of a cover (image path, link, text), a title and a list of ImageMessage entries,
 * carried in a Bundle. Cover and title fields go under their own string keys, while the list is
 * encoded as one JSON array of objects with "image", "text" and "link" fields. checkArgs requires
 * each cover field and the title to be non-empty and at most 10240 characters, and the list to be
 * non-empty. The list entries themselves are not checked.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 复合类型消息。至少包含一张图片。
 *
 */
public class WWCompoundMessage extends WWMessage {
    //第一组三个参数分别表示图片，link，文字
    private String mImagePath;
    private String mLink;
    private String mText;

    private String mTitle;

    /**
     * Kept by reference as given; toBundle walks it, so it must be non-null when serialising.
     */
    private List<ImageMessage> mImageMessages;

    private static final String COMPOUND_MESSAGE_IMAGE = "compound_message_image";
    private static final String COMPOUND_MESSAGE_LINK = "compound_message_link";
    private static final String COMPOUND_MESSAGE_TEXT = "compound_message_text";
    private static final String COMPOUND_MESSAGE_TITLE = "compound_message_title";
    private static final String COMPOUND_MESSAGE_FLOW = "compound_message_flow";

    private static final int TYPE = 5;
    private static final String TAG = WWCompoundMessage.class.getSimpleName();

    public WWCompoundMessage() {
        // The inherited type field is set to 5 for this kind of message.
        mType = TYPE;
    }

    /**
     * 设置标题，标题最多10240个字符
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * 设置封面图片，注意路径长度不要超过10240
     */
    public void setImagePath(String path) {
        mImagePath = path;
    }

    /**
     * 设置封面文字，最多10240个字符
     */
    public void setText(String text) {
        mText = text;
    }

    /**
     * 设置封面link，注意link最多10240个字符
     */
    public void setLink(String link) {
        mLink = link;
    }

    /**
     * 设置复合消息流
     */
    public void setImageMessages(List<ImageMessage> messages) {
        mImageMessages = messages;
    }

    @Override
    protected boolean checkArgs() {
        // Checks run in order: image path, link, text, title, then list. The first failure is
        // logged and false returned, so a 10241-character link fails even when the title and list
        // are valid.
        if (mImagePath != null && mImagePath.length() != 0 && mImagePath.length() <= 10240) {
            if (mLink != null && mLink.length() != 0 && mLink.length() <= 10240) {
                if (mText != null && mText.length() != 0 && mText.length() <= 10240) {
                    if ((mTitle == null || mTitle.length() == 0 || mTitle.length() > 10240)) {
                        Log.w(TAG, "checkArgs fail, title invalid");
                        return false;
                    } else if (mImageMessages == null || mImageMessages.size() == 0) {
                        Log.w(TAG, "checkArgs fail, imagemessages empty");
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    Log.w(TAG, "checkArgs fail, text invalid");
                }
            } else {
                Log.w(TAG, "checkArgs fail, link invalid");
            }
        } else {
            Log.w(TAG, "checkArgs fail, image path invalid");
        }
        return false;
    }

    @Override
    public void fromBundle(Bundle data) {
        super.fromBundle(data);
        mImagePath = data.getString(COMPOUND_MESSAGE_IMAGE);
        mLink = data.getString(COMPOUND_MESSAGE_LINK);
        mText = data.getString(COMPOUND_MESSAGE_TEXT);
        mTitle = data.getString(COMPOUND_MESSAGE_TITLE);

        // A fresh list replaces any earlier one before parsing.
        mImageMessages = new ArrayList<WWCompoundMessage.ImageMessage>();
        String str = data.getString(COMPOUND_MESSAGE_FLOW);
        try {
            // On malformed JSON the exception is printed, and entries added before the bad element
            // are kept.
            JSONArray jsonArray = new JSONArray(str);
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                ImageMessage message = new ImageMessage();
                // Keys may be absent, because toBundle omits null fields; the matching
                // ImageMessage field then stays null.
                if (object.has("image")) {
                    message.setImagePath(object.getString("image"));
                }
                if (object.has("text")) {
                    message.setText(object.getString("text"));
                }
                if (object.has("link")) {
                    message.setLink(object.getString("link"));
                }
                mImageMessages.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toBundle(Bundle data) {
        super.toBundle(data);
        data.putString(COMPOUND_MESSAGE_IMAGE, mImagePath);
        data.putString(COMPOUND_MESSAGE_LINK, mLink);
        data.putString(COMPOUND_MESSAGE_TEXT, mText);
        data.putString(COMPOUND_MESSAGE_TITLE, mTitle);
        //组装消息流
        JSONArray array = new JSONArray();
        // Needs mImageMessages to be non-null; checkArgs guarantees this when it is called first.
        int size = mImageMessages.size();
        for (int i = 0; i < size; i++) {
            ImageMessage message = mImageMessages.get(i);
            JSONObject object = new JSONObject();
            try {
                // org.json drops a key whose value is null, so unset entry fields do not appear in
                // the JSON.
                object.put("image", message.getImagePath());
                object.put("text", message.getText());
                object.put("link", message.getLink());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        // Stored as JSON text; for example, an entry with an image and text but no link becomes
        // [{"image":"/a.jpg","text":"hi"}].
        data.putString(COMPOUND_MESSAGE_FLOW, array.toString());
    }

    @Override
    protected int getSupportVersion() {
        return 270;
    }

    /**
     * Plain holder for one list entry; the getters are protected, so only this package and
     * subclasses read them.
     */
    public static class ImageMessage {
        private String mImagePath;
        private String mText;
        private String mLink;

        protected String getImagePath() {
            return mImagePath;
        }

        public void setImagePath(String path) {
            mImagePath = path;
        }

        protected String getText() {
            return mText;
        }

        public void setText(String text) {
            mText = text;
        }

        protected String getLink() {
            return mLink;
        }

        public void setLink(String link) {
            mLink = link;
        }
    }
}
