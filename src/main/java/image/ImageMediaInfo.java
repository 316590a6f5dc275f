package image;

/**
 * The image side of the media info report; it carries no fields yet.
 */
public class ImageMediaInfo {
}
