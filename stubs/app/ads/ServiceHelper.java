// Stand-in for Play Core's service connection: on connect keeps the service interface, watches its
// binder for death and runs the tasks that waited for it; on disconnect drops the service.
package app.ads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceHelper implements ServiceConnection {
    public final ReviewServiceConnector connector;

    public ServiceHelper(ReviewServiceConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        connector.service = connector.callback.asInterface(binder);
        try {
            binder.linkToDeath(connector.deathRecipient, 0);
        } catch (RemoteException e) {
            connector.onBinderDied();
        }
        for (Object task : connector.pendingTasks) {
            connector.getHandler().post((Runnable) task);
        }
        connector.pendingTasks.clear();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        connector.service = null;
        connector.bound = false;
    }
}
