/*
 * Runnable with two modes chosen by type. Mode 0 clears old output, unpacks the "A", "jni" and "B"
 * archives, and may fill files/roms from OBB files. When no OBB file exists it shows an alert on
 * the UI thread instead. It ends by posting a mode-1 task to the UI thread. Any other mode
 * dismisses the activity's progress dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import com.veldeza.games.MainActivity;
import com.veldeza.smd.dragon___the_bruce_lee_story.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ObbExtractTask implements Runnable {

    public final MainActivity activity;

    public ObbExtractTask(MainActivity activity, int type) {
        // 0 selects the extraction work; any other value selects dialog dismissal.
        mType = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            switch (mType) {
                case 0: {
                    MainActivity act = activity;
                    Intrinsics.checkNotNullParameter(act, "$this_with");

                    // Removes the cache directory and files/converted first, so each run starts
                    // without earlier output.
                    FileUtilsKt.deleteRecursively(act.getCacheDirectory());
                    File file = act.getFilesDir();
                    Intrinsics.checkNotNullExpressionValue(file, "act.filesDir");
                    FileUtilsKt.deleteRecursively(FileUtilsKt.resolve(file, "converted"));

                    // "A" unpacks into the app data directory; "jni" and "B" unpack into the cache
                    // directory, before any ROM handling.
                    act.extractArchive(new File(act.getApplicationInfo().dataDir), "A");
                    act.extractArchive(act.getCacheDirectory(), "jni");
                    act.extractArchive(act.getCacheDirectory(), "B");

                    // ROM extraction runs only when the roms check reports empty and isBazaarBuild
                    // is true; otherwise control goes straight to the dismissal post.
                    if (act.isRomsEmpty() && act.isBazaarBuild()) {
                        boolean cond = true;
                        // cond stays true only when getObbFiles(10) returns at least one path, so
                        // obb is set once the loop below has run.
                        if (act.getObbFiles(10).length == 0) {
                            cond = false;
                        }
                        if (cond) {
                            String[] obbPaths = act.getObbFiles(10);
                            int count = obbPaths.length;
                            Obb obb = null;
                            // The first path creates the Obb and later ones are added to it, so
                            // fileMap covers the entries of every file; three paths mean one
                            // constructor call plus two add calls.
                            for (int i = 0; i < count; ++i) {
                                String path = obbPaths[i];
                                if (obb == null) {
                                    obb = new Obb(path);
                                } else {
                                    obb.add(path);
                                }
                            }

                            File filesDir = act.getFilesDir();
                            Intrinsics.checkNotNullExpressionValue(filesDir, "act.filesDir");
                            File romsDir = FileUtilsKt.resolve(filesDir, "roms");
                            // The directory is created before any entry is written, since every
                            // target is resolved inside it.
                            romsDir.mkdirs();
                            Iterator<String> keys = obb.fileMap.keySet().iterator();

                            while (true) {
                                String keyStr;
                                AssetFileDescriptor fd;
                                if (!keys.hasNext()) {
                                    break;
                                }
                                keyStr = keys.next();
                                // Skips null keys and keys whose canonical path falls outside
                                // romsDir; a key like "../x" resolves above romsDir and is
                                // skipped.
                                if (keyStr == null || !isWithinDirectory(romsDir, FileUtilsKt.resolve(romsDir, keyStr))) {
                                    continue;
                                }
                                Obb.Pointer pointer = obb.fileMap.get(keyStr);
                                fd = null;
                                if (pointer != null) {
                                    // Only entries with compression method 0 get a descriptor; any
                                    // other method leaves fd null.
                                    if (pointer.compressionMethod != 0) {
                                        fd = null;
                                    } else {
                                        try {
                                            // The descriptor covers only this entry's byte range
                                            // inside the OBB file.
                                            fd = new AssetFileDescriptor(ParcelFileDescriptor.open(pointer.file, ParcelFileDescriptor.MODE_READ_ONLY), pointer.zipOffset, pointer.length);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                try {
                                    FileInputStream stream = fd.createInputStream();
                                    Intrinsics.checkNotNullExpressionValue(keyStr, "it");
                                    File target = FileUtilsKt.resolve(romsDir, keyStr);
                                    // Names ending in "rar" are unpacked into the target's parent
                                    // directory; every other entry is copied byte for byte to the
                                    // target.
                                    if (!keyStr.endsWith("rar")) {
                                        Intrinsics.checkNotNullExpressionValue(stream, "");
                                        try (FileOutputStream output = new FileOutputStream(target)) {
                                            ByteUtils.copyTo(stream, output);
                                        }
                                    } else {
                                        File entry = new File(keyStr);
                                        Intrinsics.checkNotNullExpressionValue(stream, "");
                                        String name = entry.getName();
                                        Intrinsics.checkNotNullExpressionValue(name, "file.name");
                                        // When copyIfLowMemory returns true, the archive is
                                        // unpacked from a cache-directory copy named after the
                                        // key's last path part, and that copy is then deleted;
                                        // otherwise it is unpacked straight from the stream.
                                        if (act.copyIfLowMemory(stream, name, fd)) {
                                            name = entry.getName();
                                            Intrinsics.checkNotNullExpressionValue(name, "file.name");
                                            FileWriter.extractFile(FileUtilsKt.resolve(act.getCacheDirectory(), name), target.getParentFile(), null);
                                            name = entry.getName();
                                            Intrinsics.checkNotNullExpressionValue(name, "file.name");
                                            FileUtilsKt.resolve(act.getCacheDirectory(), name).delete();
                                        } else {
                                            FileWriter.extractStream(stream, target.getParentFile(), null);
                                        }
                                    }
                                } catch (Throwable error) {
                                    // On failure fd is closed with the error attached and the
                                    // error is rethrown, which ends the loop; on success fd is
                                    // closed just below.
                                    try {
                                        throw error;
                                    } finally {
                                        ByteUtils.closeFinally(fd, error);
                                    }
                                }

                                ByteUtils.closeFinally(fd, null);
                            }
                        } else {
                            // Cancelling the alert goes to DismissAppListener; the OK button goes
                            // to DialogButtonListener with code 2.
                            AlertDialog.Builder builder = new AlertDialog.Builder(act);
                            builder.setTitle(android.R.string.dialog_alert_title);
                            builder.setMessage(R.string.desc_obb_not_available);
                            builder.setOnCancelListener(new DismissAppListener(act));
                            builder.setPositiveButton(android.R.string.ok, new DialogButtonListener(act, 2));
                            act.runOnUiThread(new ErrorRunnable(act, builder, 11));
                        }
                    }
                    // Posted after all mode-0 work, even when the alert was queued, so the
                    // progress dialog is dismissed on the UI thread.
                    act.runOnUiThread(new ObbExtractTask(act, 1));
                    break;
                }
                default: {
                    MainActivity act = activity;
                    Intrinsics.checkNotNullParameter(act, "$this_with");
                    Dialog progressdialog = act.progressDialog;
                    if (progressdialog != null) {
                        progressdialog.dismiss();
                    } else {
                        // An unset progressDialog throws UninitializedPropertyAccessException
                        // instead of being skipped.
                        Intrinsics.throwUninitializedPropertyAccessException("progress");
                        throw null;
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions from the extraction steps leave run() unchanged, without
            // wrapping.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Fixed at construction; only the value 0 selects the extraction branch.
     */
    public final int mType;

    static boolean isWithinDirectory(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // Compares canonical paths with a trailing separator, so for base /data/roms the target
        // /data/roms2/a fails the prefix "/data/roms/".
        return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    // passes checked exceptions through run() without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
