/*
 * Message carrying an image as raw bytes or a path, plus a required caption text and link, with
 * type code 3. isValid enforces size limits, setImageBitmap fills the bytes by JPEG-encoding a
 * Bitmap, and the bundle methods add the image fields on top of the base message type.
 */
package app.share2;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageMessage extends MessageObject {

    public byte imageData[];

    public String imagePath;

    public String text;

    public String link;

    public ImageMessage() {
        type = 3;
    }

    @Override
    public boolean isValid() {
        // At least one image source is needed: null or empty bytes together with a null or empty
        // path fails.
        if ((imageData == null || imageData.length == 0) && (imagePath == null || imagePath.length() == 0)) {
            return false;
        }
        // The path may have up to 10240 characters and the bytes up to 10485760 (10 × 1024 ×
        // 1024). For example, an 11 MB array fails even with a valid path.
        if ((imagePath != null && imagePath.length() > 10240)
                || (imageData != null && imageData.length > 10485760)) {
            return false;
        }
        // Text and link are both required, each with 1 to 10240 characters. For example, valid
        // bytes with link "" returns false.
        return !(link == null || link.length() == 0 || link.length() > 10240) && !(text == null || text.length() == 0 || text.length() > 10240);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        imageData = bundle.getByteArray("horizotal_message_data");
        imagePath = bundle.getString("horizotal_message_image");
        link = bundle.getString("horizotal_message_link");
        text = bundle.getString("horizotal_message_text");
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Compresses at JPEG quality 85. imageData is assigned only after compress returns, so a
     * failure such as a null bitmap is printed and the previous imageData stays in place.
     */
    public void setImageBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            imageData = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing is guarded separately so an IOException from close cannot hide the earlier
            // outcome.
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("horizotal_message_link", link);

        bundle.putString("horizotal_message_text", text);

        bundle.putString("horizotal_message_image", imagePath);

        bundle.putByteArray("horizotal_message_data", imageData);

    }

    @Override
    public int getMinVersion() {
        // 0x10e is 270, the same minimum as the text and link messages.
        return 0x10e;
    }

}
