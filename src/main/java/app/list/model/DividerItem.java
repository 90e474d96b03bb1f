/*
 * Final row with no fields of its own that reports view type 11.
 */
package app.list.model;

import app.list.item.BaseListItem;

public final class DividerItem extends BaseListItem {
    @Override
    public int getItemViewType() {
        return 11;
    }
}
