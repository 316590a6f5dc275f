/*
 * Reads an app asset by name through the given AssetManager and returns its contents as a byte
 * array, a direct ByteBuffer or a String.
 */
package app.asset;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import ioutil.IoUtils;

public class AssetLoader
{
  @NonNull
  public static byte[] getByteArray(AssetManager assetManager, String fileName)
    throws IOException
  {
    InputStream stream = assetManager.open(fileName);
    try
    {
      return IoUtils.toByteArray(stream);
    }
    finally
    {
      // The stream is closed in finally whether IoUtils returns or throws; if opening fails, the
      // IOException propagates before the try.
      stream.close();
    }
  }
  
  @NonNull
  public static ByteBuffer getByteBuffer(AssetManager assetManager, String fileName)
    throws IOException
  {
    byte[] bytes = getByteArray(assetManager, fileName);
    ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
    buffer.put(bytes);
    // put leaves the position at the end of the data, so resetting it to 0 lets readers see every
    // byte from the start.
    buffer.position(0);
    return buffer;
  }
  
  @NonNull
  public static String getString(AssetManager assetManager, String fileName)
    throws IOException
  {
    InputStream stream = assetManager.open(fileName);
    try
    {
      return IoUtils.toString(stream);
    }
    finally
    {
      stream.close();
    }
  }
}
