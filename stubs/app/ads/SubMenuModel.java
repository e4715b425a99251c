// Stand-in for androidx appcompat's SubMenuBuilder: a submenu with the header its dialog shows.
package app.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class SubMenuModel extends MenuModel {
    public View headerView;
    public Drawable headerIcon;
    public CharSequence headerTitle;

    public SubMenuModel(Context context, CharSequence headerTitle) {
        super(context);
        this.headerTitle = headerTitle;
    }

    public final boolean hasVisibleItems() {
        return !getVisibleItems().isEmpty();
    }
}
