/*
 * One class serving three roles chosen by kind, with context holding a different object for each.
 * Kind 0 wraps an InputStream in a PositionedStream and serves the SeekableInput calls from it.
 * Kind 1 holds a File and builds FileSource objects, deriving each next archive volume's path from
 * the previous one. Kind 3 holds a ConcurrentHashMap that caches one NamedLogger per tag. Calling
 * a method meant for another kind fails with ClassCastException, because context is cast without a
 * check.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ChunkSource implements SeekableInput, SourceFactory, ProviderLookup {
    /**
     * The stream constructor sets 0 and the no-argument constructor sets 3; the two-argument
     * constructor accepts any value, and createSource treats every kind except 1 as a stream.
     */
    public final int kind;
    public final Object context;

    public ChunkSource(InputStream input) {
        this.kind = 0;
        this.context = new PositionedStream(new BufferedInputStream(input));
    }

    @Override
    public final void seek(long position) {
        PositionedStream positionedStream = (PositionedStream) this.context;
        // Negative positions clamp to 0; the method only sets the position field.
        if (position < 0) {
            positionedStream.position = 0L;
        } else {
            positionedStream.position = position;
        }
    }

    public final Volume createSource(RarArchive rarFile, Volume previousSource) {
        switch (this.kind) {
            case 1:
                FileSource source;
                // The first volume is the context file itself; each later volume takes its name
                // from the previous FileSource's path.
                if (previousSource == null) {
                    source = new FileSource((File) this.context);
                } else {
                    FileSource fileSourceChain = (FileSource) previousSource;
                    // New-style volume numbering increments the last number in the name,
                    // old-style numbering steps the extension .rar, .r00, .r01, ...
                    boolean newNumbering = (rarFile.mainHeader.flags & 16) != 0 && rarFile.markHeader.version != 1;
                    String absolutePath = fileSourceChain.file.getAbsolutePath();
                    String duplicate = null;
                    // Example: for arc.part09.rar the first loop stops at 9 and the second at t,
                    // and the carry turns 09 into 10, giving arc.part10.rar; arc.part99.rar
                    // carries past its first digit, so a 1 is prepended and the name becomes
                    // arc.part100.rar.
                    if (newNumbering) {
                        int length = absolutePath.length();
                        int lastDigit;
                        for (lastDigit = length - 1; lastDigit >= 0; lastDigit--) {
                            char charAt = absolutePath.charAt(lastDigit);
                            if (charAt >= '0' && charAt <= '9') {
                                break;
                            }
                        }
                        int numberEnd = lastDigit + 1;
                        int beforeNumber;
                        for (beforeNumber = lastDigit - 1; beforeNumber >= 0; beforeNumber--) {
                            char charAt2 = absolutePath.charAt(beforeNumber);
                            if (!(charAt2 >= '0' && charAt2 <= '9')) {
                                break;
                            }
                        }
                        if (beforeNumber >= 0) {
                            int numberStart = beforeNumber + 1;
                            StringBuilder sb = new StringBuilder(length);
                            sb.append(absolutePath, 0, numberStart);
                            int index = lastDigit - numberStart + 1;
                            char[] digits = new char[index];
                            absolutePath.getChars(numberStart, numberEnd, digits, 0);
                            // Adding one to '9' gives ':', the next char, which marks a carry:
                            // that digit resets to '0' and the loop moves one place left.
                            while (--index >= 0 && ++digits[index] == ':') {
                                digits[index] = '0';
                            }
                            if (index < 0) {
                                sb.append('1');
                            }
                            sb.append(digits);
                            sb.append(absolutePath, numberEnd, length);
                            duplicate = sb.toString();
                        }
                    } else {
                        int length3 = absolutePath.length();
                        // Requires a dot exactly four characters from the end, that is, a
                        // three-character extension.
                        if (length3 > 4 && absolutePath.charAt(length3 - 4) == '.') {
                            StringBuilder sb2 = new StringBuilder();
                            int extensionStart = length3 - 3;
                            sb2.append(absolutePath, 0, extensionStart);
                            char charAt3 = absolutePath.charAt(extensionStart + 1);
                            if (charAt3 >= '0' && charAt3 <= '9') {
                                char charAt4 = absolutePath.charAt(extensionStart + 2);
                                if (charAt4 >= '0' && charAt4 <= '9') {
                                    char[] extension = new char[3];
                                    absolutePath.getChars(extensionStart, length3, extension, 0);
                                    // Example: r00 becomes r01, r09 carries to r10, and r99
                                    // carries twice and bumps the first letter to give s00; an
                                    // extension without digits in its last two places, such as
                                    // rar, becomes r00.
                                    for (int position = 2; ++extension[position] == ':'; position--) {
                                        extension[position] = '0';
                                    }
                                    sb2.append(extension);
                                } else {
                                    sb2.append("r00");
                                }
                            } else {
                                sb2.append("r00");
                            }
                            duplicate = sb2.toString();
                        }
                    }
                    File newFile = new File(duplicate);
                    source = new FileSource(newFile);
                }
                return source;
            default:
                // Every kind other than 1 lands here and treats context as an InputStream.
                return new StreamSource((InputStream) this.context);
        }
    }

    @Override
    public final int readFully(byte[] buffer, int length) throws IOException {
        int offset = 0;
        PositionedStream positionedStream = (PositionedStream) this.context;
        do {
            int read = positionedStream.read(buffer, offset, length - offset);
            if (read < 0) {
                break;
            }
            offset += read;
        } while (offset < length);
        return offset;
    }

    @Override
    public final void close() throws IOException {
        ((PositionedStream) this.context).close();
    }

    @Override
    public final long getPosition() {
        return ((PositionedStream) this.context).position;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        return ((PositionedStream) this.context).read(buffer, offset, length);
    }

    public ChunkSource() {
        this.kind = 3;
        this.context = new ConcurrentHashMap();
    }

    public ChunkSource(int kind, Object context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Logger getLogger(String tag) {
        NamedLogger logger = (NamedLogger) ((ConcurrentMap) this.context).get(tag);
        if (logger == null) {
            logger = new NamedLogger(tag);
            NamedLogger existing = (NamedLogger) ((ConcurrentMap) this.context).putIfAbsent(tag, logger);
            if (existing != null) {
                return existing;
            }
        }
        return logger;
    }
}
