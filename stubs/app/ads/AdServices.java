// Stand-in for the ad-measurement SDK's service holder. component is the application context the
// SDK was activated with; the session code checks it is set before posting work.
package app.ads;

public final class AdServices {
    public static final AdServices instance = new AdServices();
    public Object component;
}
