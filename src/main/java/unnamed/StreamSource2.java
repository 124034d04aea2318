package unnamed;

import java.io.FileNotFoundException;

/**
 * Gives a length and opens a seekable input; opening can throw FileNotFoundException.
 */
public interface StreamSource2 {
    long getLength();
    SeekableInput openEntry() throws FileNotFoundException;
}
