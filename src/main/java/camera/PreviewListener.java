package camera;

import app.media.FrameBuffer;
import app.media.OrientedSize;

/**
 * Receives preview frames of a camera client and the description of the stream they come in.
 */
public interface PreviewListener {
    void onPreviewFrame(FrameBuffer<?> frame);

    void onPreviewConfigure(OrientedSize description);
}
