package central;

import android.app.Application;
import android.content.Context;

/** The process's one holder of the Application, set by {@link CentralManager#init}. */
public final class AppContext {

    /**
     * Volatile so a value set on one thread is seen by the others. It stays null until init runs.
     */
    private static volatile Application application;

    private AppContext() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
