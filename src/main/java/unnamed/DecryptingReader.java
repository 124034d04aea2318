/*
 * Reads the packed data of archive file blocks, decrypting it when a block has flag 4 and moving
 * on to the next volume when a fully read block has flag 2. startBlock must run before
 * readDecrypted: it seeks to the block data, resets the counters and creates the cipher.
 * readDecrypted decrypts whole 16-byte blocks and keeps any surplus bytes queued for the next
 * call. writeChecksummed passes unpacked output on and keeps a running checksum of it.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;

import javax.crypto.Cipher;

public final class DecryptingReader {
    public final RarArchive archive;
    /**
     * Decrypted bytes not yet handed out, stored as boxed Bytes.
     */
    public LinkedList pending = new LinkedList<>();
    public long remaining;
    public LocalFileHeader currentBlock;
    public Cipher cipher;
    public OutputStream output;
    /**
     * CRC over the bytes delivered for the current block, seeded with -1 at each startBlock.
     */
    public long crc;
    /**
     * Checksum over all output written so far, either a 16-bit sum or CRC32 depending on the
     * archive version. It is never reset here.
     */
    public long runningSum;

    public DecryptingReader(RarArchive archive) {
        this.archive = archive;

    }

    public final void startBlock(LocalFileHeader block) throws IOException, RuntimeWrapException {
        boolean decrypt;
        // The data follows the block header, so reading starts at the block position plus the
        // header size. remaining counts the packed bytes still unread.
        long dataStart = block.position + block.headerSize;
        this.remaining = block.packedSize;
        this.archive.inputStream.seek(dataStart);
        currentBlock = block;
        crc = -1;
        // Decrypted padding left from the previous block is not part of this one.
        pending.clear();
        decrypt = (block.flags & 4) != 0;
        if (decrypt) try {

            // Any failure to build the cipher from the archive password and block salt is wrapped
            // in RuntimeWrapException.
            cipher = ByteUtils.createCipher(this.archive.password, block.salt);
        } catch (Exception e) {

            throw new RuntimeWrapException(e);
        }
    }

    public final int readDecrypted(byte[] buf, int offset, int len) throws IOException, BaseAdRequest, PlaybackBase, ArchiveException, RuntimeWrapException {
        int total = 0;
        int read = 0;

        while (len > 0) {

            // Each pass asks for no more bytes than are left in the current block.
            int n = len > remaining
                    ? (int) remaining : len;

            if ((currentBlock.flags & 4) != 0) {

                // Only the shortfall beyond the bytes already queued is read from the stream.
                int i = n - pending.size();
                byte[] chunk = new byte[16];
                if (i > 0) {

                    // round up to whole 16-byte cipher blocks
                    int j = i + (-i & 15);
                    // Example: 17 missing bytes round up to 32, so two 16-byte blocks are read and
                    // decrypted into the queue.
                    for (int k = 0; k < j / 16; k++) {

                        int l = archive.inputStream.read(chunk, 0, 16);
                        // Only a whole cipher block is decrypted; the end of the data stops here.
                        if (l == 16) {

                            remaining -= l;
                            byte[] decrypted = cipher.update(chunk);
                            for (int i1 = 0; i1 < 16; i1++) {

                                pending.add(decrypted[i1]);
                            }
                        } else
                            break;
                    }
                }
                read = 0;

                // At most n bytes are handed out. Any decrypted surplus stays queued for the next
                // call.
                for (int j = 0; j < n && !pending.isEmpty(); j++) {
                    buf[offset + j] = (Byte) pending.poll();
                    read++;
                }
            } else {
                read = archive.inputStream.read(buf, offset, n);
                remaining -= read;
            }
            // A negative count from the plain stream read ends the read with EOFException.
            if (read < 0) {
                throw new EOFException();
            }

            if ((currentBlock.flags & 2) != 0) {
                // The CRC covers the bytes as delivered, after decryption.
                crc = Crc32.update((int) crc, buf, offset, read);
            }

            total += read;
            len -= read;
            offset += read;
            if (read > 0) {
                archive.readOffset += read;
            }
            // The loop goes on only when the block is fully read and flag 2 is set. Otherwise a
            // single pass is the whole read, even if fewer than len bytes came.
            if (remaining != 0) {
                break;
            }
            boolean splitAfter = (currentBlock.flags & 2) != 0;
            if (!splitAfter) {
                break;
            }
            Volume nextSrc = archive.sourceFactory.createSource(archive, archive.volume);
            // Before switching volumes, a block with unpack version 20 or above and a stored CRC
            // other than -1 must have a computed CRC equal to the complement of the stored one.
            if (currentBlock.unpackVersion >= 20 && currentBlock.crc != -1 && crc != ~currentBlock.crc) {

                throw new RuntimeWrapException();
            }
            // The first file block of the next volume carries on the data, and startBlock resets
            // remaining and the CRC for it.
            this.archive.open(nextSrc);
            LocalFileHeader newBlock = this.archive.nextFileBlock();
            if (newBlock == null) {
                return -1;
            }
            startBlock(newBlock);
        }
        // Returns the bytes summed over every pass.
        return read == -1 ? read : total;
    }

    public final void writeChecksummed(byte[] data, int offset, int len) throws IOException {
        output.write(data, offset, len);
        // Archives of version 1 use a 16-bit add-and-rotate sum. All other versions use CRC32.
        boolean fixedsum = archive.markHeader.version == 1;
        if (fixedsum) {
            short checksum = (short) runningSum;
            int[] table = Crc32.CRC_TABLE;
            // The sum stops at the end of the array even if offset plus len runs past it.
            int checksumEnd = Math.min(data.length, offset + len);
            for (int k = offset; k < checksumEnd; k++) {
                short sum = (short) (checksum + (short) (data[k] & 255));
                // Each byte is added, then the 16-bit sum is rotated left by one bit. Example:
                // 0x8000 plus byte 1 gives 0x8001, which rotates to 0x0003.
                checksum = (short) ((sum & 0xffff) >>> 15 | sum << 1);
            }
            runningSum = checksum;
        } else {
            runningSum = Crc32.update((int) runningSum, data, offset, len);
        }
    }
}
