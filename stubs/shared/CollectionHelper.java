// Stand-in for the crash reporter's data collection arbiter: the stored collection setting, the
// manifest's setting and a task that completes once collection is on.
package shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.ads.TaskCallback;

public class CollectionHelper {
    static final String KEY = "firebase_crashlytics_collection_enabled";
    public final Object app;
    public final Object preferences;
    public final Object taskLock = new Object();
    public Object task = new TaskCallback();
    public boolean taskResolved;
    public boolean fromManifest;
    public Boolean collectionEnabled;

    public CollectionHelper(ComponentRegistry registry) {
        app = registry;
        SharedPreferences prefs = registry.applicationContext.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        preferences = prefs;
        // A stored choice wins over the manifest's setting.
        if (prefs.contains(KEY)) {
            collectionEnabled = prefs.getBoolean(KEY, true);
        } else {
            collectionEnabled = readManifestSetting(registry.applicationContext);
            fromManifest = collectionEnabled != null;
        }
    }

    /** The manifest's meta-data value, or null when it sets none. */
    public Boolean readManifestSetting(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey(KEY)) {
                return info.metaData.getBoolean(KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Without an explicit setting collection is on by default. */
    public synchronized boolean isDataCollectionEnabled() {
        return collectionEnabled == null || collectionEnabled;
    }
}
