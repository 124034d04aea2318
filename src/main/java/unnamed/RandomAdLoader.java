/*
 * Reads the cached JSON array through the lazily supplied file and returns one entry chosen at
 * random.
 */
package unnamed;

import java.io.File;
import java.util.Random;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;

public final class RandomAdLoader extends Lambda implements Function0 {
    public final ValueHolder<File> cacheFile;

    public RandomAdLoader(SynchronizedLazy lazy) {
        super(0);
        this.cacheFile = lazy;

    }

    @Override
    public final Object invoke() {
        try {
            JSONArray jSONArray = new JSONArray(ByteUtils.decodeString(this.cacheFile.getValue()));
            // An empty array makes nextInt throw IllegalArgumentException. optJSONObject gives
            // null for an entry that is not an object.
            return jSONArray.optJSONObject(new Random().nextInt(jSONArray.length()));
        } catch (Throwable thrown) {
            // Read and parse failures propagate as they are, not wrapped.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
