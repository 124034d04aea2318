package unnamed;

import java.io.InputStream;

/**
 * Wraps a stream of unknown size, reported as Long.MAX_VALUE. Every openEntry wraps the same
 * stream.
 */
public final class StreamSource implements StreamSource2 {
    public final InputStream stream;

    public StreamSource(InputStream inputStream) {
        this.stream = inputStream;
    }

    @Override
    public final long getLength() {
        return Long.MAX_VALUE;
    }

    @Override
    public final SeekableInput openEntry() {
        return new ChunkSource(this.stream);
    }
}
