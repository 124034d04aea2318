package unnamed;

import static org.junit.Assert.assertArrayEquals;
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

    private byte[] read(File dir, String name) throws Exception {
        return Files.readAllBytes(new File(dir, name).toPath());
    }

    @Test
    public void encryptedStoredArchiveUnpacksFromStreamAndFile() throws Exception {
        byte[] archive = new RarWriter("secret", 0).add("dir\\one.txt", DATA).add("two.bin", new byte[]{1, 2, 3}).finish();
        File fromStream = folder.newFolder();
        FileWriter.extractStream(new ByteArrayInputStream(archive), fromStream, "secret");
        assertArrayEquals(DATA, read(fromStream, "dir/one.txt"));
        assertArrayEquals(new byte[]{1, 2, 3}, read(fromStream, "two.bin"));

        File file = folder.newFile("a.rar");
        Files.write(file.toPath(), archive);
        File fromFile = folder.newFolder();
        RarExtractKt.extractTo(file, fromFile, "secret");
        assertArrayEquals(DATA, read(fromFile, "dir/one.txt"));
    }
}
