// Stand-in for Play Core's service connection: keeps the connected service, has its binder's death
// reported to the connector's death recipient, and drops the service on disconnect.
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
            connector.deathRecipient.binderDied();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        connector.service = null;
    }
}
