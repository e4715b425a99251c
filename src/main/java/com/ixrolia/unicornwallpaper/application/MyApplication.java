/*
 * Sets up the app at start-up. After the base class runs, it initializes AppConstants and then the
 * ComponentRegistry, and looks up the CrashReporter. It then turns crash data collection on, saves
 * that choice, and settles the helper's pending task to match. Last, it sets StrictMode policies
 * for the VM and the main thread.
 */
package com.ixrolia.unicornwallpaper.application;

import app.ads.AppConstants;
import shared.CollectionHelper;
import shared.ComponentRegistry;
import shared.CrashReporter;
import shared.CrashlyticsController;
import app.ads.TaskCallback;

import android.content.SharedPreferences;
import android.os.StrictMode;

import com.ixrolia.adsmanager.application.WCApplication;

public class MyApplication extends WCApplication {

    static {
        new MyApplication();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppConstants.initialize(this);
        ComponentRegistry.initialize(this);
        CrashReporter crashReporter = (CrashReporter) ComponentRegistry.getInstance().get(CrashReporter.class);
        if (crashReporter == null) {
            // The registry returns null when no CrashReporter is registered, so start-up stops
            // here instead of failing later on the controller field.
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        // Turn crash data collection on and persist the choice
        CrashlyticsController controller = crashReporter.controller;
        Boolean enabled = Boolean.TRUE;
        CollectionHelper collectionHelper = controller.collectionHelper;
        synchronized (collectionHelper) {
            // enabled is fixed to TRUE, so every enabled != null test passes: the manifest is no
            // longer the source, the manifest read is skipped and the key is written as true.
            if (enabled != null) {
                collectionHelper.fromManifest = false;
            }
            Boolean collectionEnabled;
            if (enabled != null) {
                collectionEnabled = enabled;
            } else {
                ComponentRegistry registry = (ComponentRegistry) collectionHelper.app;
                registry.checkNotDeleted();
                collectionEnabled = collectionHelper.readManifestSetting(registry.applicationContext);
            }
            collectionHelper.collectionEnabled = collectionEnabled;
            SharedPreferences.Editor editor = ((SharedPreferences) collectionHelper.preferences).edit();
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            editor.apply();
            // taskLock guards task and taskResolved. With collection on, an unresolved task is
            // completed once so anything waiting on it can go on. With collection off, a resolved
            // task is replaced by a new pending one.
            synchronized (collectionHelper.taskLock) {
                if (collectionHelper.isDataCollectionEnabled()) {
                    if (!collectionHelper.taskResolved) {
                        ((TaskCallback) collectionHelper.task).complete(null);
                        collectionHelper.taskResolved = true;
                    }
                } else if (collectionHelper.taskResolved) {
                    collectionHelper.task = new TaskCallback();
                    collectionHelper.taskResolved = false;
                }
            }
        }
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());

        // permitAll lets the main thread do disk and network work without StrictMode penalties.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .permitAll()
                .build());
    }
}
