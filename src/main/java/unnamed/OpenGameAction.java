/*
 * A function bound to a NativeAdActivity that starts GameActivity with that activity's intent
 * extras, finishes the ad activity and returns Unit. The argument is ignored.
 */
package unnamed;

import android.content.Intent;

import com.veldeza.games.GameActivity;
import com.veldeza.games.NativeAdActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OpenGameAction extends BoundFunctionReference implements Function1 {
    public OpenGameAction(Object obj) {
        super(obj);
    }

    @Override
    public final Object invoke(Object obj) {

        // The bound receiver must be a NativeAdActivity, or the cast throws.
        NativeAdActivity receiver = (NativeAdActivity) this.receiver;

        Intent intent = new Intent(receiver, GameActivity.class);
        intent.putExtras(receiver.getIntent());
        receiver.startActivity(intent);
        receiver.finish();
        return Unit.INSTANCE;
    }
}
