// Stand-in for androidx appcompat's MenuPresenter.Callback: told when a submenu opens and when a
// menu closes.
package app.ads;

public interface PresenterCallback {
    boolean onOpenSubMenu(SubMenuModel subMenu);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);
}
