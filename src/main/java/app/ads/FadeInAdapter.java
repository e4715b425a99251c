/*
 * Passes the wrapped adapter to AnimatedAdapter and answers getAnimators with a single animator
 * that takes a view's alpha from 0 (transparent) to 1 (opaque).
 */
package app.ads;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The wallpaper grids' cells fade in. */
public final class FadeInAdapter extends AnimatedAdapter {
    public FadeInAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
    }
}
