/*
 * Random-access byte input with a movable position; FileInput and ChunkSource implement it with
 * different short-read behavior in readFully.
 */
package unnamed;

import java.io.IOException;

public interface SeekableInput {
    void close() throws IOException;

    long getPosition() throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    int readFully(byte[] buffer, int length) throws IOException;

    void seek(long position) throws IOException;
}
