/*
 * Backs a list widget with IconTextItems by reading the supplied list directly. getCount and
 * getItem look up that list, and getView inflates the icon_text row only when no recycled view is
 * given, then fills its icon and text from the item at that position.
 */
package com.teltatro.ui.immerse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.ui.immerse.model.IconTextItem;

import java.util.List;

/**
 * Shows IconTextItems in a list, one icon-and-text row each, in the given order.
 */
public class ItemListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<IconTextItem> items;

    public ItemListAdapter(Context context, List<IconTextItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows and getItem is not reached.
        return items == null ? 0 : items.size();
    }

    @Override
    public IconTextItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row already holds the inflated layout, so only its icon and text are replaced
        // below.
        if (view == null) {
            view = inflater.inflate(R.layout.icon_text, parent, false);
        }
        IconTextItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(item.iconRes);
        ((TextView) view.findViewById(R.id.tv_text)).setText(item.text);
        return view;
    }
}
