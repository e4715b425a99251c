// Stand-in for the ad SDK's parcel of the request configuration.
package app.ads;

public final class RequestSettingsParcel {
    public final int childDirectedTag, underAgeTag;

    public RequestSettingsParcel(RequestSettings settings) {
        childDirectedTag = settings.childDirectedTag;
        underAgeTag = settings.underAgeTag;
    }
}
