// Stand-in for the ad-measurement SDK's script bridge: calls a method of the measurement script
// (omidBridge) in an ad's WebView. Views that are not WebViews (or none) get nothing.
package app.ads;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public final class ScriptBridge {
    public static final ScriptBridge instance = new ScriptBridge();

    public void invoke(View view, String method, Object... args) {
        if (!(view instanceof WebView)) {
            return;
        }
        StringBuilder call = new StringBuilder("if(window.omidBridge!==undefined){omidBridge.").append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                call.append(',');
            }
            Object arg = args[i];
            call.append(arg instanceof Number || arg instanceof Boolean ? String.valueOf(arg) : JSONObject.quote(String.valueOf(arg)));
        }
        ((WebView) view).evaluateJavascript(call.append(")}").toString(), null);
    }
}
