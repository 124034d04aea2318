/*
 * Click listener that opens the link stored under key "l" of a lazily obtained JSON object in
 * whatever app handles a VIEW intent.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class OpenLinkListener implements View.OnClickListener {
    public final Activity activity;
    public final ValueHolder adRandom;

    public OpenLinkListener(Activity activity, SynchronizedLazy lazy) {
        this.activity = activity;
        this.adRandom = lazy;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.activity, "$this_adPlaceHolder");
        Intrinsics.checkNotNullParameter(this.adRandom, "$adRandom$delegate");
        try {
            // The lazy value is obtained at click time and must be a JSONObject; a missing "l"
            // gives an empty string, which is still passed to the intent.
            Object value = this.adRandom.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "adPlaceHolder$lambda-1(...)");
            String link = ((JSONObject) value).optString("l");
            Intrinsics.checkNotNullExpressionValue(link, "optString(\"l\")");
            // startActivity throws ActivityNotFoundException when no app handles the URI, and the
            // catch makes that click do nothing.
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException unused) {
        }
    }
}
