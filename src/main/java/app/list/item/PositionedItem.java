/*
 * Row reporting view type 6, with three indices that default to -1 until assigned.
 */
package app.list.item;

public class PositionedItem extends BaseListItem {
    public int sectionIndex = -1;
    public int itemIndex = -1;
    public int rowIndex = -1;

    @Override
    public int getItemViewType() {
        return 6;
    }
}
