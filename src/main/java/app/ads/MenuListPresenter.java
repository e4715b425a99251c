/*
 * Shows a menu model as a list. Item clicks are handed back to the menu model with this presenter
 * as the source. A submenu opens in its own dialog, driven by a nested presenter whose callback is
 * the SubMenuDialog. Close and submenu-open events are forwarded to the PresenterCallback when one
 * is set. Expanding, collapsing and flagging action items are declined by returning false.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class MenuListPresenter implements MenuPanelPresenter, AdapterView.OnItemClickListener {
    public MenuModel menuBuilder;
    public PresenterCallback callback;
    public MenuItemsAdapter adapter;
    public ExpandedMenuView expandedMenuView;
    public Context context;
    public LayoutInflater inflater;

    public MenuListPresenter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final boolean collapseItem(MenuItemModel item) {
        return false;
    }

    @Override
    public final boolean expandItem(MenuItemModel item) {
        return false;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuModel menu) {
        // The passed context replaces the stored one only when a context is already stored, and
        // the inflater is created only in that case, if it is missing.
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(this.context);
            }
        }
        // Refreshing the adapter after swapping the menu makes an existing list show the new
        // menu's items.
        this.menuBuilder = menu;
        MenuItemsAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setCallback(PresenterCallback presenterCallback) {
        this.callback = presenterCallback;
    }

    /**
     * Returns false without a dialog when no item is visible. Otherwise it builds the nested
     * presenter on the dialog builder's context, registers it with the submenu, and shows the
     * dialog before telling this presenter's callback.
     */
    @Override
    public final boolean onSubMenuSelected(SubMenuModel subMenu) {
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        SubMenuDialog subMenuDialog = new SubMenuDialog(subMenu);
        Context context = subMenu.context;
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        subMenuDialog.presenter = new MenuListPresenter(dialogBuilder.params.context);
        MenuListPresenter nestedPresenter = subMenuDialog.presenter;
        nestedPresenter.callback = subMenuDialog;
        subMenu.addPresenter(nestedPresenter, context);
        // The adapter is created lazily and becomes the dialog's list adapter.
        if (nestedPresenter.adapter == null) {
            nestedPresenter.adapter = new MenuItemsAdapter(nestedPresenter);
        }
        MenuItemsAdapter nestedAdapter = nestedPresenter.adapter;
        DialogParams params = dialogBuilder.params;
        params.adapter = nestedAdapter;
        params.onClickListener = subMenuDialog;
        View headerView = subMenu.headerView;
        // A custom header view takes priority, and the icon and title are used only without one.
        if (headerView != null) {
            params.customTitleView = headerView;
        } else {
            params.icon = subMenu.headerIcon;
            params.title = subMenu.headerTitle;
        }
        params.onKeyListener = subMenuDialog;
        (subMenuDialog.dialog = dialogBuilder.create()).setOnDismissListener(subMenuDialog);
        WindowManager.LayoutParams attributes = subMenuDialog.dialog.getWindow().getAttributes();
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        attributes.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        subMenuDialog.dialog.show();
        PresenterCallback presenterCallback = this.callback;
        if (presenterCallback != null) {
            presenterCallback.onOpenSubMenu(subMenu);
        }
        return true;
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        PresenterCallback presenterCallback = this.callback;
        if (presenterCallback != null) {
            presenterCallback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public final void updateMenuView() {
        MenuItemsAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The clicked position selects the adapter item, and the menu performs its action with
        // this presenter as the source and flags 0.
        this.menuBuilder.performItemAction(this.adapter.getItem(position), this, 0);
    }
}
