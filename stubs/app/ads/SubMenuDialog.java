// Stand-in for androidx appcompat's MenuDialogHelper: shows a submenu in a dialog, performs the
// tapped item, and closes the dialog with the menu (back key, dismissal or menu close).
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
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
            menu.close();
            dialog.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        presenter.onCloseMenu(menu, true);
    }

    @Override
    public boolean onOpenSubMenu(SubMenuModel subMenu) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuModel closed, boolean allMenusAreClosing) {
        if ((allMenusAreClosing || closed == menu) && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
