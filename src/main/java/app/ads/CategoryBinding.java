package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrolia.unicornwallpaper.R;

/**
 * One binding for the fragments' layout and for its error panel; the fragments name each slot
 * differently, so every slot is held under all its names.
 * Outer: overlay = the loading panel's LoadingBinding, primary = the SwipeRefreshLayout,
 * body = the RecyclerView, retry = the error panel's CategoryBinding.
 * Error panel: overlay = the panel, primary = title, body = message, retry = the button,
 * animation = the LottieAnimationView.
 */
public final class CategoryBinding {
    public final View root;
    public final Object includedLayout, rootLayout, overlay;
    public final Object swipeRefresh, headerView, primary;
    public final Object recyclerView, bodyView, body;
    public final Object child, actionView, retry;
    public final Object animationView, animation;

    public CategoryBinding(View root, Object overlay, Object primary, Object body, Object retry, Object animation) {
        this.root = root;
        this.includedLayout = this.rootLayout = this.overlay = overlay;
        this.swipeRefresh = this.headerView = this.primary = primary;
        this.recyclerView = this.bodyView = this.body = body;
        this.child = this.actionView = this.retry = retry;
        this.animationView = this.animation = animation;
    }

    public static CategoryBinding inflate(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_category, container, false);
        View panel = root.findViewById(R.id.errorLayout);
        CategoryBinding errorPanel = new CategoryBinding(panel, panel, root.findViewById(R.id.tvErrorTitle),
                root.findViewById(R.id.tvErrorMessage), root.findViewById(R.id.btnRetry), root.findViewById(R.id.animationView));
        return new CategoryBinding(root, new LoadingBinding(root.findViewById(R.id.loadingLayout)),
                root.findViewById(R.id.swipeRefresh), root.findViewById(R.id.recyclerView), errorPanel, null);
    }

    public View getRoot() {
        return root;
    }
}
