// Stand-in for androidx appcompat's MenuBuilder: a menu's items and the presenters showing them.
package app.ads;

import android.content.Context;

import java.util.ArrayList;

public class MenuModel {
    public final Context context;
    public final ArrayList<MenuItemModel> items = new ArrayList<>();
    public final ArrayList<MenuPanelPresenter> presenters = new ArrayList<>();

    public MenuModel(Context context) {
        this.context = context;
    }

    public final ArrayList<MenuItemModel> getVisibleItems() {
        ArrayList<MenuItemModel> visible = new ArrayList<>();
        for (MenuItemModel item : items) {
            if (item.visible) {
                visible.add(item);
            }
        }
        return visible;
    }

    public final void addPresenter(MenuPanelPresenter presenter, Context context) {
        presenters.add(presenter);
        presenter.initForMenu(context, this);
    }

    // Runs the item's action, then closes the menu.
    public final boolean performItemAction(MenuItemModel item, MenuPanelPresenter presenter, int flags) {
        // The flags are ignored and the call always returns true, while appcompat's MenuBuilder
        // skips the close under FLAG_PERFORM_NO_CLOSE and returns false when nothing handled the
        // item.
        if (item.action != null) {
            item.action.run();
        }
        for (MenuPanelPresenter shown : new ArrayList<>(presenters)) {
            shown.onCloseMenu(this, true);
        }
        return true;
    }
}
