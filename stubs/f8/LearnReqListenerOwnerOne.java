// Stand-in for an obfuscated class of the Wangxin IM share SDK (f8.LearnReqListenerOwnerOne): an image-and-link message.
package f8;

import android.graphics.Bitmap;

public class LearnReqListenerOwnerOne {
    public Bitmap imageBitmap;
    public String imagePath;
    public String link;
    public String text;

    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
    }

    public void setImagePath(String path) {
        imagePath = path;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setText(String text) {
        this.text = text;
    }
}
