package unnamed;

/**
 * An archive file header
 */
public final class FileTypeHeader extends SubBlockHeader {
    /**
     * Class logger
     */
    public static final Logger LOG = LoggerFactory.getLogger(FileTypeHeader.class);

    /**
     * Creator name
     */
    public int creator;

    /**
     * Filetype
     */
    public int fileType;

    /**
     * Builds the header
     *
     * @param parent main header
     * @param data   block header data
     */
    public FileTypeHeader(SubBlockHeader parent, byte[] data) {
        super(parent);

        // read values
        fileType = ByteUtils.readInt(data, 0);
        // creator follows fileType at offset 4, so data must reach past offset 4.
        creator = ByteUtils.readInt(data, 4);
    }

    /**
     * Dump data
     */
    @Override
    public final void dump() {
        // Parent fields are logged first, then this header's own two values.
        super.dump();

        LOG.debug("filetype: " + fileType);
        LOG.debug("creator :" + creator);
    }
}
