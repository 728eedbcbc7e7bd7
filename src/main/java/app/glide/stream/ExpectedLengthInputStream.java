/*
 * Counts the bytes read from a stream whose total length is known, and turns an end of stream that
 * comes too early into an IOException; every read path reports its result to onBytesRead.
 */
package app.glide.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
  public final long expectedLength;
  public int bytesRead;

  public ExpectedLengthInputStream(InputStream other, long expectedLength) {
    super(other);
    this.expectedLength = expectedLength;
  }

  /**
   * A negative count marks end of stream: with 100 expected and 60 read it throws, while at 100
   * read it returns -1 normally.
   */
  public final int onBytesRead(int read) throws IOException {
    if (read >= 0) {
      bytesRead += read;
    } else if (expectedLength - bytesRead > 0) {
      throw new IOException(
          "Failed to read all expected data"
              + ", expected: "
              + expectedLength
              + ", but read: "
              + bytesRead);
    }
    return read;
  }

  @Override
  public synchronized int available() throws IOException {
    // Returns the larger of the bytes still expected and the wrapped stream's count, so 100
    // expected, 40 read and 10 available gives 60.
    return (int) Math.max(expectedLength - bytesRead, in.available());
  }

  @Override
  public synchronized int read() throws IOException {
    int read = super.read();
    onBytesRead(read >= 0 ? 1 : -1);
    return read;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return read(buffer, 0 /*offset*/, buffer.length /*length*/);
  }

  @Override
  public synchronized int read(byte[] buffer, int byteOffset, int byteCount)
      throws IOException {
    return onBytesRead(super.read(buffer, byteOffset, byteCount));
  }
}
