package unnamed;

import java.io.Serializable;

/**
 * A buffer a BitReader may read from in place of its byte array.
 */
public final class ByteStorage implements Serializable {
}
