// Stand-in for Play Core's binder death recipient: a death is handed to the connector's own
// thread, where the service is dropped and every task waiting on it is failed.
package app.ads;

import android.os.IBinder;

public final class BinderDeathRunnable implements IBinder.DeathRecipient, Runnable {
    public final int kind;
    public final ReviewServiceConnector connector;

    public BinderDeathRunnable(int kind, ReviewServiceConnector connector) {
        this.kind = kind;
        this.connector = connector;
    }

    @Override
    public void binderDied() {
        connector.getHandler().post(this);
    }

    @Override
    public void run() {
        connector.service = null;
        connector.bound = false;
        connector.onBinderDied();
    }
}
