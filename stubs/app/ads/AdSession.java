// Stand-in for the ad-measurement SDK's ad session: its state publisher (adapter), configuration,
// registered views and start/finish flags. A new session joins the registry's list of all sessions.
package app.ads;

import java.util.ArrayList;

public final class AdSession {
    public SessionAdapter adapter;
    public final Object config;
    public final ArrayList pendingItems = new ArrayList();
    public final Tracker tracker = new Tracker(2);
    public boolean started;
    public boolean finished;

    public AdSession(SessionAdapter adapter, Object config) {
        this.adapter = adapter;
        this.config = config;
        SessionRegistry.instance.allSessions.add(this);
    }
}
