/*
 * Row with a note, a pinned flag and a priority defaulting to -1; view type 8.
 */
package app.list.model;

import app.list.item.BaseListItem;

public class MemoItem extends BaseListItem {
    public String note;
    public boolean pinned = false;
    public int priority = -1;

    @Override
    public int getItemViewType() {
        return 8;
    }
}
