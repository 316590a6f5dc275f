package mapimage;

/**
 * Receives the result of RVMapImageService.getImageWithByte.
 */
public interface ImageCallback {
}
