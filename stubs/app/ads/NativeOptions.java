// Stand-in for the ad SDK's native ad options; the stand-in uses the defaults.
package app.ads;

public final class NativeOptions {
}
