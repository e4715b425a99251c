package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

/**
 * Lists menu items through MenuItemsAdapter and opens each submenu in its own dialog.
 */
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

    /**
     * Action view expand and collapse are never handled here, so these return false.
     */
    @Override
    public final boolean collapseItem(MenuItemModel menuItemImpl) {
        return false;
    }

    @Override
    public final boolean expandItem(MenuItemModel menuItemImpl) {
        return false;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuModel menuBuilder) {
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(this.context);
            }
        }
        // Changing the menu refreshes the adapter if one exists. Without an adapter the menu is
        // only stored.
        this.menuBuilder = menuBuilder;
        MenuItemsAdapter leanBackHelper = this.adapter;
        if (leanBackHelper != null) {
            leanBackHelper.notifyDataSetChanged();
        }
    }

    @Override
    public final void setCallback(PresenterCallback presenterCallback) {
        this.callback = presenterCallback;
    }

    /**
     * A submenu with no visible items is refused and no dialog opens.
     */
    @Override
    public final boolean onSubMenuSelected(SubMenuModel subMenu) {
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        SubMenuDialog subMenuDialog = new SubMenuDialog(subMenu);
        Context context = subMenu.context;
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        // The nested presenter is built on the dialog's context and reports back to subMenuDialog.
        subMenuDialog.presenter = new MenuListPresenter(((DialogParams) dialogBuilder.params).context);
        MenuListPresenter leanBackPresenter = subMenuDialog.presenter;
        leanBackPresenter.callback = subMenuDialog;
        subMenu.addPresenter(leanBackPresenter, context);
        MenuListPresenter leanBackPresenter2 = subMenuDialog.presenter;
        // The adapter is created on first use, and the dialog reuses it.
        if (leanBackPresenter2.adapter == null) {
            leanBackPresenter2.adapter = new MenuItemsAdapter(leanBackPresenter2);
        }
        MenuItemsAdapter leanBackHelper = leanBackPresenter2.adapter;
        Object params = dialogBuilder.params;
        ((DialogParams) params).adapter = leanBackHelper;
        ((DialogParams) params).onClickListener = subMenuDialog;
        View view = subMenu.headerView;
        // A header view, when present, replaces the icon and title.
        if (view != null) {
            ((DialogParams) params).customTitleView = view;
        } else {
            ((DialogParams) params).icon = subMenu.headerIcon;
            ((DialogParams) params).title = subMenu.headerTitle;
        }
        ((DialogParams) params).onKeyListener = subMenuDialog;
        (subMenuDialog.dialog = dialogBuilder.create()).setOnDismissListener(subMenuDialog);
        // These attributes are changed before show(), so the window is added with them.
        WindowManager.LayoutParams attributes = subMenuDialog.dialog.getWindow().getAttributes();
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        attributes.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        subMenuDialog.dialog.show();
        // The outer callback hears of the submenu only after its dialog is shown.
        PresenterCallback presenterCallback = this.callback;
        if (presenterCallback != null) {
            presenterCallback.onOpenSubMenu(subMenu);
        }
        return true;
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean z) {
        PresenterCallback presenterCallback = this.callback;
        if (presenterCallback != null) {
            presenterCallback.onCloseMenu(menu, z);
        }
    }

    @Override
    public final void updateMenuView() {
        MenuItemsAdapter leanBackHelper = this.adapter;
        if (leanBackHelper != null) {
            leanBackHelper.notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Click positions map directly to adapter items.
        this.menuBuilder.performItemAction(this.adapter.getItem(i), this, 0);
    }
}
