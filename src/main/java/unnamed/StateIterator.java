/*
 * Base iterator that holds one look-ahead element in current. hasNext searches only when nothing
 * is held, and next hands out the held value and clears the slot. The search casts this to
 * FileTreeWalk.FileIterator, so only that subclass can run it.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class StateIterator<T> implements Iterator<T>, KMappedMarker {
    public T current;
    /**
     * next resets state to this starting value after handing out current.
     */
    public int state = 2;

    @Override
    public final boolean hasNext() {
        boolean z = this.state != 4;
        // State 4 is set during the search below, so a reentrant hasNext from inside nextFile
        // fails instead of starting a second search.
        if (!z) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        switch (BlockTypes.ordinal(this.state)) {
            case 0:
                return true;
            case 2:
                return false;
            default:
                this.state = 4;
                // walk the entry stack until the next file is found
                FileTreeWalk.FileIterator iterator = (FileTreeWalk.FileIterator) this;
                File file;
                while (true) {
                    FileTreeWalk.FileEntry entry = iterator.stack.peek();
                    if (entry == null) {
                        file = null;
                        break;
                    }
                    file = entry.nextFile();
                    if (file == null) {
                        iterator.stack.pop();
                        continue;
                    }
                    // Stops on the entry's own root, on a plain file, or at maxDepth; any other
                    // directory gets its own entry first, so that entry decides whether the
                    // directory comes before or after its children.
                    if (Intrinsics.areEqual(file, entry.root) || !file.isDirectory()
                            || iterator.stack.size() >= iterator.getWalk().maxDepth) {
                        break;
                    }
                    iterator.stack.push(iterator.createEntry(file));
                }
                if (file != null) {
                    iterator.current = file;
                    iterator.state = 1;
                } else {
                    iterator.state = 3;
                }
                // True only when a file was found and stored in current.
                return this.state == 1;
        }
    }

    @Override
    public final T next() {
        if (hasNext()) {
            this.state = 2;
            return this.current;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
