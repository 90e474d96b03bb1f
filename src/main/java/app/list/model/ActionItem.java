/*
 * Row with no fields of its own that reports view type 9.
 */
package app.list.model;

import app.list.item.BaseListItem;

public class ActionItem extends BaseListItem {
    @Override
    public int getItemViewType() {
        return 9;
    }
}
