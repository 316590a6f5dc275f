/*
 * Contract for whatever carries out a built ImageRequest; load receives the fully configured
 * request.
 */
package app.image.request;

public interface RequestLoader {

    void load(ImageRequest request);
}
