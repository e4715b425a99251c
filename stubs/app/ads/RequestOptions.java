// Stand-in for the ad SDK's AdRequest.Builder for native requests (test devices).
package app.ads;

import java.util.ArrayList;
import java.util.List;

public final class RequestOptions {
    public final List<String> testDeviceIds = new ArrayList<>();
}
