/*
 * Maps the small header and subtype codes to RAR type bytes, subtype bits and names by table
 * lookup.
 */
package unnamed;

/**
 * Codes of the RAR header types and sub-block subtypes, and the order of the walk states.
 * Header code n (1 to 10) stands for the type byte 0x71 + n: 1 mark, 2 main, 3 file, 4 comment,
 * 5 AV, 6 sub, 7 protect, 8 sign, 9 new sub, 10 end of archive.
 * Subtype code n (1 to 6) stands for a sub-block type: 1 Unix owner, 2 OS/2 extended attributes,
 * 3 Mac info, 4 BeOS extended attributes, 5 NT ACL, 6 stream, numbered so that
 * HeaderTypes.indexOf gives the branch RarArchive.readBlocks reads each with.
 */
public final class BlockTypes {
    /**
     * Index 0 is empty, so code 0 names nothing; a code above 10 is out of range and throws.
     */
    private static final String[] HEADER_NAMES = {"", "MarkHeader", "MainHeader", "FileHeader", "CommHeader",
            "AvHeader", "SubHeader", "ProtectHeader", "SignHeader", "NewSubHeader", "EndArcHeader"};
    private static final int[] SUBTYPE_BITS = {0, 0x101, 0x100, 0x102, 0x103, 0x104, 0x105};
    private static final String[] SUBTYPE_NAMES = {"", "UO_HEAD", "EA_HEAD", "MAC_HEAD", "BEEA_HEAD",
            "NTACL_HEAD", "STREAM_HEAD"};

    public static boolean matches(int code, byte headerType) {
        // Code 0 never matches, not even a type byte of 0.
        return code != 0 && headerType == toByte(code);
    }

    public static byte toByte(int code) {
        // For example, code 3 gives 0x71 + 3 = 0x74, and code 0 gives 0.
        return code == 0 ? 0 : (byte) (0x71 + code);
    }

    public static String headerTypeName(int code) {
        return HEADER_NAMES[code];
    }

    public static boolean isSubtype(int code, short typeBits) {
        // Code 0 holds 0, so it matches typeBits of 0.
        return SUBTYPE_BITS[code] == typeBits;
    }

    public static short toSubtypeBits(int code) {
        return (short) SUBTYPE_BITS[code];
    }

    public static String subtypeName(int code) {
        return SUBTYPE_NAMES[code];
    }

    /**
     * The order a state or direction code stands for: code 1 is first (0).
     */
    public static int ordinal(int code) {
        // For example, code 1 gives 0 and code 3 gives 2.
        return code - 1;
    }
}
