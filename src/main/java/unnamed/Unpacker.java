/*
 * Connects a DecryptingReader to junrar. An anonymous ComprDataIO sends the decoder's reads to
 * readDecrypted and its writes to writeChecksummed, and Unpack decodes through it. The decoder's
 * cleanUp is registered as the releasable resource. buffer must be set before initTables, and
 * remainingSize before unpackEntry.
 */
package unnamed;

import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.BaseBlock;
import com.github.junrar.rarfile.BlockHeader;
import com.github.junrar.rarfile.FileHeader;
import com.github.junrar.unpack.ComprDataIO;
import com.github.junrar.unpack.Unpack;

import java.io.IOException;

/**
 * Writes the data of the current entry of a DecryptingReader: stored entries (method 0x30) are
 * copied, compressed ones are decoded by junrar's Unpack, which reads and writes through the
 * reader, so decryption, volume changes and checksums stay the reader's.
 */
public final class Unpacker {
    public final DecryptingReader context;
    public final UnpackState state = new UnpackState();
    public final ComprDataIO dataIO;
    public final Unpack unpack;
    public byte[] buffer;
    public int bufferPos;
    public long remainingSize;

    public Unpacker(DecryptingReader context) {
        this.context = context;
        this.dataIO = new ComprDataIO(null) {
            @Override
            public int unpRead(byte[] data, int offset, int length) throws IOException {
                try {
                    return Unpacker.this.context.readDecrypted(data, offset, length);
                } catch (ArchiveException | RuntimeWrapException e) {
                    throw new IOException(e);
                }
            }

            @Override
            public void unpWrite(byte[] data, int offset, int length) throws IOException {
                Unpacker.this.context.writeChecksummed(data, offset, length);
            }
        };
        this.unpack = new Unpack(dataIO);
        // A method reference fills the single-method ReleasableResource, so releasing the state
        // gives the decoder's memory back.
        this.state.resource = unpack::cleanUp;
    }

    /**
     * Starts a non-solid entry: the decoder takes buffer as its window and resets its tables.
     */
    public void initTables(boolean solid) {
        // buffer must already be set here; it is handed over as it is.
        unpack.init(buffer);
    }

    public void unpackEntry(int version, boolean solid) throws IOException, ArchiveException, RuntimeWrapException, RarException {
        // Stored entries skip the decoder: remainingSize bytes are copied in 8192-byte chunks. For
        // example, 20000 bytes go as 8192, 8192 and 3616. The copy ends early, with no error, if
        // the reader returns nothing.
        if (context.currentBlock.method == 0x30) {
            byte[] chunk = new byte[8192];
            long left = remainingSize;
            while (left > 0) {
                int read = context.readDecrypted(chunk, 0, (int) Math.min(chunk.length, left));
                if (read <= 0) {
                    return;
                }
                context.writeChecksummed(chunk, 0, read);
                left -= read;
            }
            return;
        }
        // Unpack asks the entry's header only for its method, to copy stored entries itself; this
        // header carries a compressed method (and the one-byte name junrar requires).
        byte[] fields = new byte[22];
        fields[14] = context.currentBlock.method;
        fields[15] = 1;
        fields[21] = 'x';
        dataIO.setSubHeader(new FileHeader(new BlockHeader(new BaseBlock(new byte[]{0, 0, 0x74, 0, 0, 32, 0}), new byte[4]), fields));
        // The decoder stops after remainingSize output bytes; version and solid go unchanged to
        // doUnpack.
        unpack.setDestSize(remainingSize);
        unpack.doUnpack(version, solid);
    }
}
