/*
 * Looks up the four toolbar views once by id from a toolbar root and keeps them in final fields.
 * Screens get an instance only through bind, since the constructor is private.
 */
package app.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixrolia.unicornwallpaper.R;

/**
 * Views of the included toolbar layout: title, back card, done card and the done icon inside it.
 */
public final class ToolbarBinding {
    public final TextView title;
    public final CardView backCard;
    public final CardView doneCard;
    public final ImageView doneIcon;

    private ToolbarBinding(TextView title, CardView backCard, CardView doneCard, ImageView doneIcon) {
        this.title = title;
        this.backCard = backCard;
        this.doneCard = doneCard;
        this.doneIcon = doneIcon;
    }

    /**
     * An id missing from the view leaves that field null without an error, while a view of another
     * type throws ClassCastException at the cast.
     */
    public static ToolbarBinding bind(View view) {
        return new ToolbarBinding((TextView) view.findViewById(R.id.tvTitle), (CardView) view.findViewById(R.id.cvBack),
                (CardView) view.findViewById(R.id.cvDone), (ImageView) view.findViewById(R.id.ivDone));
    }
}
