// Stand-in for the ad-measurement SDK's last-activity clock: when the user was last seen active
// (null until then).
package app.ads;

import java.util.Date;

public final class ActivityClock {
    public static final ActivityClock instance = new ActivityClock();
    public Date lastActivity;
}
