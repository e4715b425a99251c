// Stand-in for androidx appcompat's MenuPresenter: a presenter that shows a menu's items and hears
// of submenus and of the menu closing.
package app.ads;

import android.content.Context;

public interface MenuPanelPresenter {
    boolean collapseItem(MenuItemModel item);

    boolean expandItem(MenuItemModel item);

    boolean flagActionItems();

    void initForMenu(Context context, MenuModel menu);

    void setCallback(PresenterCallback callback);

    boolean onSubMenuSelected(SubMenuModel subMenu);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    void updateMenuView();
}
