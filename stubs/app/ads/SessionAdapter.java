// Stand-in for the ad-measurement SDK's session state publisher: a session's ad view and id, what
// it was last told, and the view dropped on release.
package app.ads;

import android.view.View;

import java.util.Date;
import java.util.UUID;

public class SessionAdapter {
    public final String sessionId = UUID.randomUUID().toString();
    public View view;
    public Date lastActivity;

    public SessionAdapter(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void updateTimestamp(Date date) {
        lastActivity = date;
    }

    public void start(AdSession session, Object config) {
        ScriptBridge.instance.invoke(view, "startSession", sessionId, config);
    }

    public void release() {
        view = null;
    }
}
