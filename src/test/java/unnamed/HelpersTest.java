/*
 * Checks three helpers: recursive deletion of a directory tree, joining a path with a name, and a
 * value computed once on first use.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HelpersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void deleteRecursivelyEmptiesANestedTree() throws Exception {
        File root = folder.newFolder("cache");
        assertTrue(new File(root, "roms/deep").mkdirs());
        assertTrue(new File(root, "roms/deep/game.rom").createNewFile());
        assertTrue(new File(root, "A.cache").createNewFile());
        // The tree holds a nested directory with a file and a sibling file, so the helper has to
        // empty directories before removing them and the root.
        FileUtilsKt.deleteRecursively(root);
        assertFalse(root.exists());
        // A path that does not exist must be accepted quietly, since any exception fails the test.
        FileUtilsKt.deleteRecursively(new File(root, "missing"));
    }

    @Test
    public void resolveJoinsRelativeNamesAndKeepsRootedOnes() {
        assertEquals(new File("/data/files/roms"), FileUtilsKt.resolve(new File("/data/files"), "roms"));
        assertEquals(new File("/data/files/roms/a.rom"), FileUtilsKt.resolve(new File("/data/files/"), "roms/a.rom"));
        // A rooted child replaces the parent outright, and neither a trailing slash on the parent
        // nor an empty parent adds an extra separator.
        assertEquals(new File("/other"), FileUtilsKt.resolve(new File("/data/files"), "/other"));
        assertEquals(new File("b"), FileUtilsKt.resolve(new File(""), "b"));
    }

    @Test
    public void synchronizedLazyComputesOnce() {
        AtomicInteger calls = new AtomicInteger();
        Object value = new Object();
        SynchronizedLazy<Object> lazy = new SynchronizedLazy<>((Function0<Object>) () -> {
            calls.incrementAndGet();
            return value;
        });
        // toString reports the uninitialised state while getValue has not yet been called.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertSame(value, lazy.getValue());
        assertSame(value, lazy.getValue());
        // Two reads but one call: the first result is kept and returned again.
        assertEquals(1, calls.get());
    }
}
