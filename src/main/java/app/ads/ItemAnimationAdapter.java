/*
 * Passes the wrapped adapter to AnimatedAdapter and answers getAnimators with one translationX
 * animator per view.
 */
package app.ads;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The category list's rows slide in from the left. */
public final class ItemAnimationAdapter extends AnimatedAdapter {
    public ItemAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public Animator[] getAnimators(View view) {
        // The row starts one full screen width to the left and ends at 0; on a 1080-px-wide
        // display that is -1080 px to 0.
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", -view.getResources().getDisplayMetrics().widthPixels, 0f)};
    }
}
