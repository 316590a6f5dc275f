/*
 * Pairs packed bytes with a compressed flag, kept in the field named format.
 */
package app.mail;

public final class Packet2
{
  public final byte[] data;
  public final boolean format;
  
  public Packet2(boolean compressed, byte[] data)
  {
    this.format = compressed;
    this.data = data;
  }
  
  public final byte[] getData()
  {
    return this.data;
  }
  
  public final boolean isCompressed()
  {
    return this.format;
  }
}
