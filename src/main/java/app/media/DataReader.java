/*
 * Single-method contract that reads bytes into a buffer region and may throw IOException.
 */
package app.media;

import java.io.IOException;

public interface DataReader {

    int read(byte[] buffer, int offset, int length) throws IOException;
}
