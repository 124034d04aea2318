/*
 * Copies the base header's fields; the bytes in data are never read.
 */
package unnamed;

/**
 * A comment header: unpacked size, version, method and crc of the comment, which is not kept.
 */
public final class ExtraInfoBlock extends ArchiveHeader {
    public ExtraInfoBlock(ArchiveHeader header, byte[] data) {
        super(header);
    }
}
