// Stand-in for androidx appcompat's MenuDialogHelper: the dialog showing a submenu. A tap performs
// the item (which closes the menu and so the dialog); keys are left to the dialog (back cancels it).
package app.ads;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

public final class SubMenuDialog implements DialogInterface.OnClickListener, DialogInterface.OnKeyListener,
        DialogInterface.OnDismissListener, PresenterCallback {
    public final SubMenuModel menu;
    public MenuListPresenter presenter;
    public AlertDialog dialog;

    public SubMenuDialog(SubMenuModel menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        menu.performItemAction(presenter.adapter.getItem(which), presenter, 0);
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }

    @Override
    public boolean onOpenSubMenu(SubMenuModel subMenu) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuModel closed, boolean allMenusAreClosing) {
        dialog.dismiss();
    }
}
