/*
 * Runs the RAR extraction code against archives built in memory by RarWriter and against one
 * compressed sample resource. The cases cover plain and encrypted stored entries read from a
 * stream and from a file, failed checks, names that leave the target, refused header encryption, a
 * missing end block, the entry iterator, truncated encrypted data, the old format's running sum
 * and the block-header reader of LzxInflater.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RarExtractionTest {
    /**
     * 42 bytes, so encryption pads it to three 16-byte blocks, and the truncation tests can cut
     * whole blocks off.
     */
    private static final byte[] DATA = "a stored entry, longer than one AES block\n".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static byte[] read(File dir, String name) throws Exception {
        return Files.readAllBytes(new File(dir, name).toPath());
    }

    @Test
    public void encryptedStoredArchiveUnpacksFromStreamAndFile() throws Exception {
        // Backslash separators in entry names come out as subdirectories, as the read of
        // dir/one.txt shows.
        byte[] archive = new RarWriter("secret", 0).add("dir\\one.txt", DATA).add("two.bin", new byte[]{1, 2, 3}).finish();
        File fromStream = folder.newFolder();
        RarExtractKt.extractTo(new ByteArrayInputStream(archive), fromStream, "secret");
        assertArrayEquals(DATA, read(fromStream, "dir/one.txt"));
        assertArrayEquals(new byte[]{1, 2, 3}, read(fromStream, "two.bin"));

        File file = folder.newFile("a.rar");
        Files.write(file.toPath(), archive);
        File fromFile = folder.newFolder();
        RarExtractKt.extractTo(file, fromFile, "secret");
        assertArrayEquals(DATA, read(fromFile, "dir/one.txt"));
        assertArrayEquals(new byte[]{1, 2, 3}, read(fromFile, "two.bin"));
    }

    @Test
    public void compressedArchiveUnpacksThroughJunrar() throws Exception {
        File file = folder.newFile("test.rar");
        Files.copy(getClass().getResourceAsStream("test.rar"), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        File dir = folder.newFolder();
        // The reader checks each entry's CRC-32, so a finished extraction is byte for byte.
        FileWriter.extractFile(file, dir, null);
        // Carriage returns are dropped before comparing, so CRLF line endings in the sample pass
        // too.
        assertEquals("hello the world!\nSample file to archive\n", new String(read(dir, "testContent/hello.txt"), StandardCharsets.UTF_8).replace("\r", ""));
        assertEquals(34830, new File(dir, "testContent/pug.jpg").length());
    }

    @Test
    public void aWrongPasswordOrADamagedEntryFailsItsCheck() throws Exception {
        byte[] archive = new RarWriter("secret", 0).add("one.txt", DATA).finish();
        // With the wrong password the entry must fail with CorruptArchiveException instead of
        // yielding bytes.
        assertThrows(CorruptArchiveException.class, () -> FileWriter.extractStream(new ByteArrayInputStream(archive), folder.newFolder(), "wrong"));
        // The end block is 7 bytes, so this flips a bit 20 bytes before the end of the 48-byte
        // encrypted data, at offset 28 inside its second AES block; under CBC that garbles the
        // second block and flips one bit in the third, so the CRC cannot match.
        archive[archive.length - 7 - 20] ^= 1;
        assertThrows(CorruptArchiveException.class, () -> FileWriter.extractStream(new ByteArrayInputStream(archive), folder.newFolder(), "secret"));
    }

    @Test
    public void namesLeavingTheDirectoryAreSkipped() throws Exception {
        // With backslash as a separator, the first name would land beside dest, and only the
        // second may be written; dest is not made beforehand, so extraction has to create it.
        byte[] archive = new RarWriter(null, 0).add("..\\outside.txt", DATA).add("inside.txt", DATA).finish();
        File dir = new File(folder.getRoot(), "dest");
        FileWriter.extractStream(new ByteArrayInputStream(archive), dir, null);
        assertFalse(new File(folder.getRoot(), "outside.txt").exists());
        assertArrayEquals(DATA, read(dir, "inside.txt"));
    }

    @Test
    public void headerEncryptedArchivesAreRefused() throws Exception {
        byte[] archive = new RarWriter(null, 128).add("one.txt", DATA).finish();
        // Per RarWriter, main flag 128 marks the headers as encrypted; the archive is refused even
        // though no password is involved.
        assertThrows(ArchiveFlagException.class, () -> FileWriter.extractStream(new ByteArrayInputStream(archive), folder.getRoot(), null));
    }

    @Test
    public void aStreamWithoutTheEndBlockUnpacksAsAFileDoes() throws Exception {
        byte[] archive = new RarWriter(null, 0).add("one.txt", DATA).finish();
        File dir = folder.newFolder();
        // Dropping the last 7 bytes removes exactly the end block, which finish writes as a bare
        // 7-byte header.
        FileWriter.extractStream(new ByteArrayInputStream(Arrays.copyOf(archive, archive.length - 7)), dir, null);
        assertArrayEquals(DATA, read(dir, "one.txt"));
    }

    @Test
    public void hasNextTwiceSkipsNoFile() throws Exception {
        byte[] archive = new RarWriter(null, 0).add("one.txt", DATA).add("two.bin", new byte[]{1}).finish();
        RarArchive rar = new RarArchive(new ChunkSource(new ByteArrayInputStream(archive)), null);
        Iterator<LocalFileHeader> files = rar.iterator();
        assertTrue(files.hasNext());
        // A second hasNext must not read past one.txt, or the first next would return two.bin.
        assertTrue(files.hasNext());
        assertEquals("one.txt", files.next().name);
        assertEquals("two.bin", files.next().name);
        assertFalse(files.hasNext());
    }

    @Test
    public void aTruncatedEncryptedEntryGivesOnlyItsWholeBlocks() throws Exception {
        byte[] archive = new RarWriter("secret", 0).add("one.txt", DATA).finish();
        File file = folder.newFile("cut.rar");
        // Cutting 7 + 16 bytes removes the end block and the last of three cipher blocks, leaving
        // 32 of the 48 encrypted bytes.
        Files.write(file.toPath(), Arrays.copyOf(archive, archive.length - 7 - 16));
        RarArchive rar = new RarArchive(new ChunkSource(1, file), "secret");
        rar.readContext.startBlock(rar.nextFileBlock());
        byte[] buffer = new byte[48];
        // Asked for 48 bytes, the reader returns only the 32 bytes of whole blocks present, and
        // they decrypt to the first 32 bytes of DATA.
        assertEquals(32, rar.readContext.readDecrypted(buffer, 0, 48));
        assertArrayEquals(Arrays.copyOf(DATA, 32), Arrays.copyOf(buffer, 32));
    }

    @Test
    public void theOldFormatsSumCoversTheWrittenRangeAndRotatesSixteenBits() throws Exception {
        // An archive with no entries is enough to reach the reader; the test sets version 1 on its
        // mark header before any write.
        RarArchive rar = new RarArchive(new ChunkSource(new ByteArrayInputStream(new RarWriter(null, 0).finish())), null);
        rar.markHeader.version = 1;
        DecryptingReader reader = rar.readContext;
        reader.output = new ByteArrayOutputStream();
        reader.runningSum = 0;
        // Offset 2 and length 2 cover only the bytes 1 and 2; the two 9s lie outside the range and
        // must not count.
        reader.writeChecksummed(new byte[]{9, 9, 1, 2}, 2, 2);
        // 0 + 1 rotated is 2; 2 + 2 rotated is 8.
        assertEquals(8, reader.runningSum);
        reader.runningSum = 0x8000;
        reader.writeChecksummed(new byte[]{0}, 0, 1);
        // 0x8000 plus 0, rotated left within 16 bits, carries the top bit round to the bottom and
        // gives 1.
        assertEquals(1, reader.runningSum);
    }

    @Test
    public void aBlockHeaderWithThePrecodeFlagFillsItsTables() throws Exception {
        LzxInflater inflater = new LzxInflater() {
        };
        // Flag, one table, precode lengths 1 for symbols 1 and 18; then 1, 1 and 138 + 117 zeros;
        // then the code of symbol 1 in the table read.
        String bits = "1000" + "0000" + "0001" + "0000".repeat(16) + "0001" + "00" + "11111111" + "11101010" + "1";
        byte[] buffer = (byte[]) inflater.buffer;
        for (int i = 0; i < bits.length(); i++) {
            // Shift binds looser than subtraction, so each character's 0 or 1 is placed most
            // significant bit first: bit i goes to byte i / 8 at position 7 - i % 8, so the
            // leading 1 sets byte 0 to 0x80.
            buffer[i / 8] |= (byte) (bits.charAt(i) - '0' << 7 - i % 8);
        }
        // Marks the whole buffer as available input for the reader.
        inflater.bufferEnd = buffer.length;
        assertTrue(inflater.readBlockHeader());
        // The final bit, 1, must decode to symbol 1 through the first table the header just built.
        assertEquals(1, inflater.decodeHuffmanSymbol(inflater.tableHuffman[0]));
    }
}
