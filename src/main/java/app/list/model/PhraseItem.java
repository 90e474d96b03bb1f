/*
 * Row with no fields of its own that reports view type 4.
 */
package app.list.model;

import app.list.item.BaseListItem;

public class PhraseItem extends BaseListItem {
    @Override
    public int getItemViewType() {
        return 4;
    }
}
