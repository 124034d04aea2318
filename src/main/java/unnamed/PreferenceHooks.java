/*
 * Replaces a private listener field of PreferenceManager through reflection with a dynamic proxy,
 * so preference tree clicks reach the callback's host activity.
 */
package unnamed;

import android.app.Fragment;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class PreferenceHooks {
    public static final int FLAG_NONE = 0x0;

    public interface TreeClickCallback {}

    // Uses reflection and a proxy to swap in our own listener for preference tree clicks.
    // Reflection failures are ignored.
    public static void setTreeClickListener(PreferenceManager manager, TreeClickCallback listener) {
        try {
            Field field = PreferenceManager.class.getDeclaredField("mOnPreferenceTreeClickListener");
            field.setAccessible(true);

            Object proxy = null;
            // A null listener leaves proxy null, so the field is cleared rather than replaced.
            if (listener != null) {
                proxy = Proxy.newProxyInstance(
                    field.getType().getClassLoader(),
                    new Class[] { field.getType() },
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxyObj, Method m, Object[] args) {
                            // Only onPreferenceTreeClick is handled; a call to any other method of
                            // the listener interface returns null.
                            if (m.getName().equals("onPreferenceTreeClick")) {
                                TreeClickCallback cb = listener;
                                PreferenceScreen screen = (PreferenceScreen) args[0];
                                Preference pref = (Preference) args[1];
                                // The callback is cast to ClickHost; the click returns
                                // handleClick's result only when its activity is a ClickAction,
                                // and false otherwise.
                                ClickHost cb2 = (ClickHost) cb;
                                if (cb2.getActivity() instanceof ClickHost.ClickAction) {
                                    return ((ClickHost.ClickAction) cb2.getActivity()).handleClick();
                                }
                                return false;
                            }
                            return null;
                        }
                    });
            }

            field.set(manager, proxy);
        } catch (Exception e) {
            // ignored
        }
    }
}
