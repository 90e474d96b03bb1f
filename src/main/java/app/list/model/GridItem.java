/*
 * Row with no fields of its own that reports view type 2.
 */
package app.list.model;

import app.list.item.BaseListItem;

public class GridItem extends BaseListItem {

    @Override
    public int getItemViewType() {
        return 2;
    }
}
