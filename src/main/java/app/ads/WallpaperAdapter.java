/*
 * Loads each DataItem's thumbnail into a grid cell with Glide and forwards a cell tap to the
 * listener. The item list can be swapped as a whole through setItems, which redraws every cell.
 * mode is fixed at construction and decides only how the thumbnail address is built.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrolia.adsmanager.model.DataItem;
import com.ixrolia.unicornwallpaper.R;

import java.util.List;

/**
 * A wallpaper grid: a cell per item showing its thumbnail, from the content server (mode 1) or a
 * local file path (mode 0); a tap reports onItemClick(0, position).
 */
public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    public final Activity activity;
    /**
     * Not final: setItems replaces it, and changes made to this same list elsewhere show only
     * after a notify call.
     */
    public List<DataItem> items;
    public final OnSelectListener listener;
    public final int mode;

    public WallpaperAdapter(Activity activity, List<DataItem> items, OnSelectListener listener, int mode) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.mode = mode;
    }

    public void setItems(List<DataItem> items) {
        this.items = items;
        // Rebinds every cell, with no per-item change animations.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String thumb = items.get(position).getThumburl();
        // For mode 1 the URL is baseUrl followed by the thumb with no separator added. Any other
        // mode, not only 0, passes the thumb unchanged.
        Glide.with(activity).load(mode == 1 ? AppConstants.baseUrl + thumb : thumb).into(holder.image);
        // position is captured at bind time, so a cell moved without being rebound reports its old
        // index.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(0, position));
    }

    @Override
    public int getItemCount() {
        // A null list throws here.
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.ivWallpaper);
        }
    }
}
