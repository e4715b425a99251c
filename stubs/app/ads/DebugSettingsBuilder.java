// Stand-in for the consent SDK's ConsentDebugSettings.Builder.
package app.ads;

import android.content.Context;

public final class DebugSettingsBuilder {
    public DebugSettingsBuilder(Context context) {
    }

    public DebugSettings build() {
        return new DebugSettings();
    }
}
