/*
 * Built from an ArchiveBlock plus the raw sub-block bytes, it keeps two type bytes and a level.
 * computeSubtype maps the bits to one subtype number, which dump logs and the copy constructor
 * uses. A copy therefore holds only the lowest subtype bit, whatever else the source had set.
 */
package unnamed;

/**
 * A sub-block header: the subtype bits and level that follow the block header.
 */
public class SubBlockHeader extends ArchiveBlock {
	public static final Logger LOG = LoggerFactory
			.getLogger(SubBlockHeader.class);

	public final short typeBits;

	public byte level;

	/**
	 * Needs at least three bytes: bytes 0 and 1 become typeBits and byte 2 is the flags value.
	 * Since level starts at 0, OR-ing leaves it equal to that byte.
	 */
	public SubBlockHeader(ArchiveBlock block, byte[] data) {
		super(block);
		typeBits = ByteUtils.readShort(data, 0);
		final byte flags = data[2];
		level |= flags;
	}

	@Override
	public void dump() {
		// The common header fields go to the ArchiveHeader and ArchiveBlock loggers, and the
		// sub-block fields go to this class's own logger.
		String msg = "HeaderType: " + BlockTypes.headerTypeName(getHeaderCode());
		msg += "\nHeadCRC: " + Integer.toHexString(headCrc);
		msg += "\nFlags: " + Integer.toHexString(flags);
		msg += "\nHeaderSize: " + (int) headerSize;
		msg += "\nPosition in file: " + position;
		ArchiveHeader.LOG.debug(msg);
		msg = "DataSize: " + dataSize + " packSize: " + packSize;
		ArchiveBlock.LOG.debug(msg);

		// The subtype name is logged rather than the raw bits, so bits set beside the lowest
		// subtype do not appear in the output.
		msg = "subtype: " + BlockTypes.subtypeName(computeSubtype());
		LOG.debug(msg);
		msg = "level: " + level;
		LOG.debug(msg);
	}

	/**
	 * Returns the first subtype (1 to 6) set in the type bits, or 0 if none is set.
	 */
	public final int computeSubtype() {
		// The checks run in order from 1 to 6, so if several subtype bits are set, the lowest one
		// wins.
		int subType = 0;
		if (BlockTypes.isSubtype(1, typeBits)) {
			subType = 1;
		} else if (BlockTypes.isSubtype(2, typeBits)) {
			subType = 2;
		} else if (BlockTypes.isSubtype(3, typeBits)) {
			subType = 3;
		} else if (BlockTypes.isSubtype(4, typeBits)) {
			subType = 4;
		} else if (BlockTypes.isSubtype(5, typeBits)) {
			subType = 5;
		} else if (BlockTypes.isSubtype(6, typeBits)) {
			subType = 6;
		}

		return subType;
	}

	/**
	 * typeBits is rebuilt from the source's first matching subtype, not copied from its typeBits
	 * field.
	 */
	public SubBlockHeader(SubBlockHeader header) {
		super(header);
		this.typeBits = BlockTypes.toSubtypeBits(header.computeSubtype());
		this.level = header.level;
	}
}
