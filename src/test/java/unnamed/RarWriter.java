/*
 * Builds a RAR archive in memory, one header at a time. The constructor writes the signature and
 * main header, each add appends an entry header followed by its data, and finish appends the end
 * block and returns every byte. Calls must come in that order with finish last, because all of it
 * goes into the one out stream. With a password each entry's data is zero-padded to whole AES
 * blocks and encrypted with a key and IV derived from the password and a fixed salt. main writes
 * three asset files, each a one-entry archive wrapped again by asAsset.
 */
package unnamed;

import com.veldeza.games.GameActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Writes RAR 2.9 archives of stored entries, encrypted as RAR 3.x does when a password is given.
 * It made the sample assets: run main with the assets folder to make them again.
 */
public final class RarWriter {
    /**
     * The password main encrypts every asset entry with.
     */
    public static final String ASSET_PASSWORD = "Dragon - The Bruce Lee Story_ra_armeabi-v7a_myketRelease";

    /**
     * Written after each encrypted entry's name and mixed into its key, so all entries under one
     * password share the same key and IV.
     */
    private static final byte[] SALT = {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88};

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final String password;

    /**
     * mainFlags are the flags of the main header; 128 says the headers are encrypted.
     */
    public RarWriter(String password, int mainFlags) {
        this.password = password;
        out.writeBytes(new byte[]{0x52, 0x61, 0x72, 0x21, 0x1a, 0x07, 0x00});
        // The main header's fields are six zero bytes, making it 13 bytes long.
        block(0x73, mainFlags, new byte[6]);
    }

    public RarWriter add(String name, byte[] data) throws Exception {
        CRC32 crc = new CRC32();
        crc.update(data);
        // Encryption runs without padding, so the data is zero-filled up to a multiple of 16: 42
        // bytes become 48 and 3 become 16; the CRC above covers only the real bytes.
        byte[] packed = password == null ? data : encrypt(Arrays.copyOf(data, (data.length + 15) / 16 * 16));
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream fields = new ByteArrayOutputStream();
        // The stored size is the padded length and the next field is the real one, so a reader can
        // drop the padding.
        writeInt(fields, packed.length);
        writeInt(fields, data.length);
        fields.write(3);
        writeInt(fields, (int) crc.getValue());
        writeInt(fields, 0x5a8c6000);
        fields.write(29);
        fields.write(0x30);
        // The name length is stored as two little-endian bytes.
        fields.write(nameBytes.length);
        fields.write(nameBytes.length >> 8);
        writeInt(fields, 0x81a4);
        fields.writeBytes(nameBytes);
        if (password != null) {
            fields.writeBytes(SALT);
        }
        // The 0x404 bits are set only on encrypted entries; the entry's data follows its header
        // directly.
        block(0x74, 0x8000 | (password != null ? 0x404 : 0), fields.toByteArray());
        out.writeBytes(packed);
        return this;
    }

    public byte[] finish() {
        // The end block has no fields, so it is exactly 7 bytes, the length the tests cut off.
        block(0x7b, 0x4000, new byte[0]);
        return out.toByteArray();
    }

    /**
     * A header: crc, type, flags, size, then the fields; the crc covers all but itself.
     */
    private void block(int type, int flags, byte[] fields) {
        // The size counts the 7-byte prefix plus the fields and is stored little-endian in bytes 5
        // and 6, after the type byte and two flag bytes.
        int size = 7 + fields.length;
        byte[] header = new byte[size];
        header[2] = (byte) type;
        header[3] = (byte) flags;
        header[4] = (byte) (flags >> 8);
        header[5] = (byte) size;
        header[6] = (byte) (size >> 8);
        System.arraycopy(fields, 0, header, 7, fields.length);
        CRC32 crc = new CRC32();
        // The CRC runs from the type byte to the end, and only its low 16 bits are kept, in bytes
        // 0 and 1.
        crc.update(header, 2, size - 2);
        header[0] = (byte) crc.getValue();
        header[1] = (byte) (crc.getValue() >> 8);
        out.writeBytes(header);
    }

    private static void writeInt(ByteArrayOutputStream stream, int value) {
        // Little-endian: 0x81a4 is written a4 81 00 00, because write keeps only the low 8 bits of
        // each shift.
        for (int i = 0; i < 4; i++) {
            stream.write(value >> (8 * i));
        }
    }

    /**
     * RAR 3.x: AES-128-CBC with the key and iv drawn from SHA-1 rounds over password and salt.
     */
    private byte[] encrypt(byte[] data) throws Exception {
        byte[] passwordBytes = password.getBytes(StandardCharsets.UTF_16LE);
        // The password as UTF-16LE, followed by the 8 salt bytes, is hashed again in every round.
        byte[] raw = Arrays.copyOf(passwordBytes, passwordBytes.length + 8);
        System.arraycopy(SALT, 0, raw, passwordBytes.length, 8);
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        byte[] iv = new byte[16];
        int rounds = 0x40000;
        for (int i = 0; i < rounds; i++) {
            sha.update(raw);
            // Each round also hashes its index as three little-endian bytes.
            sha.update(new byte[]{(byte) i, (byte) (i >> 8), (byte) (i >> 16)});
            // Every 16384th round, starting at round 0, a clone is finished so the running hash is
            // not disturbed, and its last byte becomes the next IV byte; 16 such rounds fill the
            // IV.
            if (i % (rounds / 16) == 0) {
                iv[i / (rounds / 16)] = ((MessageDigest) sha.clone()).digest()[19];
            }
        }
        byte[] digest = sha.digest();
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) {
            // The key is the first 16 digest bytes with each group of four reversed: key[0] is
            // digest[3], key[3] is digest[0] and key[4] is digest[7].
            key[i] = digest[i / 4 * 4 + 3 - i % 4];
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    /**
     * The whole archive encrypted with the app's asset key, as the app opens its assets.
     */
    public static byte[] asAsset(byte[] archive) throws Exception {
        // The whole archive is encrypted once more with PKCS5 padding, which adds 1 to 16 bytes so
        // the length becomes a multiple of 16.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(RarExtractKt.getAssetKey(), "AES"));
        return cipher.doFinal(archive);
    }

    public static void main(String[] args) throws Exception {
        // args[0] is the assets folder; the files A, jni and B in it are overwritten.
        File assets = new File(args[0]);
        byte[] overlay = "# placeholder overlay of the on-screen controls\noverlays = 0\n".getBytes(StandardCharsets.UTF_8);
        byte[] core = "placeholder emulator core library\n".getBytes(StandardCharsets.UTF_8);
        byte[] rom = "placeholder ROM of the game\n".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(assets, "A").toPath(), asAsset(new RarWriter(ASSET_PASSWORD, 0).add("overlays\\gamepad.cfg", overlay).finish()));
        Files.write(new File(assets, "jni").toPath(), asAsset(new RarWriter(ASSET_PASSWORD, 0).add(GameActivity.CORE, core).finish()));
        Files.write(new File(assets, "B").toPath(), asAsset(new RarWriter(ASSET_PASSWORD, 0).add("roms\\game.rom", rom).finish()));
    }
}
