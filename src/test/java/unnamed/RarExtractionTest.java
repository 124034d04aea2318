package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RarExtractionTest {
    private static final byte[] DATA = "a stored entry, longer than one AES block\n".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static byte[] read(File dir, String name) throws Exception {
        return Files.readAllBytes(new File(dir, name).toPath());
    }

    @Test
    public void encryptedStoredArchiveUnpacksFromStreamAndFile() throws Exception {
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
        assertEquals("hello the world!\nSample file to archive\n", new String(read(dir, "testContent/hello.txt"), StandardCharsets.UTF_8).replace("\r", ""));
        assertEquals(34830, new File(dir, "testContent/pug.jpg").length());
    }

    @Test
    public void aWrongPasswordOrADamagedEntryFailsItsCheck() throws Exception {
        byte[] archive = new RarWriter("secret", 0).add("one.txt", DATA).finish();
        assertThrows(CorruptArchiveException.class, () -> FileWriter.extractStream(new ByteArrayInputStream(archive), folder.newFolder(), "wrong"));
        archive[archive.length - 7 - 20] ^= 1;
        assertThrows(CorruptArchiveException.class, () -> FileWriter.extractStream(new ByteArrayInputStream(archive), folder.newFolder(), "secret"));
    }

    @Test
    public void namesLeavingTheDirectoryAreSkipped() throws Exception {
        byte[] archive = new RarWriter(null, 0).add("..\\outside.txt", DATA).add("inside.txt", DATA).finish();
        File dir = new File(folder.getRoot(), "dest");
        FileWriter.extractStream(new ByteArrayInputStream(archive), dir, null);
        assertFalse(new File(folder.getRoot(), "outside.txt").exists());
        assertArrayEquals(DATA, read(dir, "inside.txt"));
    }

    @Test
    public void headerEncryptedArchivesAreRefused() throws Exception {
        byte[] archive = new RarWriter(null, 128).add("one.txt", DATA).finish();
        assertThrows(ArchiveFlagException.class, () -> FileWriter.extractStream(new ByteArrayInputStream(archive), folder.getRoot(), null));
    }
}
