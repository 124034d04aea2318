/*
 * Indexes zip files in three steps: the end-of-central-directory record, then the central
 * directory, then each entry's local header to find where its stored data starts. Entries from all
 * added files share fileMap, keyed by name, each pointing at its file, data offset, packed length
 * and compression method.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

/**
 * The entries of one or more OBB (zip) files, by name, with where each entry's data lies.
 */
public final class Obb {
    public final HashMap<String, Pointer> fileMap = new HashMap<>();

    public static final class Pointer {
        public final File file;
        public final long zipOffset;
        public final long length;
        public final int compressionMethod;

        public Pointer(File file, long zipOffset, long length, int compressionMethod) {
            this.file = file;
            this.zipOffset = zipOffset;
            this.length = length;
            this.compressionMethod = compressionMethod;
        }
    }

    public Obb(String path) throws IOException {
        add(path);
    }

    /**
     * Reads the central directory of the zip file at path; its entries join fileMap.
     */
    public void add(String path) throws IOException {
        File file = new File(path);
        try (RandomAccessFile zip = new RandomAccessFile(file, "r")) {
            // The end of central directory record (22 bytes and a comment of up to 65535) is
            // searched from the end.
            long length = zip.length();
            // A file shorter than this span is read whole.
            byte[] tail = new byte[(int) Math.min(length, 65557)];
            zip.seek(length - tail.length);
            zip.readFully(tail);
            // For a file under 22 bytes this starts below 0, so the file is reported as not a zip.
            int end = tail.length - 22;
            // 0x06054b50 is the record's signature, read little-endian; the scan walks back one
            // byte at a time.
            while (end >= 0 && ByteUtils.readInt(tail, end) != 0x06054b50) {
                end--;
            }
            if (end < 0) {
                throw new IOException("Not a zip file: " + path);
            }
            // Offsets 10, 12 and 16 of the record hold the entry count, the directory size and the
            // directory offset.
            int count = ByteUtils.readShort(tail, end + 10) & 0xffff;
            byte[] directory = new byte[ByteUtils.readInt(tail, end + 12)];
            zip.seek(ByteUtils.readInt(tail, end + 16) & 0xffffffffL);
            zip.readFully(directory);
            byte[] local = new byte[30];
            for (int i = 0, at = 0; i < count; i++) {
                int method = ByteUtils.readShort(directory, at + 10) & 0xffff;
                long packed = ByteUtils.readInt(directory, at + 20) & 0xffffffffL;
                int nameLength = ByteUtils.readShort(directory, at + 28) & 0xffff;
                int extraLength = ByteUtils.readShort(directory, at + 30) & 0xffff;
                int commentLength = ByteUtils.readShort(directory, at + 32) & 0xffff;
                // Central entry fields: method at 10, packed size at 20, name, extra and comment
                // lengths at 28, 30 and 32, local header offset at 42, and the name at 46.
                long header = ByteUtils.readInt(directory, at + 42) & 0xffffffffL;
                String name = new String(directory, at + 46, nameLength, "UTF-8");
                // The data follows the local header, whose name and extra field may differ in
                // length from the central one.
                zip.seek(header);
                zip.readFully(local);
                // For example, a local header at 100 with an 8-byte name and a 4-byte extra puts
                // the data at 100 + 30 + 8 + 4 = 142.
                long data = header + 30 + (ByteUtils.readShort(local, 26) & 0xffff) + (ByteUtils.readShort(local, 28) & 0xffff);
                // A name seen again, in this file or a later added one, replaces the earlier
                // pointer.
                fileMap.put(name, new Pointer(file, data, packed, method));
                at += 46 + nameLength + extraLength + commentLength;
            }
        }
    }
}
