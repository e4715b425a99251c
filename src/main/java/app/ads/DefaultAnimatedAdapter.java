/*
 * Gives AnimatedAdapter two animators that grow each bound cell from half to full size on both
 * axes together, over the base class's duration.
 */
package app.ads;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The downloads grid's cells scale up from half size. */
public final class DefaultAnimatedAdapter extends AnimatedAdapter {
    public DefaultAnimatedAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f), ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f)};
    }
}
