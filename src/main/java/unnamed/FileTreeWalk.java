/*
 * Lazily walks a file tree as a Kotlin Sequence of File objects. Each iterator keeps a stack of
 * entries, one per open directory, and StateIterator.hasNext asks the top entry for nextFile,
 * popping entries that return null and pushing one for each subdirectory returned. A plain-file
 * start yields only itself; a start that is neither file nor directory yields nothing. The entry
 * kind chosen from direction decides whether a directory comes before or after its children.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class FileTreeWalk implements Sequence<File> {
    public final File start;
    public final int direction;
    public final int maxDepth;

    public final class FileIterator extends StateIterator<File> {
        /**
         * Runs from the start entry down to the directory now being listed; hasNext compares its
         * size with maxDepth before entering a subdirectory.
         */
        public final ArrayDeque<FileEntry> stack = new ArrayDeque<>();

        public FileIterator() {
            if (start.isDirectory()) {
                this.stack.push(createEntry(start));
            } else if (start.isFile()) {
                this.stack.push(new FileLeafEntry(start));
            } else {
                // The same state hasNext stores once the stack is exhausted, so this iterator
                // reports no elements.
                this.state = 3;
            }
        }

        public final FileTreeWalk getWalk() {
            return FileTreeWalk.this;
        }

        public final DirEntry createEntry(File rootDir) {
            // Ordinal 0 gives IterativeDirEntry, which returns the directory before its children;
            // 1 gives ArrayDirEntry, which returns it after them; any other ordinal throws
            // ExtractorException.
            switch (BlockTypes.ordinal(direction)) {
                case 0:
                    return new IterativeDirEntry(rootDir);
                case 1:
                    return new ArrayDirEntry(rootDir);
                default:
                    throw new ExtractorException();
            }
        }

        public final class ArrayDirEntry extends DirEntry {
            public boolean rootVisited;
            public File[] files;
            public int index;
            public boolean failed;

            public ArrayDirEntry(File rootDir) {
                super(rootDir);
                Intrinsics.checkNotNullParameter(rootDir, "rootDir");
            }

            @Override
            public final File nextFile() {
                // list the directory once, remembering a failed listing
                if (!this.failed && this.files == null) {
                    // File.listFiles returns null when the path cannot be listed; the failed flag
                    // then skips straight to returning the directory itself.
                    if ((this.files = root.listFiles()) == null) {
                        this.failed = true;
                    }
                }
                File[] fileArr = this.files;
                if (fileArr != null) {
                    Intrinsics.checkNotNull(fileArr);
                    if (this.index < fileArr.length) {
                        return fileArr[this.index++];
                    }
                }
                // the directory itself comes after its children
                if (!this.rootVisited) {
                    this.rootVisited = true;
                    return root;
                }
                // Children and root both returned: null makes hasNext pop this entry.
                return null;
            }
        }

        public final class IterativeDirEntry extends DirEntry {
            public boolean rootVisited;
            public File[] files;
            public int index;

            public IterativeDirEntry(File rootDir) {
                super(rootDir);
                Intrinsics.checkNotNullParameter(rootDir, "rootDir");
            }

            @Override
            public final File nextFile() {
                // the directory itself comes before its children
                if (!this.rootVisited) {
                    this.rootVisited = true;
                    return root;
                }
                File[] fileArr = this.files;
                if (fileArr != null) {
                    Intrinsics.checkNotNull(fileArr);
                    // Every child already returned, so null ends this entry.
                    if (this.index >= fileArr.length) {
                        return null;
                    }
                }
                // Listing waits until the second call, after the directory itself has gone out; a
                // null or empty listing ends the entry at once.
                if (this.files == null) {
                    this.files = root.listFiles();
                    File[] fileArr2 = this.files;
                    if (fileArr2 == null) {
                        return null;
                    }
                    Intrinsics.checkNotNull(fileArr2);
                    if (fileArr2.length == 0) {
                        return null;
                    }
                }
                File[] fileArr3 = this.files;
                Intrinsics.checkNotNull(fileArr3);
                return fileArr3[this.index++];
            }
        }

        public final class FileLeafEntry extends FileEntry {
            public boolean visited;

            public FileLeafEntry(File rootFile) {
                super(rootFile);
                Intrinsics.checkNotNullParameter(rootFile, "rootFile");
            }

            @Override
            public final File nextFile() {
                // A plain-file start yields exactly one element, then null pops the entry.
                if (this.visited) {
                    return null;
                }
                this.visited = true;
                return root;
            }
        }
    }

    public abstract static class DirEntry extends FileEntry {
        public DirEntry(File rootDir) {
            super(rootDir);
            Intrinsics.checkNotNullParameter(rootDir, "rootDir");
        }
    }

    public abstract static class FileEntry {
        public final File root;

        public abstract File nextFile();

        public FileEntry(File root) {
            Intrinsics.checkNotNullParameter(root, "root");
            this.root = root;
        }
    }

    public FileTreeWalk(File start) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(2, "direction");
        // direction is always 2 and maxDepth Integer.MAX_VALUE, so the depth check in hasNext does
        // not limit descent in practice.
        this.start = start;
        this.direction = 2;
        this.maxDepth = Integer.MAX_VALUE;
    }

    @Override
    public final Iterator<File> iterator() {
        // Each call builds a new iterator with its own stack, so the sequence can be walked more
        // than once.
        return new FileIterator();
    }
}
