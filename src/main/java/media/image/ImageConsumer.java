package media.image;

/**
 * A receiver of the frames a stage captures; a capture output binder hands one to its render host.
 */
public interface ImageConsumer {
}
