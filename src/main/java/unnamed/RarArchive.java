/*
 * Reads a RAR-style archive. open stores a volume's input, and readBlocks parses its headers into
 * blocks, seeking past file data until an end block, the end of input or a zero-length read.
 * nextFileBlock and the iterator share cursor to hand out LocalFileHeader entries. extractTo
 * decodes one entry through the single readContext and a lazily built Unpacker, then verifies its
 * checksum. close releases the stream and any unpacker resource but keeps the parsed headers and
 * the Unpacker object.
 */
package unnamed;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class RarArchive implements Closeable, Iterable<LocalFileHeader> {
    public static final Logger log = LoggerFactory.getLogger(RarArchive.class);
    /**
     * Headers of the current volume in file order. It is cleared and refilled by every readBlocks
     * call.
     */
    public final ArrayList blocks = new ArrayList();
    public NamedChunk markHeader = null;
    public ChunkHeader mainHeader = null;
    /**
     * Index into blocks of the next header that nextFileBlock inspects.
     */
    public int cursor;
    public String password;
    public Volume volume;
    public Unpacker unpacker;
    /**
     * Built once, after the first volume opens, and reset by each extractTo call. Because of that,
     * two extractions on one archive would overwrite each other's state.
     */
    public final DecryptingReader readContext;
    public SeekableInput inputStream;
    /**
     * File found by the iterator's hasNext and not yet returned by next.
     */
    public LocalFileHeader pendingFile;
    public SourceFactory sourceFactory;
    /**
     * Sum of packedSize over the file headers of the current volume, recomputed by open.
     */
    public long totalPackedSize = 0;
    public long readOffset = 0;

    @Override
    public final void close() throws IOException {
        SeekableInput input = this.inputStream;
        if (input != null) {
            input.close();
            this.inputStream = null;
        }
        Unpacker currentUnpacker = this.unpacker;
        if (currentUnpacker != null) {
            UnpackState state = currentUnpacker.state;
            if (state != null) {
                ReleasableResource resource = state.resource;
                if (resource != null) {
                    resource.release();
                    return;
                }
                return;
            }
            return;
        }
    }

    /**
     * Order matters. The new input is opened first, the old stream is closed, and only then is the
     * new one stored and parsed, from its current position up to length.
     */
    public final void open(Volume newVolume) throws IOException, UnknownBlockException, ArchiveFlagException, UnsupportedVersionException {
        this.volume = newVolume;
        SeekableInput input = newVolume.openInput();
        long length = newVolume.getLength();
        this.totalPackedSize = 0L;
        this.readOffset = 0L;
        // Runs after the new input is opened but before it is stored, so only the previous stream
        // is closed.
        close();
        this.inputStream = input;
        // Flag, version and unknown-block errors propagate. Any other exception is only logged, so
        // open returns with whatever blocks were parsed before the failure.
        try {
            readBlocks(length);
        } catch (ArchiveFlagException | UnsupportedVersionException | UnknownBlockException e) {
            log.exception(e);
            throw e;
        } catch (Exception e) {
            log.exception(e);
        }
        Iterator it = this.blocks.iterator();
        while (it.hasNext()) {
            ArchiveHeader block = (ArchiveHeader) it.next();
            // Any header that reports method 3 must be a LocalFileHeader, or the cast throws.
            if (block.getHeaderCode() == 3) {
                this.totalPackedSize = ((LocalFileHeader) block).packedSize + this.totalPackedSize;
            }
        }
    }

    /**
     * Opens the first volume from sourceFactory, passing null as the second argument. If that
     * throws, whatever was opened is closed and the error rethrown, so readContext exists only
     * when open returned normally.
     */
    public RarArchive(SourceFactory sourceFactory, String password) throws IOException, UnknownBlockException, ArchiveFlagException, UnsupportedVersionException {
        this.sourceFactory = sourceFactory;
        this.password = password;
        try {
            open(sourceFactory.createSource(this, null));
        } catch (IOException | ArchiveException e) {
            try {
                close();
            } catch (IOException closeFailure) {
                log.exception(closeFailure);
            }
            throw e;
        }
        this.readContext = new DecryptingReader(this);
    }

    /**
     * Decodes one file entry into output. The reader is reset and started on file before
     * runningSum is seeded, and markHeader must already be set by a parsed marker block, or this
     * throws NullPointerException.
     */
    public final void extractTo(LocalFileHeader file, FileOutputStream output) throws IOException, ArchiveException, RuntimeWrapException {
        DecryptingReader context = this.readContext;
        context.output = output;
        context.remaining = 0;
        context.crc = -1;
        context.runningSum = -1;
        context.currentBlock = null;
        context.startBlock(file);
        // Version 1 starts runningSum at 0; every other version starts it at -1.
        context.runningSum = this.markHeader.version == 1 ? 0 : -1;
        // Created on the first extraction and kept across entries and volumes.
        if (this.unpacker == null) {
            this.unpacker = new Unpacker(context);
        }
        if ((file.flags & 16) == 0) {
            // When flag bit 16 is clear, the entry gets a fresh 4194304-byte buffer and reset
            // tables. When it is set, the buffer and tables left by the previous extraction carry
            // over.
            this.unpacker.buffer = new byte[4194304];
            this.unpacker.bufferPos = 0;
            this.unpacker.initTables(false);
        }
        this.unpacker.remainingSize = file.unpackedSize;
        try {
            this.unpacker.unpackEntry(file.unpackVersion, (file.flags & 16) != 0);
            LocalFileHeader current = context.currentBlock;
            // Compare the checksum of the extracted data with the stored one
            long checksum = ~((current.flags & 2) == 0 ? context.runningSum : context.crc);
            // The check uses context.currentBlock, the header the reader holds at the end, rather
            // than file. Flag bit 2 selects crc over runningSum, and the complement of the chosen
            // value must equal the stored crc.
            if (checksum != current.crc) {
                throw new CorruptArchiveException();
            }
        } catch (Exception e) {
            UnpackState state = this.unpacker.state;
            if (state != null) {
                ReleasableResource resource = state.resource;
                if (resource != null) {
                    resource.release();
                }
            }
            if (e instanceof ArchiveException) {
                throw (ArchiveException) e;
            }
            throw new ArchiveException(e);
        }
    }

    /**
     * Each pass reads a 7-byte base header, dispatches on HeaderTypes.indexOf of its code, and
     * reads a type-specific number of extra bytes. Types whose next header is not adjacent then
     * seek to it explicitly.
     */
    public final void readBlocks(long length) throws IOException, UnknownBlockException, ArchiveFlagException, UnsupportedVersionException, CorruptArchiveException {
        this.markHeader = null;
        this.mainHeader = null;
        this.blocks.clear();
        this.cursor = 0;
        // Positions already jumped to, so that looping header chains are rejected
        HashSet visitedPositions = new HashSet();
        while (true) {
            byte[] baseData = allocateBuffer(7);
            long position = this.inputStream.getPosition();
            // Running out of input without an end block counts as a normal finish, not an error.
            if (position >= length) {
                return;
            }
            if (this.inputStream.readFully(baseData, 7) != 0) {
                ArchiveHeader header = new ArchiveHeader(baseData);
                header.position = position;
                int code = header.getHeaderCode();
                // Code 0 leaves the loop and ends in UnknownBlockException.
                if (code == 0) {
                    break;
                }
                int typeIndex = HeaderTypes.indexOf(code);
                // Main header: 6 extra bytes, or 7 when flag bit 512 is set. It is stored in
                // blocks and mainHeader before flag bit 128 aborts with ArchiveFlagException.
                if (typeIndex == 0) {
                    boolean hasExtra = (header.flags & 512) != 0;
                    int extraSize;
                    if (!hasExtra) {
                        extraSize = 6;
                    } else {
                        extraSize = 7;
                    }
                    byte[] archiveData = allocateBuffer(extraSize);
                    this.inputStream.readFully(archiveData, extraSize);
                    ChunkHeader archiveBlock = new ChunkHeader(header, archiveData);
                    this.blocks.add(archiveBlock);
                    this.mainHeader = archiveBlock;
                    boolean flagged = false;
                    if ((archiveBlock.flags & 128) != 0) {
                        flagged = true;
                    }
                    if (flagged) {
                        throw new ArchiveFlagException();
                    }
                } else if (typeIndex == 1) {
                    NamedChunk marker = new NamedChunk(header);
                    this.markHeader = marker;
                    // Rebuild the leading seven bytes to compare them with the known signatures
                    byte[] signature = new byte[7];
                    ByteUtils.writeShort(0, marker.headCrc, signature);
                    signature[2] = marker.headerType;
                    ByteUtils.writeShort(3, marker.flags, signature);
                    ByteUtils.writeShort(5, marker.headerSize, signature);
                    // The first form sets version 1; the seven-byte form sets version 2 when its last
                    // byte is 0 and 3 when it is 1.
                    if (signature[0] == 82) {
                        byte second = signature[1];
                        if (second == 69 && signature[2] == 126 && signature[3] == 94) {
                            marker.version = 1;
                        } else if (second == 97 && signature[2] == 114 && signature[3] == 33 && signature[4] == 26 && signature[5] == 7) {
                            byte last = signature[6];
                            if (last == 0) {
                                marker.version = 2;
                            } else if (last == 1) {
                                marker.version = 3;
                            }
                        }
                    }
                    int version = marker.version;
                    // Version 3 is reported as unsupported; any other unmatched version is treated as
                    // corrupt.
                    if (version != 1 && version != 2) {
                        if (this.markHeader.version == 3) {
                            log.error("Support for rar version 5 is not yet implemented!", null);
                            throw new UnsupportedVersionException();
                        }
                        throw new CorruptArchiveException();
                    }
                    // Only a marker matching version 1 or 2 reaches blocks.
                    this.blocks.add(this.markHeader);
                } else if (typeIndex == 3) {
                    // Extra-info block: 6 bytes, then a jump to position plus headerSize. Example:
                    // a block at 100 with headerSize 13 seeks to 113, and a later jump to 113
                    // again is rejected as a loop.
                    byte[] extraData = allocateBuffer(6);
                    this.inputStream.readFully(extraData, 6);
                    ArchiveHeader extraInfo = new ExtraInfoBlock(header, extraData);
                    this.blocks.add(extraInfo);
                    long next = extraInfo.position + extraInfo.headerSize;
                    if (visitedPositions.contains(next)) {
                        throw new CorruptArchiveException();
                    }
                    visitedPositions.add(next);
                    this.inputStream.seek(next);
                } else if (typeIndex != 4) {
                    if (typeIndex != 7) {
                        if (typeIndex != 9) {
                            // Every type not handled above reads 4 more bytes and is dispatched
                            // again on the extended block's code.
                            byte[] extendedData = allocateBuffer(4L);
                            this.inputStream.readFully(extendedData, 4);
                            ArchiveBlock extended = new ArchiveBlock(header, extendedData);
                            int extendedIndex = HeaderTypes.indexOf(extended.getHeaderCode());
                            if (extendedIndex == 2 || extendedIndex == 8) {
                                // File header: the rest of the header after the 7 + 4 bytes
                                // already read, then a skip over packedSize. Example: headerSize
                                // 50 at position 200 reads 39 bytes, and with packedSize 1000 the
                                // next header is at 1250. A headerSize below 11 goes negative and
                                // is rejected as corrupt.
                                byte[] fileData = allocateBuffer(extended.headerSize - 7 - 4);
                                this.inputStream.readFully(fileData, extended.headerSize - 7 - 4);
                                LocalFileHeader fileBlock = new LocalFileHeader(extended, fileData);
                                this.blocks.add(fileBlock);
                                long next = fileBlock.position + fileBlock.headerSize + fileBlock.packedSize;
                                if (visitedPositions.contains(next)) {
                                    throw new CorruptArchiveException();
                                }
                                visitedPositions.add(next);
                                this.inputStream.seek(next);
                            } else if (extendedIndex == 5) {
                                // 3 more bytes, then a dispatch on the computed subtype. Indexes
                                // 0, 1 and 2 read 10 bytes, the header remainder and 8 bytes
                                // respectively. Any other index stores nothing, and parsing
                                // resumes at the current position.
                                byte[] subData = allocateBuffer(3);
                                this.inputStream.readFully(subData, 3);
                                SubBlockHeader subBlock = new SubBlockHeader(extended, subData);
                                subBlock.dump();
                                int subIndex = HeaderTypes.indexOf(subBlock.computeSubtype());
                                if (subIndex != 0) {
                                    if (subIndex != 1) {
                                        if (subIndex == 2) {
                                            byte[] compactData = allocateBuffer(8);
                                            this.inputStream.readFully(compactData, 8);
                                            SubBlockHeader compactBlock = new FileTypeHeader(subBlock, compactData);
                                            compactBlock.dump();
                                            this.blocks.add(compactBlock);
                                        }
                                    } else {
                                        // Example: headerSize 30 leaves 30 - 7 - 4 - 3 = 16 body
                                        // bytes. A headerSize below 14 goes negative, and
                                        // allocateBuffer then throws.
                                        int bodySize = (subBlock.headerSize - 7) - 4;
                                        bodySize -= 3;
                                        byte[] bodyData = allocateBuffer(bodySize);
                                        this.inputStream.readFully(bodyData, bodySize);
                                        VariableSubBlock variableBlock = new VariableSubBlock(subBlock, bodyData);
                                        variableBlock.dump();
                                        this.blocks.add(variableBlock);
                                    }
                                } else {
                                    byte[] fixedData = allocateBuffer(10);
                                    this.inputStream.readFully(fixedData, 10);
                                    SubBlockHeader fixedBlock = new FixedSubBlock(subBlock, fixedData);
                                    fixedBlock.dump();
                                    this.blocks.add(fixedBlock);
                                }
                            } else if (extendedIndex != 6) {
                                log.error("Unknown Header", null);
                                throw new CorruptArchiveException();
                            } else {
                                // Secondary header: the body is read as for file headers and
                                // dataSize bytes are skipped, but the block is never added to
                                // blocks.
                                byte[] blockData = allocateBuffer(extended.headerSize - 7 - 4);
                                this.inputStream.readFully(blockData, extended.headerSize - 7 - 4);
                                SecondaryHeader dataBlock = new SecondaryHeader(extended, blockData);
                                long next = dataBlock.position + dataBlock.headerSize + dataBlock.dataSize;
                                if (visitedPositions.contains(next)) {
                                    throw new CorruptArchiveException();
                                }
                                visitedPositions.add(next);
                                this.inputStream.seek(next);
                            }
                        } else {
                            // End block: 4 extra bytes when flag bit 2 is set, plus 2 when bit 8
                            // is set, giving 0, 2, 4 or 6. Parsing stops after it even if input
                            // remains.
                            int extraSize = 4;
                            if ((header.flags & 2) == 0) {
                                extraSize = 0;
                            }
                            if ((header.flags & 8) != 0) {
                                extraSize += 2;
                            }
                            ExtendedHeader endBlock = null;
                            if (extraSize > 0) {
                                byte[] endData = allocateBuffer(extraSize);
                                this.inputStream.readFully(endData, extraSize);
                                endBlock = new ExtendedHeader(header, endData);
                            }
                            if (endBlock == null) {
                                endBlock = new ExtendedHeader(header, null);
                            }
                            this.blocks.add(endBlock);
                            return;
                        }
                    } else {
                        // 8 bytes with no seek, so the next header is read right after them.
                        byte[] tripleData = allocateBuffer(8);
                        this.inputStream.readFully(tripleData, 8);
                        ArchiveHeader tripleBlock = new TripleFieldHeader(header, tripleData);
                        this.blocks.add(tripleBlock);
                    }
                } else {
                    // 7 bytes with no seek, so the next header follows directly.
                    byte[] attributeData = allocateBuffer(7);
                    this.inputStream.readFully(attributeData, 7);
                    ArchiveHeader attributeBlock = new PrefixHeader(header, attributeData);
                    this.blocks.add(attributeBlock);
                }
            } else {
                // A base read that returns 0 ends parsing quietly, just like reaching length.
                return;
            }
        }
        // Reached only when a header code of 0 breaks the loop.
        log.error("unknown block header!", null);
        throw new UnknownBlockException();
    }

    /**
     * Guards every allocation driven by header values. A size below 0 or above 20971520 throws
     * CorruptArchiveException, so neither a negative computed length nor a huge one reaches new
     * byte[]. The bound also keeps the int cast exact.
     */
    public static byte[] allocateBuffer(long size) throws CorruptArchiveException {
        if (size < 0 || size > 20971520L) {
            throw new CorruptArchiveException();
        }
        return new byte[(int) size];
    }

    public final LocalFileHeader nextFileBlock() {
        // Size is read once per call; cursor keeps its value across calls and only readBlocks
        // and iterator reset it.
        int size = this.blocks.size();
        while (true) {
            int index = this.cursor;
            if (index >= size) {
                return null;
            }
            ArrayList list = this.blocks;
            this.cursor = index + 1;
            ArchiveHeader block = (ArchiveHeader) list.get(index);
            // Non-file headers are skipped. Once blocks is exhausted, this keeps returning null
            // until cursor is reset.
            if (block.getHeaderCode() == 3) {
                return (LocalFileHeader) block;
            }
        }
    }

    @Override // java.lang.Iterable
    public final Iterator<LocalFileHeader> iterator() {
        // Starts at the first header of the current volume, then shares the cursor with
        // nextFileBlock, so a direct call during the walk advances the same position.
        this.cursor = 0;
        this.pendingFile = null;
        return new Iterator() {

            @Override // java.util.Iterator
            public final boolean hasNext() {
                // Moves forward by one file only when no file is pending, so repeated calls do
                // not skip a file.
                if (RarArchive.this.pendingFile == null) {
                    RarArchive.this.pendingFile = RarArchive.this.nextFileBlock();
                }
                if (RarArchive.this.pendingFile != null) {
                    return true;
                }
                return false;
            }

            @Override // java.util.Iterator
            public final Object next() {
                // Returns and clears the file found by hasNext; without one it moves forward.
                LocalFileHeader file = RarArchive.this.pendingFile;
                if (file != null) {
                    RarArchive.this.pendingFile = null;
                    return file;
                }
                // With no pending file and no files left, this returns null rather than throwing
                // NoSuchElementException.
                return RarArchive.this.nextFileBlock();
            }
        };
    }
}
