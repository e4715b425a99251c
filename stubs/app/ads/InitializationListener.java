// Stand-in for the ad SDK's OnInitializationCompleteListener.
package app.ads;

public interface InitializationListener {
    void onInitializationComplete(InitializationStatus status);
}
