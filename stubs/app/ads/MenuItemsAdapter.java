// Stand-in for androidx appcompat's ListMenuPresenter.MenuAdapter: lists the visible items of the
// presenter's menu, one text row each.
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public final class MenuItemsAdapter extends BaseAdapter {
    public final MenuListPresenter presenter;

    public MenuItemsAdapter(MenuListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        MenuModel menu = presenter.menuBuilder;
        return menu == null ? 0 : menu.getVisibleItems().size();
    }

    @Override
    public MenuItemModel getItem(int position) {
        return presenter.menuBuilder.getVisibleItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Each row shows only the title as plain text, while appcompat inflates the
            // presenter's own item layout.
            convertView = presenter.inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).title);
        return convertView;
    }
}
