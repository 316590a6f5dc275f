/*
 * Converts Letter objects to and from Packet2 byte payloads made of length-prefixed sections.
 * encode may compress the body. When the codec is encrypted, encode then encrypts the body with
 * the instance key and inserts an encrypted key section between envelope and body. decode reads
 * the sections back in the same order, decrypting before decompressing, and uses the packet's
 * compressed flag to decide whether to decompress. Both directions depend on the same instance's
 * encrypted flag and key.
 */
package app.mail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

import codec.Compressor;
import codec.KeyCipher;
import codec.PayloadCipher;
import com.taobao.kepler2.common.util.LogUtil;
import security.SecurityConstants;

public final class LetterCodec
{
  /**
   * decode only reads encode output correctly when both use the same encrypted setting, since the
   * section count differs.
   */
  public boolean encrypted;
  public String key;
  
  public LetterCodec(boolean encrypted)
  {
    this.encrypted = encrypted;
    this.key = com.alipay.sdk.m.t.a_2.a(24);
  }
  
  public static byte[] decryptPayload(String key, byte[] data, String cipherParam)
  {
    return PayloadCipher.decrypt(key, data, cipherParam);
  }
  
  public static byte[] encryptPayload(String key, byte[] data, String cipherParam)
  {
    return PayloadCipher.encrypt(key, data, cipherParam);
  }
  
  public static byte[] encryptString(String key, String value)
  {
    return KeyCipher.encrypt(key, value);
  }
  
  public static String formatLength(int length)
  {
    // Pads to five digits, e.g. 42 becomes 00042, matching the five-byte length fields that decode
    // reads.
    return String.format(Locale.US, "%05d", new Object[] { Integer.valueOf(length) });
  }
  
  public static int parseLength(String text)
  {
    return Integer.parseInt(text);
  }
  
  // Writes each section as a five-digit decimal length followed by its bytes.
  public static byte[] packSections(byte[]... sections)
  {
    if ((sections == null) || (sections.length == 0)) {
      // Null or empty input returns null, and any write error is logged and also yields null.
      return null;
    }
    byte[] packed = null;
    ByteArrayOutputStream byteStream = null;
    DataOutputStream dataStream = null;
    try
    {
      byteStream = new ByteArrayOutputStream();
      dataStream = new DataOutputStream(byteStream);
      // For sections "ab" and "xyz" the output is 00002ab00003xyz.
      for (byte[] section : sections)
      {
        dataStream.write(formatLength(section.length).getBytes());
        dataStream.write(section);
      }
      dataStream.flush();
      packed = byteStream.toByteArray();
    }
    catch (Exception e)
    {
      LogUtil.logException(e);
    }
    finally
    {
      if (byteStream != null) {
        try
        {
          byteStream.close();
        }
        catch (Exception ignored) {}
      }
      if (dataStream != null) {
        try
        {
          dataStream.close();
        }
        catch (Exception ignored) {}
      }
    }
    return packed;
  }
  
  /**
   * Reads the envelope section, then the body section (after the cipher key section when encrypted).
   */
  public final Letter decode(Packet2 packet, String cipherParam)
  {
    ByteArrayInputStream input = null;
    String envelope = null;
    String body = null;
    try
    {
      input = new ByteArrayInputStream(packet.getData());
      byte[] envelopeLength = new byte[5];
      input.read(envelopeLength);
      // The first five bytes give the envelope length, e.g. 00002 means two envelope bytes follow.
      byte[] envelopeBytes = new byte[parseLength(new String(envelopeLength))];
      input.read(envelopeBytes);
      envelope = new String(envelopeBytes);
      byte[] bodyLength = new byte[5];
      input.read(bodyLength);
      if (this.encrypted) {
        // encode writes the encrypted CIPHER_KEY between envelope and body: skip it.
        input.skip(parseLength(new String(bodyLength)));
        input.read(bodyLength);
      }
      int length = parseLength(new String(bodyLength));
      // A zero body length leaves body null; a letter is still returned when the envelope was
      // read.
      if (length > 0)
      {
        byte[] payload = new byte[length];
        input.read(payload);
        if (this.encrypted) {
          payload = decryptPayload(this.key, payload, cipherParam);
        }
        // Decryption runs before decompression, the reverse of encode, which compresses before
        // encrypting.
        byte[] plain = packet.isCompressed() ? Compressor.decompress(payload) : payload;
        body = new String(plain);
      }
    }
    catch (Exception e)
    {
      LogUtil.logException(e);
      // On any failure body is cleared but an envelope already read is kept, so a letter with only
      // an envelope can be returned.
      body = null;
    }
    finally
    {
      if (input != null) {
        try
        {
          input.close();
        }
        catch (Exception ignored) {}
      }
    }
    if ((envelope == null) && (body == null)) {
      return null;
    }
    return new Letter(envelope, body);
  }
  
  public final Packet2 encode(Letter letter, boolean compress, String cipherParam)
  {
    if (letter == null) {
      return null;
    }
    // getBytes here and the new String calls in decode both use the platform default charset.
    byte[] envelopeBytes = letter.getEnvelope().getBytes();
    byte[] bodyBytes = letter.getBody().getBytes();
    if (compress)
    {
      try
      {
        bodyBytes = Compressor.compress(bodyBytes);
      }
      catch (Exception e)
      {
        // Fall back to the uncompressed body.
        compress = false;
      }
    }
    byte[] data;
    if (this.encrypted) {
      // The encrypted layout has three sections: envelope, encrypted CIPHER_KEY, then the
      // encrypted body.
      data = packSections(new byte[][] { envelopeBytes, encryptString(this.key, SecurityConstants.CIPHER_KEY), encryptPayload(this.key, bodyBytes, cipherParam) });
    } else {
      data = packSections(new byte[][] { envelopeBytes, bodyBytes });
    }
    // compress reflects whether compression actually succeeded, so decode only decompresses bodies
    // that were compressed.
    return new Packet2(compress, data);
  }
}
