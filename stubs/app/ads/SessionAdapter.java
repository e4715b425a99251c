// Stand-in for the ad-measurement SDK's session state publisher: sends a session's events to the
// measurement script in its ad's WebView through the ScriptBridge.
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
        if (date != null) {
            ScriptBridge.instance.invoke(getView(), "setLastActivity", date.getTime());
        }
    }

    public void start(AdSession session, Object config) {
        ScriptBridge.instance.invoke(getView(), "startSession", sessionId, String.valueOf(config));
    }

    // The session no longer holds its ad's view once released.
    public void release() {
        view = null;
    }
}
