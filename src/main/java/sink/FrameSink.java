package sink;

import media.image.ImageConsumer;

/**
 * A frame consumer that a render host writes its captured frames to.
 */
public interface FrameSink extends ImageConsumer {
}
