// Stand-in for androidx appcompat's MenuItemImpl: a titled menu item that may be hidden and runs its
// action when performed.
package app.ads;

public class MenuItemModel {
    public CharSequence title;
    public boolean visible = true;
    public Runnable action;

    public MenuItemModel(CharSequence title, Runnable action) {
        this.title = title;
        this.action = action;
    }
}
