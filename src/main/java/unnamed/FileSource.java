package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Each openInput call opens a new FileInput over the same file.
 */
public final class FileSource implements Volume {
    public final File file;

    @Override // unnamed.Volume
    public final SeekableInput openInput() throws FileNotFoundException {
        return new FileInput(this.file);
    }

    @Override // unnamed.Volume
    public final long getLength() {
        // File.length gives 0 when the file does not exist.
        return this.file.length();
    }

    public FileSource(File file) {
        this.file = file;
    }
}
