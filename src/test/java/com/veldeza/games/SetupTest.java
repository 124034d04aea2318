/*
 * Robolectric tests of first-run setup. MainActivity unpacks its bundled archives behind a dialog
 * that cannot be cancelled, and writes a marker file for each archive that holds the build tag. A
 * marker with other content causes a fresh unpack that clears the cache. Other tests cover the
 * low-memory copy, finding OBB files, and reading stored ZIP entries in place from them. They also
 * cover unpacking RAR data found inside an OBB and the prompt about an OBB the app has no use for.
 */
package com.veldeza.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.FileWriter;
import unnamed.Obb;
import unnamed.RarWriter;

@RunWith(RobolectricTestRunner.class)
public class SetupTest extends AppTestBase {
    /**
     * The expected content of each archive's marker file after setup.
     */
    private static final String TAG = "1-_armeabi-v7a-myket";

    /**
     * Mounts the shadow external storage and returns the package's obb folder under it, creating
     * the folder if needed.
     */
    private static File obbDir(Context context) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + context.getPackageName());
        dir.mkdirs();
        return dir;
    }

    @Test
    public void firstStartUnpacksTheAssetsBehindADialogThatCannotBeCancelled() throws Exception {
        MainActivity activity = start();
        // start waits until the dialog hides, so it is already gone here.
        assertFalse(shadowOf(activity.progressDialog).isCancelable());
        assertFalse(activity.progressDialog.isShowing());
        assertTrue(new File(activity.getApplicationInfo().dataDir, "overlays/gamepad.cfg").isFile());
        assertTrue(new File(activity.getCacheDir(), GameActivity.CORE).isFile());
        assertEquals(new File(activity.getCacheDir(), "roms/game.rom"), activity.getRomsDir().listFiles()[0]);
        // Archives A, jni and B each leave a marker at getCacheFile.
        for (String archive : new String[]{"A", "jni", "B"}) {
            assertEquals(TAG, new String(Files.readAllBytes(activity.getCacheFile(archive).toPath())));
        }
    }

    @Test
    public void laterStartsUnpackAgainOnlyForAStaleMarker() throws Exception {
        MainActivity first = start();
        File kept = new File(first.getCacheDir(), "kept");
        // A file in the cache that survives a start whose markers still match. It is deleted when
        // a stale jni marker makes the cache be rebuilt.
        assertTrue(kept.createNewFile());
        start();
        assertTrue(kept.exists());

        Files.write(first.getCacheFile("jni").toPath(), "another build".getBytes());
        MainActivity again = start();
        assertFalse(kept.exists());
        assertEquals(TAG, new String(Files.readAllBytes(again.getCacheFile("jni").toPath())));
    }

    @Test
    public void aMissingAssetOnlyWritesItsMarkerAndADamagedOneShowsTheFailure() throws Exception {
        MainActivity activity = start();
        File dir = new File(activity.getFilesDir(), "out");
        // An asset that cannot be opened still gets its marker, and no output directory is
        // created.
        activity.extractArchive(dir, "missing");
        assertEquals(TAG, new String(Files.readAllBytes(activity.getCacheFile("missing").toPath())));
        assertFalse(dir.exists());

        // Not an archive: decrypted, it reads as a damaged one.
        activity.extractArchive(dir, "adivery_dana_normal.ttf");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // A failed unpack leaves no marker for that asset.
        assertFalse(activity.getCacheFile("adivery_dana_normal.ttf").exists());
    }

    @Test
    public void lowMemoryCopiesTheAssetToTheCacheFirst() throws Exception {
        MainActivity activity = start();
        File big = new File(activity.getFilesDir(), "big");
        // A 3 MiB file (3 << 20 = 3,145,728 bytes). With 5 MiB available it is copied to the
        // cache; with 7 MiB it is not.
        Files.write(big.toPath(), new byte[3 << 20]);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 5L << 20;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        AssetFileDescriptor descriptor = new AssetFileDescriptor(ParcelFileDescriptor.open(big, ParcelFileDescriptor.MODE_READ_ONLY), 0, big.length());

        // The return value tells whether a copy was made, and the copy keeps the full length.
        assertTrue(activity.copyIfLowMemory(new FileInputStream(big), "big.rar", descriptor));
        assertEquals(3 << 20, new File(activity.getCacheDir(), "big.rar").length());

        memory.availMem = 7L << 20;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertFalse(activity.copyIfLowMemory(new FileInputStream(big), "other.rar", descriptor));
        assertFalse(new File(activity.getCacheDir(), "other.rar").exists());
    }

    @Test
    public void obbFilesAreFoundSteppingDownByTen() throws Exception {
        MainActivity activity = start();
        // Both files are for version 20. A search from 40 steps down through 40, 30 and 20 and
        // finds both; a search from 10 never reaches 20 and finds none.
        File main = new File(obbDir(activity), "main.20." + activity.getPackageName() + ".obb");
        File patch = new File(obbDir(activity), "patch.20." + activity.getPackageName() + ".obb");
        assertTrue(main.createNewFile() && patch.createNewFile());
        assertArrayEquals(new String[]{main.getPath(), patch.getPath()}, activity.getObbFiles(40));
        assertEquals(0, activity.getObbFiles(10).length);
        assertFalse(activity.isBazaarBuild());
    }

    @Test
    public void obbZipEntriesAreReadInPlaceAndRarEntriesUnpack() throws Exception {
        MainActivity activity = start();
        byte[] rom = "stored rom".getBytes(StandardCharsets.UTF_8);
        // A RAR that holds the ROM under a backslash path; extracting it gives roms/packed.rom
        // with a forward slash.
        byte[] rar = new RarWriter(null, 0).add("roms\\packed.rom", rom).finish();
        File first = zip(new File(activity.getFilesDir(), "main.10.obb"), "game.rom", rom);
        File second = zip(new File(activity.getFilesDir(), "patch.10.obb"), "more.rar", rar);

        // Obb indexes the entries of both ZIP files by name in fileMap.
        Obb obb = new Obb(first.getPath());
        obb.add(second.getPath());
        Obb.Pointer stored = obb.fileMap.get("game.rom");
        // Method 0 is STORED, so zipOffset and length locate the raw bytes inside the ZIP file.
        assertEquals(0, stored.compressionMethod);
        byte[] read = new byte[(int) stored.length];
        try (FileInputStream in = new FileInputStream(first)) {
            in.skip(stored.zipOffset);
            in.read(read);
        }
        assertArrayEquals(rom, read);

        Obb.Pointer packed = obb.fileMap.get("more.rar");
        // An AssetFileDescriptor bounded to the stored RAR's bytes lets FileWriter read it as a
        // plain stream, with a null password.
        AssetFileDescriptor descriptor = new AssetFileDescriptor(ParcelFileDescriptor.open(second, ParcelFileDescriptor.MODE_READ_ONLY), packed.zipOffset, packed.length);
        File roms = new File(activity.getFilesDir(), "roms");
        FileWriter.extractStream(descriptor.createInputStream(), roms, null);
        assertArrayEquals(rom, Files.readAllBytes(new File(roms, "roms/packed.rom").toPath()));
    }

    /**
     * Writes a compressed first.txt ahead of the STORED entry, so the tested entry is not at
     * offset 0 and its offset must come from the index. A STORED entry needs its size and CRC set
     * before it is written.
     */
    private static File zip(File file, String name, byte[] data) throws Exception {
        CRC32 crc = new CRC32();
        crc.update(data);
        ZipEntry entry = new ZipEntry(name);
        entry.setMethod(ZipEntry.STORED);
        entry.setSize(data.length);
        entry.setCrc(crc.getValue());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("first.txt"));
            out.write("compressed first".getBytes());
            out.putNextEntry(entry);
            out.write(data);
        }
        return file;
    }

    @Test
    public void uselessObbPromptDeletesOrStopsForGood() throws Exception {
        MainActivity first = start();
        File obb = new File(obbDir(first), "main.10." + first.getPackageName() + ".obb");
        // The next start finds this file and asks about it.
        assertTrue(obb.createNewFile());

        start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(first.getString(com.veldeza.smd.dragon___the_bruce_lee_story.R.string.desc_useless_obb), shadowOf(prompt).getMessage().toString());
        // Positive deletes the file.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(obb.exists());

        assertTrue(obb.createNewFile());
        start();
        // Neutral stops the prompt for good: a later start shows no dialog and the file stays.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the recorded dialogs, so the next null check sees only what the later start
        // shows.
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(obb.exists());
    }
}
