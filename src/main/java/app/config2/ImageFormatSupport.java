package app.config2;

/**
 * Exposes two boolean capability checks for HEIF and HEIF-PNG image support.
 */
public interface ImageFormatSupport {
    boolean isHEIFSupported();
    boolean isHEIFPngSupported();
}
