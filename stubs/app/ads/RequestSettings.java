// Stand-in for the ad SDK's RequestConfiguration: -1 means a tag is unspecified.
package app.ads;

public final class RequestSettings {
    public int childDirectedTag = -1, underAgeTag = -1;
}
