/*
 * Pairs a length query with an opener that gives a SeekableInput for the volume.
 */
package unnamed;

import java.io.FileNotFoundException;

/**
 * A volume of an archive: gives its length and opens a seekable input on it; opening can throw
 * FileNotFoundException.
 */
public interface Volume {
    long getLength();
    SeekableInput openInput() throws FileNotFoundException;
}
