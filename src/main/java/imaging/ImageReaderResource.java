/*
 * Wraps an ImageReader in a PoolFrame and hands out its images as FrameBuffers. Each acquired
 * image takes a reference on this frame, and releasing that image closes it and drops the
 * reference. The callback given to the superclass closes the reader itself.
 */
package imaging;

import app.media.FrameBuffer;

import android.media.Image;
import android.media.ImageReader;

import pool.PoolFrame;

public final class ImageReaderResource extends PoolFrame<ImageReader> {
    public ImageReaderResource(ImageReader imageReader) {
        super(imageReader, (imageReaderPoolFrame, i) -> imageReaderPoolFrame.get().close());
    }

    public FrameBuffer<Image> acquireNextImage() {
        Image image = get().acquireNextImage();
        if (image == null) {
            return null;
        }
        long timestamp = image.getTimestamp();
        FrameBuffer<Image> imageFrame = new FrameBuffer<>(image, this::releaseImage);
        imageFrame.setTimestamp(timestamp);
        // The reference is taken only after a non-null image is wrapped, so a null acquire leaves
        // the count unchanged.
        addRef();
        return imageFrame;
    }

    public final void releaseImage(PoolFrame<Image> frame, int referenceCount) {
        frame.get().close();
        release();
    }
}
