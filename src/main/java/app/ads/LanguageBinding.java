/*
 * Holds the language screen's views as final fields: the root layout, the ad placeholder and
 * native ad frame, the list, and the nested toolbar binding.
 */
package app.ads;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_language. The last constructor argument is the binding's kind and is not used.
 */
public final class LanguageBinding {
    public final RelativeLayout root;
    public final FrameLayout adPlaceholder;
    public final FrameLayout flNative;
    public final RecyclerView recyclerView;
    /**
     * The toolbar's own views are reached through this nested binding, not held here directly.
     */
    public final ToolbarBinding toolbar;

    public LanguageBinding(RelativeLayout root, FrameLayout adPlaceholder, FrameLayout flNative, RecyclerView recyclerView,
                           ToolbarBinding toolbar, int kind) {
        this.root = root;
        this.adPlaceholder = adPlaceholder;
        this.flNative = flNative;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
