/*
 * Static helpers for little-endian shorts and ints in byte arrays, for reading whole streams or
 * files as UTF-8 text and for copying streams. They also close a resource after a block and build
 * the decipherer for encrypted entries.
 */
package unnamed;

import com.github.junrar.crypt.Rijndael;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;

/**
 * Little-endian field access, stream and file helpers, and the cipher of encrypted entries.
 */
public class ByteUtils {
    /**
     * Marks a lazy value that is not computed yet.
     */
    public static final ByteUtils UNSET = new ByteUtils();

    public static short readShort(byte[] data, int offset) {
        // Little-endian: the bytes 0x34, 0x12 give 0x1234; each byte is masked with 0xff so its
        // sign does not spread.
        return (short) ((data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8);
    }

    public static int readInt(byte[] data, int offset) {
        // The bytes 0x78, 0x56, 0x34, 0x12 give 0x12345678; a top byte of 0x80 or more makes the
        // int negative.
        return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8 | (data[offset + 2] & 0xff) << 16 | (data[offset + 3] & 0xff) << 24;
    }

    /**
     * The unsigned 32-bit value at the start of data.
     */
    public static long readIntAsLong(byte[] data) {
        return readInt(data, 0) & 0xffffffffL;
    }

    public static void writeInt(byte[] data, int offset, int value) {
        // The low half goes first, so 0x12345678 lands as 0x78, 0x56, 0x34, 0x12, the inverse of
        // readInt.
        writeShort(offset, (short) value, data);
        writeShort(offset + 2, (short) (value >>> 16), data);
    }

    public static void writeShort(int offset, short value, byte[] data) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >>> 8);
    }

    /**
     * The AES decipherer of a RAR 3.x entry encrypted with password and salt.
     */
    public static Cipher createCipher(String password, byte[] salt) throws Exception {
        return Rijndael.buildDecipherer(password, salt);
    }

    public static String decodeString(File file) throws IOException {
        try (FileInputStream input = new FileInputStream(file)) {
            // The stream is closed when reading ends or fails.
            return decodeString(input);
        }
    }

    public static String decodeString(InputStream input) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        copyTo(input, text);
        // The whole input is held in memory before it is decoded.
        return text.toString("UTF-8");
    }

    /**
     * Copies all of input to output and returns the count; neither stream is closed.
     */
    public static long copyTo(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        long copied = 0;
        // Stops only at end of stream (-1); a read of 0 bytes writes nothing and the loop goes on.
        for (int read; (read = input.read(buffer)) >= 0; copied += read) {
            output.write(buffer, 0, read);
        }
        return copied;
    }

    /**
     * Closes closeable after a block that ended with cause (null when it did not fail); a failing
     * close is added to cause.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            // With no earlier failure, an exception from close propagates.
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            // The close failure is attached, not thrown, which leaves cause for the caller to
            // throw.
            cause.addSuppressed(closeFailure);
        }
    }
}
