/*
 * Captures a context, two strings, an o reporter and a number, and when the x2 callback fires
 * passes them all with its argument to b0.a.
 */
package unnamed;

import android.content.Context;

public final class AdRequestCallback implements com.adivery.sdk.x2 {
    public final Context context;
    public final String firstValue;
    public final String secondValue;
    public final com.adivery.sdk.o diagnosticReporter;
    public final int number;

    public AdRequestCallback(Context context, com.adivery.sdk.o diagnosticReporter, String firstValue, String secondValue, int number) {
        this.context = context;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.diagnosticReporter = diagnosticReporter;
        this.number = number;
    }

    @Override
    public final Object a_4(Object obj) {
        // The argument is cast to Void, so any non-null value of another type throws
        // ClassCastException.
        return com.adivery.sdk.b0.a(this.context, this.firstValue, this.secondValue, this.diagnosticReporter, this.number, (Void) obj);
    }
}
