package unnamed;

import java.io.InputStream;

/**
 * Wraps a stream of unknown size, reported as Long.MAX_VALUE. Every openInput wraps the same
 * stream.
 */
public final class StreamSource implements Volume {
    public final InputStream stream;

    public StreamSource(InputStream inputStream) {
        this.stream = inputStream;
    }

    @Override
    public final long getLength() {
        return Long.MAX_VALUE;
    }

    @Override
    public final SeekableInput openInput() {
        return new ChunkSource(this.stream);
    }
}
