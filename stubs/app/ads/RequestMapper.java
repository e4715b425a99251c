// Stand-in for the ad SDK's mapping of a request to its parcel.
package app.ads;

import android.content.Context;

public final class RequestMapper {
    public static AdRequestParcel toParcel(Context context, NativeRequest request) {
        return new AdRequestParcel(request.options.testDeviceIds);
    }
}
