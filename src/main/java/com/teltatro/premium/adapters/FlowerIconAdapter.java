/*
 * Builds one list row per OptionItem, showing its description next to a flower icon marked as
 * right or wrong. createItemView reuses a recycled row when it gets one, reading the cached
 * FlowerIconViewHolder back from the view tag. Otherwise it inflates the layout and stores a new
 * holder in the tag. Each call then rebinds the text, icon and tint from the item at that
 * position.
 */
package com.teltatro.premium.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.game.adapter.BaseListAdapter;
import com.teltatro.immerse.items.OptionItem;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.common.FlowerIcon;

import java.util.List;

public class FlowerIconAdapter extends BaseListAdapter<OptionItem> {

    public FlowerIconAdapter(Context context, List<OptionItem> list) {
        super(context, list);
    }

    @Override
    public View createItemView(final int position, View convertView, final ViewGroup parent) {
        FlowerIconViewHolder holder;
        // A null convertView means no recycled row is available, so a holder is created here and
        // attached as the tag that the else branch later reads back.
        if (convertView == null) {
            holder = new FlowerIconViewHolder();
            convertView = inflater.inflate(R.layout.lesson_option_text_with_flower_icon, null);
            holder.text = convertView.findViewById(R.id.option_text);
            holder.flowerIcon = convertView.findViewById(R.id.flower_icon);
            convertView.setTag(holder);
        } else {
            holder = (FlowerIconViewHolder) convertView.getTag();
        }
        OptionItem op = (OptionItem) getItem(position);
        holder.text.setText(op.description);
        // Both branches set the icon and the tint, so a recycled row never keeps the marking of
        // the item it showed before.
        if (op.isRight) {
            holder.flowerIcon.requireIcon().setImageResource(R.drawable.flower_check);
            holder.flowerIcon.requireFlower().setImageTintList(ColorStateList.valueOf(Ext2Kt.requireColor(context, R.color.colorAccent)));
        } else {
            holder.flowerIcon.requireIcon().setImageResource(R.drawable.ic_flower_cancel);
            holder.flowerIcon.requireFlower().setImageTintList(ColorStateList.valueOf(Ext2Kt.requireColor(context, R.color.colorWrongFlowerLight)));
        }
        return convertView;
    }

    class FlowerIconViewHolder {
        TextView text;
        FlowerIcon flowerIcon;

    }
}
