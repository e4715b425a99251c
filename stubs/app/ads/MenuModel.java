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

    // Invokes the item; an item with a submenu opens it through the presenter, any other closes the menu.
    public final boolean performItemAction(MenuItemModel item, MenuPanelPresenter presenter, int flags) {
        if (item == null) {
            return false;
        }
        boolean invoked = item.invoke();
        if (item.subMenu != null) {
            invoked |= presenter.onSubMenuSelected(item.subMenu);
            if (!invoked) {
                close();
            }
        } else {
            close();
        }
        return invoked;
    }

    public final void close() {
        for (MenuPanelPresenter presenter : new ArrayList<>(presenters)) {
            presenter.onCloseMenu(this, true);
        }
    }
}
