package options;

/**
 * The options handed to a resource transcoder along with the resource; the transcoders of
 * image.transcode read none.
 */
public final class DecodeOptions {
}
