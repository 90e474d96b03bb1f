/*
 * Payload-only row whose view type code is always 5.
 */
package app.list.item;

public class SpacerItem extends BaseListItem {
    @Override
    public int getItemViewType() {
        return 5;
    }
}
