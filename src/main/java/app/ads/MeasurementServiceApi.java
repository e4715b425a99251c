/*
 * Binder interface (it extends IInterface) for a measurement service. It clears data, manages
 * sessions, logs events, reads and writes user and conditional properties, and applies consent
 * settings. Every call can fail with RemoteException, and most identify the app through an
 * AppInfoParcel.
 */
package app.ads;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementServiceApi extends IInterface {
    void clearData(AppInfoParcel appInfo) throws RemoteException;

    void endSession(AppInfoParcel appInfo) throws RemoteException;

    byte[] getEventBytes(EventData event, String str) throws RemoteException;

    String getAppInstanceId(AppInfoParcel appInfo) throws RemoteException;

    /**
     * This method and getUserProperties name their scope with three strings instead of an
     * AppInfoParcel.
     */
    List getConditionalProperties(String str, String str2, String str3) throws RemoteException;

    List getConditionalUserProperties(String str, String str2, AppInfoParcel appInfo) throws RemoteException;

    List getFilteredUserProperties(String str, String str2, boolean z, AppInfoParcel appInfo) throws RemoteException;

    List getUserProperties(String str, String str2, String str3, boolean z) throws RemoteException;

    void logEvent(EventData event, AppInfoParcel appInfo) throws RemoteException;

    void logMeasurementEvent(long j, String str, String str2, String str3) throws RemoteException;

    void resetSession(AppInfoParcel appInfo) throws RemoteException;

    void setConditionalProperty(ConditionalProperty property, AppInfoParcel appInfo) throws RemoteException;

    void setConsentSettings(Bundle bundle, AppInfoParcel appInfo) throws RemoteException;

    void setUserProperty(UserAttribute attribute, AppInfoParcel appInfo) throws RemoteException;

    void startSession(AppInfoParcel appInfo) throws RemoteException;
}
