/*
 * Binds each LangItem to an item_language row and keeps one selected index for all rows. The
 * constructor reads the saved code from ActivityHelper once. Binding checks the radio button only
 * on the row equal to selectedPosition. A row's tap moves selectedPosition, rebinds every row,
 * then calls the listener.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrolia.adsmanager.model.LangItem;
import com.ixrolia.unicornwallpaper.R;

import java.util.List;

/**
 * Rows of the language list: flag, English name and native name. The saved language's row is
 * marked at the start; a tap marks the tapped row and reports it to the listener.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {
    public final Activity activity;
    public final List<LangItem> items;
    public final OnSelectListener listener;
    /**
     * -1 means no row is marked, and it stays so when no item's code matches the saved language.
     */
    public int selectedPosition = -1;

    public LanguageAdapter(Activity activity, List<LangItem> items, ActivityHelper activityHelper, OnSelectListener listener, int kind) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        String saved = activityHelper.getLanguage();
        // The loop does not stop at a match, so with duplicate codes the last matching row is
        // marked; the kind argument is not read.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).code.equals(saved)) {
                selectedPosition = i;
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LangItem item = items.get(position);
        holder.flag.setImageResource(item.flag);
        holder.englishName.setText(item.englishName);
        holder.nativeName.setText(item.nativeName);
        // Every row is set either way, since a recycled holder may still carry the checked state
        // of the row it showed before.
        holder.selected.setChecked(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens rather than taken from position, so it
            // stays right after rows move.
            int index = holder.getAdapterPosition();
            selectedPosition = index;
            // A full refresh unchecks the previously marked row as well as checking the new one.
            notifyDataSetChanged();
            // The row's index is also its code's index in the activity's parallel arrays.
            listener.onLanguageSelected(index, index);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView englishName;
        public final TextView nativeName;
        public final RadioButton selected;

        public Holder(View view) {
            super(view);
            flag = view.findViewById(R.id.ivFlag);
            englishName = view.findViewById(R.id.tvEnglishName);
            nativeName = view.findViewById(R.id.tvNativeName);
            selected = view.findViewById(R.id.rbSelected);
        }
    }
}
