// Stand-in for the ad-measurement SDK's bridge to its measurement script in an ad's view. The
// measurement service is not rebuilt, so the calls go nowhere.
package app.ads;

import android.view.View;

public final class ScriptBridge {
    public static final ScriptBridge instance = new ScriptBridge();

    public void invoke(View view, String method, Object... args) {
    }
}
