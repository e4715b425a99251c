/*
 * Keeps the state for one binding to a review service: the bind intent, pending tasks, the bound
 * service interface and the task callbacks to fail if the binder dies. getHandler lazily creates
 * one background HandlerThread per service name, shared by all instances through the static map,
 * and onBinderDied fails and then clears every registered death callback while holding lock.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.Process;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Connector for binding to the Play In-App Review service.
 */
public final class ReviewServiceConnector {
    // Handlers keyed by service name, each running on its own thread.
    public static final HashMap handlers = new HashMap();

    public final Context context;

    public final WeakReference callbackRef;

    public final ServiceCallback callback;

    public final Intent bindIntent;

    // Service name, also used as the handler thread name.
    public final String serviceName;

    public final ArrayList pendingTasks = new ArrayList();

    public ServiceHelper connection;

    public IInterface service;

    public boolean bound;

    // Tasks that are failed when the binder dies.
    public final HashSet deathCallbacks = new HashSet();

    public final Object lock = new Object();
    public final BinderDeathRunnable deathRecipient = new BinderDeathRunnable(1, this);

    public final AtomicInteger bindAttempts = new AtomicInteger(0);

    public ReviewServiceConnector(Context context, ServiceCallback callback, Intent bindIntent) {
        this.context = context;
        // Starts as a weak reference to null.
        this.callbackRef = new WeakReference(null);
        this.callback = callback;

        // Fixed regardless of the intent passed in, so every instance shares one handler thread.
        this.serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.bindIntent = bindIntent;
    }

    public final Handler getHandler() {
        synchronized (handlers) {
            // Locking the static map stops two callers from starting two threads for the same
            // name.
            if (!handlers.containsKey(serviceName)) {
                HandlerThread thread = new HandlerThread(serviceName, Process.THREAD_PRIORITY_BACKGROUND);
                // The thread must be started before getLooper, which waits until its looper
                // exists.
                thread.start();
                handlers.put(serviceName, new Handler(thread.getLooper()));
            }

            return (Handler) handlers.get(serviceName);
        }
    }

    public final void onBinderDied() {
        synchronized (lock) {
            Iterator callbackIterator = deathCallbacks.iterator();

            while (callbackIterator.hasNext()) {
                TaskCallback taskCallback = (TaskCallback) callbackIterator.next();
                // Each callback receives a RemoteException whose message is the service name
                // followed by " : Binder has died."
                taskCallback.setException(new RemoteException(
                        String.valueOf(serviceName).concat(" : Binder has died.")));
            }

            // Clearing afterwards stops a later binder death from failing the same tasks again.
            deathCallbacks.clear();
        }
    }
}
