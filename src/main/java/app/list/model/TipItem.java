/*
 * Row of view type 7 carrying a tip string, its index (default -1) and two display flags.
 */
package app.list.model;

import app.list.item.BaseListItem;

public class TipItem extends BaseListItem {
    public String tip;
    public int tipIndex = -1;
    public boolean collapsed = false;
    public boolean highlighted = false;

    @Override
    public int getItemViewType() {
        return 7;
    }
}
