/*
 * Row of view type 3 holding text, a ThrottledClickListener and selection and lock flags;
 * startedAt is a boxed Long starting at -1.
 */
package app.list.model;

import app.list.item.BaseListItem;

import com.teltatro.utils.bussiness.ThrottledClickListener;

public class SentenceItem extends BaseListItem {
    public String text;
    public ThrottledClickListener detail;
    public boolean selected = false;
    public boolean locked = false;
    public Long startedAt = -1L;

    @Override
    public int getItemViewType() {
        return 3;
    }
}
