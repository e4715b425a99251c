/*
 * Casts fragment according to code and hides that fragment's loading panel; any other code does
 * nothing.
 */
package app.ads;

import android.view.View;

/**
 * Posted after a list is filled: hides the loading panel. 0: CategoryFragment, 1: DownloadsFragment.
 */
public final class DelayedAction implements Runnable {
    public final int code;
    public final Object fragment;

    public DelayedAction(int code, Object fragment) {
        this.code = code;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The two fragments reach the same loading slot through different aliases of
        // CategoryBinding's overlay: rootLayout and includedLayout.
        if (code == 0) {
            ((LoadingBinding) ((CategoryFragment) fragment).binding.rootLayout).loadingLayout.setVisibility(View.GONE);
        } else if (code == 1) {
            ((LoadingBinding) ((DownloadsFragment) fragment).binding.includedLayout).loadingLayout.setVisibility(View.GONE);
        }
    }
}
