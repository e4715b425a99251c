/*
 * Binds each DataItem of the given list to an item_category row. The list reference is kept, not
 * copied, so edits to it appear after a notify call on this adapter.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrolia.adsmanager.model.DataItem;
import com.ixrolia.unicornwallpaper.R;

import java.util.List;

/**
 * The category list: a row per category (or promotion entry) with its thumbnail from the content
 * server and its name; a tap reports the item's id and position.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    public final Activity activity;
    public final List<DataItem> dataList;
    public final OnSelectListener listener;

    public CategoryAdapter(Activity activity, List<DataItem> dataList, OnSelectListener listener) {
        this.activity = activity;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DataItem item = dataList.get(position);
        holder.name.setText(item.getCategory());
        // The thumbnail URL is baseUrl joined to thumburl with no separator added.
        // AppConstants.initialize must run first, or baseUrl is null and the string starts with
        // "null".
        Glide.with(activity).load(AppConstants.baseUrl + item.getThumburl()).into(holder.thumbnail);
        // The lambda captures item and position at bind time, so if the list changes without a
        // rebind, a tap still reports the old id and position.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item.getId(), position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the two child views once for each created row, so binding does not search the view
     * tree.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView name;

        public Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.ivThumb);
            name = view.findViewById(R.id.tvName);
        }
    }
}
