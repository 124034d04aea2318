/*
 * Subclass of CodecState whose constructor sizes the inherited symbols array from a type code.
 */
package unnamed;

public final class IntTable extends CodecState {

    /**
     * Symbol buffer size depends on type: 60, 299, 17, 28, or 20 for any other value.
     */
    public IntTable(int type) {
        switch (type) {
            case 1: {
                symbols = new int[60];
            } break;
            case 2: {
                symbols = new int[299];
            } break;
            case 3: {
                symbols = new int[17];
            } break;
            case 4: {
                symbols = new int[28];
            } break;
            // Any type outside 1 to 4, including 0 and negative values, gets 20 slots.
            default: {
                symbols = new int[20];
            } break;
        }
    }
}
