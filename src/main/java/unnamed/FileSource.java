package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Each openEntry call opens a new FileInput over the same file.
 */
public final class FileSource implements StreamSource2 {
    public final File file;

    @Override // unnamed.StreamSource2
    public final SeekableInput openEntry() throws FileNotFoundException {
        return new FileInput(this.file);
    }

    @Override // unnamed.StreamSource2
    public final long getLength() {
        // File.length gives 0 when the file does not exist.
        return this.file.length();
    }

    public FileSource(File file) {
        this.file = file;
    }
}
