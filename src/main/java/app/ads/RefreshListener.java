package app.ads;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the downloads grid: reloads it.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DownloadsFragment fragment;

    public RefreshListener(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadWallpapers();
    }
}
