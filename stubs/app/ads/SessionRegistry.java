// Stand-in for the ad-measurement SDK's session registry: every created session, and those started.
package app.ads;

import java.util.ArrayList;

public final class SessionRegistry {
    public static final SessionRegistry instance = new SessionRegistry();
    public final ArrayList allSessions = new ArrayList();
    public final ArrayList activeSessions = new ArrayList();
}
