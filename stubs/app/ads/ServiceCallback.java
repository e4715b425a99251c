// Stand-in for Play Core's binder-to-interface converter: turns the bound service's binder into
// its interface.
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface ServiceCallback {
    IInterface asInterface(IBinder binder);
}
