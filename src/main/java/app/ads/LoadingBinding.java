/*
 * Holds the loading panel's one RelativeLayout as a final field, set once by the constructor.
 */
package app.ads;

import android.widget.RelativeLayout;

/**
 * The fragments' loading panel.
 */
public final class LoadingBinding {
    public final RelativeLayout loadingLayout;

    public LoadingBinding(RelativeLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }
}
