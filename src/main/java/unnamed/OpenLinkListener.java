package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class OpenLinkListener implements View.OnClickListener {
    public final Activity activity;
    public final ValueHolder adRandom;

    /**
     * The lazy value must be a JSONObject, or the click throws ClassCastException.
     */
    public OpenLinkListener(Activity activity, SynchronizedLazy lazy) {
        this.activity = activity;
        this.adRandom = lazy;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity adPlaceHolder = this.activity;
        ValueHolder adPlaceHolder2 = this.adRandom;
        Intrinsics.checkNotNullParameter(adPlaceHolder, "$this_adPlaceHolder");
        Intrinsics.checkNotNullParameter(adPlaceHolder2, "$adRandom$delegate");
        try {
            Object value = adPlaceHolder2.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "adPlaceHolder$lambda-1(...)");
            String strOptString = ((JSONObject) value).optString("l");
            Intrinsics.checkNotNullExpressionValue(strOptString, "optString(\"l\")");
            Uri uri = Uri.parse(strOptString);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            adPlaceHolder.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
        }
    }
}
