/*
 * Decodes a GIF from an input stream by reading the whole stream into memory, wrapping the bytes
 * in a ByteBuffer and passing them to a supplied ByteBuffer decoder. handles accepts a stream only
 * when animation is not disabled and the header parsers identify it as a GIF. decode then reads
 * from the stream's current position to its end.
 */
package app.gif;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * A resource decoder that reads {@link GifDrawable}s from {@link InputStream}s.
 *
 */
public class GifStreamDecoder implements ResourceDecoder<InputStream, GifDrawable> {
  public final List<ImageHeaderParser> parsers;
  public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
  public final ArrayPool arrayPool;

  public GifStreamDecoder(List<ImageHeaderParser> parsers,
      ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder,
      ArrayPool arrayPool) {
    this.parsers = parsers;
    this.byteBufferDecoder = byteBufferDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public boolean handles(@NonNull InputStream source, @NonNull Options options)
      throws IOException {
    // When DISABLE_ANIMATION is true the && short-circuits, so the header is never read and false
    // is returned.
    boolean isAnimated = !options.get(GifOptions.DISABLE_ANIMATION);
    return isAnimated
        && ImageHeaderParserUtils.getType(parsers, source, arrayPool)
              == ImageHeaderParser.ImageType.GIF;
  }

  @Override
  public Resource<GifDrawable> decode(@NonNull InputStream source,
      int width, int height, @NonNull Options options) throws IOException {
    byte[] data = readStream(source);
    // A read failure makes readStream return null, which is passed on as a null resource rather
    // than an exception.
    if (data == null) {
      return null;
    }
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return byteBufferDecoder.decode(byteBuffer, width, height, options);
  }

  public static byte[] readStream(InputStream is) {
    // The output buffer starts at 16384 bytes (1024 << 4) and the read chunk is that size too; the
    // buffer grows for larger streams.
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(1024 << 4);
    int nRead;
    byte[] data = new byte[1024 << 4];

    try {
      while ((nRead = is.read(data)) != -1) {
        buffer.write(data, 0, nRead);
      }

      buffer.flush();
    } catch (IOException e) {
      return null;
    }

    return buffer.toByteArray();
  }
}
