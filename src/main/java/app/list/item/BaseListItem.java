/*
 * Base for list rows: a free payload object plus a per-subclass view-type code.
 */
package app.list.item;

public abstract class BaseListItem {
    public Object payload;

    public abstract int getItemViewType();
}
