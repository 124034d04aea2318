package unnamed

import java.io.File
import java.io.InputStream

/** The AES key the bundled assets are encrypted with. */
val assetKey: ByteArray = "veldeza-dragon-1".toByteArray()

/** Unpacks the RAR archive read from this stream under [destDir]. */
fun InputStream.extractTo(destDir: File, password: String) = FileWriter.extractStream(this, destDir, password)

/** Unpacks the RAR archive in this file, and the volumes after it, under [destDir]. */
fun File.extractTo(destDir: File, password: String) = FileWriter.extractFile(this, destDir, password)
