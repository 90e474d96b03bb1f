/*
 * Builds one list row per OptionItem, showing its description and its icon resource. Rows are
 * recycled through the view tag: a fresh row is inflated and given an ImageTextViewHolder, while a
 * reused row has its holder read back. Every call rebinds both views from the item at the given
 * position.
 */
package com.teltatro.premium.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.game.adapter.BaseListAdapter;
import com.teltatro.immerse.items.OptionItem;

import java.util.List;

public class ImageTextAdapter extends BaseListAdapter<OptionItem> {

    public ImageTextAdapter(Context context, List<OptionItem> list) {
        super(context, list);
    }

    @Override
    public View createItemView(final int position, View convertView, final ViewGroup parent) {
        ImageTextViewHolder holder;
        if (convertView == null) {
            holder = new ImageTextViewHolder();
            convertView = inflater.inflate(R.layout.lesson_option_text_with_icon, null);
            holder.text = convertView.findViewById(R.id.option_text);
            holder.image = convertView.findViewById(R.id.option_icon);
            holder.container = convertView.findViewById(R.id.quiz_container);
            convertView.setTag(holder);
        } else {
            holder = (ImageTextViewHolder) convertView.getTag();
        }
        OptionItem op = (OptionItem) getItem(position);
        holder.text.setText(op.description);
        // The icon is set on every bind, so a recycled row takes the new item's iconResId instead
        // of keeping the previous one.
        holder.image.setImageResource(op.iconResId);
        return convertView;
    }

    class ImageTextViewHolder {
        TextView text;
        ImageView image;
        LinearLayout container;
    }
}
