/*
 * Carries an instance and an event to whichever thread runs it, then hands them to one of two
 * static p0 methods chosen by type.
 */
package unnamed;

public final class EventDispatchTask implements Runnable {
    public final com.adivery.sdk.p0 mInstance;
    public final String mEvent;
    public final int mType;

    public EventDispatchTask(com.adivery.sdk.p0 instance, String event, int type) {
        mType = type;
        mInstance = instance;
        mEvent = event;
    }

    /**
     * Type 0 calls p0.b with the event; any other type calls p0.a.
     */
    @Override public void run() {
        switch (mType) {
            case 0: {
                com.adivery.sdk.p0.b(mInstance, mEvent);
                return;
            }
            // Every type other than 0, not only 1, takes this branch.
            default: {
                com.adivery.sdk.p0.a(mInstance, mEvent);
                return;
            }
        }
    }
}
