/*
 * Hands view creation, binding, item count and view type to the wrapped adapter, then runs the
 * subclass's animators on the bound row's item view. lastPosition records the furthest position
 * animated so far, so with firstOnly set, scrolling back rebinds rows without animating them
 * again.
 */
package app.ads;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list's adapter and animates each row as it is bound: every row when firstOnly is false,
 * else only rows past the furthest one animated so far. The wrapped adapter's change notices reach
 * the RecyclerView directly.
 */
public abstract class AnimatedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public int duration = 300;
    public boolean firstOnly = true;
    /**
     * Starts at -1 so that position 0, the first row bound, passes the position > lastPosition
     * test.
     */
    public int lastPosition = -1;

    @SuppressWarnings("unchecked")
    public AnimatedAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
    }

    public abstract Animator[] getAnimators(View view);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        // Example: after rows 0 to 5 animate, lastPosition is 5. Rebinding row 3 is skipped and
        // row 6 animates. With firstOnly false, every bind animates and lastPosition can move
        // backwards.
        if (!firstOnly || position > lastPosition) {
            for (Animator animator : getAnimators(holder.itemView)) {
                animator.setDuration(duration).start();
            }
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Registering with both adapters keeps this adapter's own notify calls working and passes
        // on the wrapped adapter's changes. unregister mirrors this so the observer leaves both.
        super.registerAdapterDataObserver(observer);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }
}
