// Stand-in for the Firebase app and its component registry: one per application, holding the
// crash reporter component.
package shared;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry {
    private static ComponentRegistry instance;
    public final Context applicationContext;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private ComponentRegistry(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        components.put(CrashReporter.class, new CrashReporter(this));
    }

    /** Sets up the registry of this application; a second call for the same one keeps it. */
    public static synchronized ComponentRegistry initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.applicationContext != app) {
            instance = new ComponentRegistry(app);
        }
        return instance;
    }

    public static synchronized ComponentRegistry getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public Object get(Class<?> type) {
        return components.get(type);
    }

    /** A registry here is never deleted, so this always passes. */
    public void checkNotDeleted() {
    }
}
