/*
 * Builds one shared payload when the class loads: the bytes written into the buffer during
 * SystemData.data.Get(this) are deflated and prefixed with their MD5 string, buffer() hands that
 * payload out, and comparison checks a given hash against it.
 */
package game.data;

import game.utils.MD5;

import ge.net.Buffer;
import ge.net.Sync;

import java.util.zip.Deflater;

public class ST implements Sync {

  public static final ST it = new ST();

  private Buffer buffer = new Buffer();
  private Buffer empty = new Buffer();
  private String md5;

  public ST() {
    empty.putUTF("");
    empty.flip();
    SystemData.data.Get(this);

    buffer.flip();
    int len = buffer.remaining();
    byte[] inData = new byte[len];
    buffer.data.get(inData);
    System.out.println("len:" + len);

    byte[] outData = new byte[len];
    Deflater deflater = new Deflater();
    deflater.setInput(inData);
    deflater.finish();
    // deflate returns the count of compressed bytes written, which limits the later put into the
    // buffer.
    len = deflater.deflate(outData);
    System.out.println("len:" + len);

    // Buffer layout: md5 of the compressed data, followed by the compressed data
    buffer.clear();
    md5 = MD5.getMD5(outData);
    buffer.putBytes(md5.getBytes());
    buffer.data.put(outData, 0, len);
    buffer.flip();

  }

  public void Send(Buffer buffer) {
    this.buffer.putBuffer(buffer);
  }

  public boolean comparison(String md5) {
    // Case-sensitive equality with the stored digest; a null argument yields false.
    return this.md5.equals(md5);
  }

  public Buffer buffer() {
    buffer.reset();
    return buffer;
  }

}
