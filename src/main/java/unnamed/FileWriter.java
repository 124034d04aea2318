/*
 * Both entry points wrap their input in a ChunkSource and share one loop. The loop resolves each
 * entry under destDir, creates directories and streams file data out through the archive.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Unpacks every entry of a RAR archive under a directory; the password opens encrypted entries.
 */
public final class FileWriter {
    public static void extractStream(InputStream stream, File destDir, String password) throws IOException, ArchiveException, RuntimeWrapException {
        extract(new ChunkSource(stream), destDir, password);
    }

    /**
     * Further volumes are taken from the files named after this one.
     */
    public static void extractFile(File file, File destDir, String password) throws IOException, ArchiveException, RuntimeWrapException {
        extract(new ChunkSource(1, file), destDir, password);
    }

    private static void extract(ChunkSource source, File destDir, String password) throws IOException, ArchiveException, RuntimeWrapException {
        // The archive is closed when the loop ends or throws.
        try (RarArchive archive = new RarArchive(source, password)) {
            for (LocalFileHeader block : archive) {
                // Backslashes become slashes, so a name like dir\a.bin resolves to dir/a.bin.
                File target = FileUtilsKt.resolve(destDir, block.name.replace('\\', '/'));
                // Names that lead outside destDir, such as "../x", are skipped.
                if (!ObbExtractTask.isWithinDirectory(destDir, target)) {
                    continue;
                }
                // Flags 0xe0 all set mark a directory entry.
                if ((block.flags & 0xe0) == 0xe0) {
                    target.mkdirs();
                    continue;
                }
                // Parent directories are created even when no directory entry came first.
                target.getParentFile().mkdirs();
                // Each output file is closed as soon as its entry is written; a failure stops the
                // whole extraction.
                try (FileOutputStream output = new FileOutputStream(target)) {
                    archive.extractTo(block, output);
                }
            }
        }
    }
}
