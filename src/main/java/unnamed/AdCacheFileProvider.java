/*
 * A zero-argument function that, when invoked, builds the File for ads.json inside an "ad" folder
 * under the activity's cache directory.
 */
package unnamed;

import android.app.Activity;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdCacheFileProvider extends Lambda implements Function0 {
    public final Activity activity;

    public AdCacheFileProvider(Activity activity) {
        super(0);
        this.activity = activity;

    }

    @Override
    public final Object invoke() {
        // Only the path is built here; nothing is created, checked or read.
        return new File(new File(this.activity.getCacheDir(), "ad"), "ads.json");
    }
}
