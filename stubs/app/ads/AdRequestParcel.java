// Stand-in for the ad SDK's request parcel sent to a loader.
package app.ads;

import java.util.List;

public final class AdRequestParcel {
    public final List<String> testDeviceIds;

    public AdRequestParcel(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
