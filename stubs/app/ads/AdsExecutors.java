// Stand-in for the ad SDK's start-up executors.
package app.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdsExecutors {
    public static final ExecutorService background = AdExecutors.background;
    public static final ExecutorService lightweight = Executors.newSingleThreadExecutor();
}
