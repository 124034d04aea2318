/*
 * Static file helpers: one walks a tree and deletes each entry it visits, one joins a relative
 * path onto a base unless the path already has a root, and one gives a size hint for an iterable.
 */
package unnamed;

import java.io.File;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class FileUtilsKt extends ByteUtils {
    public static final void deleteRecursively(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        FileTreeWalk fileTreeWalk = new FileTreeWalk(file);
        StateIterator it = fileTreeWalk.new FileIterator();
        // tracks whether every entry is gone; the result is not returned
        boolean allDeleted = true;
        while (it.hasNext()) {
            File entry = (File) it.next();
            // An entry counts as failed only if delete fails and it still exists afterwards; once
            // the flag is false it stays false.
            if ((!entry.delete() && entry.exists()) || !allDeleted) {
                allDeleted = false;
            }
        }
    }

    public static final File resolve(File base, String relative) {
        Intrinsics.checkNotNullParameter(base, "<this>");
        File file = new File(relative);
        String path = file.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "path");
        char c = File.separatorChar;
        int first = StringsKt.indexOf(path, c, 0, false);
        // length of the root part of the path (0 for a relative path)
        int rootLength;
        // A leading separator gives root length 1, and two leading separators take in two more
        // names; with '\' as separator, "\\host\share\x" gives 13.
        if (first == 0) {
            if (path.length() > 1 && path.charAt(1) == File.separatorChar) {
                int next = StringsKt.indexOf(path, File.separatorChar, 2, false);
                if (next >= 0) {
                    next = StringsKt.indexOf(path, File.separatorChar, next + 1, false);
                    if (next >= 0) {
                        rootLength = next + 1;
                    } else {
                        rootLength = path.length();
                    }
                } else {
                    rootLength = 1;
                }
            } else {
                rootLength = 1;
            }
        } else if (first > 0 && path.charAt(first - 1) == ':') {
            rootLength = first + 1;
        } else if (first != -1 || !StringsKt.endsWith(path, ':', false)) {
            rootLength = 0;
        } else {
            rootLength = path.length();
        }
        // A rooted path is returned unchanged and base is ignored.
        if (rootLength > 0) {
            return file;
        }
        String dirStr = base.toString();
        Intrinsics.checkNotNullExpressionValue(dirStr, "this.toString()");
        // An empty base is joined directly, e.g. "" plus "a" gives "a"; a base that already ends
        // in a separator gets no second one.
        if ((dirStr.length() == 0) || StringsKt.endsWith(dirStr, File.separatorChar, false)) {
            return new File(dirStr + file);
        }
        return new File(dirStr + File.separatorChar + file);
    }

    public static final int sizeOrDefault(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        // Iterables that are not collections always give a fixed 10.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
