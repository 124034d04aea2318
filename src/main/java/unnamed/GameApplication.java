package unnamed;

import android.app.Application;

/**
 * Android Application subclass with no overrides of its own.
 */
public class GameApplication extends Application {
}
