/*
 * SeekableInput backed by a read-only RandomAccessFile, where position, seek and reads all go
 * straight to the file pointer.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileInput implements SeekableInput {
    public final RandomAccessFile file;

    public FileInput(File file) throws FileNotFoundException {
        this.file = new RandomAccessFile(file, "r");
    }

    @Override
    public final void seek(long position) throws IOException {
        this.file.seek(position);
    }

    /**
     * Unlike a short read, this either fills the first length bytes of buffer or throws
     * EOFException, so the returned count always equals length.
     */
    @Override
    public final int readFully(byte[] buffer, int length) throws IOException {
        this.file.readFully(buffer, 0, length);
        return length;
    }

    @Override
    public final void close() throws IOException {
        this.file.close();
    }

    @Override
    public final long getPosition() throws IOException {
        return this.file.getFilePointer();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        return this.file.read(buffer, offset, length);
    }
}
