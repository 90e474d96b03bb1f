/*
 * Row with no fields of its own that reports view type 1.
 */
package app.list.model;

import app.list.item.BaseListItem;

public class ChoiceItem extends BaseListItem {
    @Override
    public int getItemViewType() {
        return 1;
    }
}
