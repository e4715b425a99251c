// Stand-in for androidx appcompat's MenuItemImpl: a titled menu item that may be hidden, runs its
// action when invoked, and may open a submenu.
package app.ads;

public class MenuItemModel {
    public CharSequence title;
    public boolean visible = true;
    public Runnable action;
    public SubMenuModel subMenu;

    public MenuItemModel(CharSequence title, Runnable action) {
        this.title = title;
        this.action = action;
    }

    // Runs the item's action; true when there was one to run.
    public boolean invoke() {
        if (action == null) {
            return false;
        }
        action.run();
        return true;
    }
}
