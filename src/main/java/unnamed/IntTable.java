package unnamed;

public final class IntTable extends CodecState {

    /**
     * Buffer size depends on type: 60, 299, 17, 28, or 20 for any other value.
     */
    public IntTable(int type) {
        switch (type) {
            case 1: {
                buffer = new int[60];
            } break;
            case 2: {
                buffer = new int[299];
            } break;
            case 3: {
                buffer = new int[17];
            } break;
            case 4: {
                buffer = new int[28];
            } break;
            default: {
                buffer = new int[20];
            } break;
        }
    }
}
