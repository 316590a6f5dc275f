/*
 * Port that advances to the next image and exposes its texture as an int, its timestamp and its
 * transform matrix.
 */
package media.pipeline;

public interface ImageTextureSource extends Port
{
    boolean acquireNextImage();
    int getTexture();
    long getTimestamp();
    float[] getTransformMatrix();
}
