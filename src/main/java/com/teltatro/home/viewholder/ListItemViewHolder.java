/*
 * Shows a tip card whose colours follow the collapsed flag and whose icon and minimum height
 * follow the highlighted flag. Every branch sets both icons and both colours explicitly, so a
 * recycled view carries nothing over from the item it showed before.
 */
package com.teltatro.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.list.item.BaseListItem;
import app.list.model.TipItem;
import com.teltatro.R;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.common.ThemeResources;

import java.util.List;

public class ListItemViewHolder  extends BaseViewHolder {
    private CardView card;
    private TextView titleText;
    private View primaryIcon;
    private View secondaryIcon;

    public ListItemViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        card = itemView.findViewById(R.id.list_item_card);
        titleText = itemView.findViewById(R.id.list_item_tip_text);
        primaryIcon = itemView.findViewById(R.id.list_item_primary_icon);
        secondaryIcon = itemView.findViewById(R.id.list_item_secondary_icon);

    }

    @Override
    public void bind(int pos, BaseListItem model) {
        TipItem item = (TipItem)model;
        titleText.setText(item.tip);
        // Collapsed tips use the colour ColorResources returns for code 0, with gray text.
        // Expanded tips take the overlay background and primary text colours from the current
        // theme.
        if (item.collapsed) {
            card.setCardBackgroundColor(ColorResources.getColorForCode(context, 0));
            titleText.setTextColor(ContextCompat.getColor(context, R.color.colorGray_1));
        } else {
            card.setCardBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.colorBackgroundOverlay));
            titleText.setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.colorPrimaryText));
        }
        // A highlighted tip shows exactly one icon: the secondary one in right-to-left layouts and
        // the primary one otherwise. It also grows to at least 112dp tall, while plain tips hide
        // both icons and need only 64dp.
        if (item.highlighted) {
            if (LanguageUtils.isRtl()){
                secondaryIcon.setVisibility(View.VISIBLE);
                primaryIcon.setVisibility(View.GONE);
            } else {
                primaryIcon.setVisibility(View.VISIBLE);
                secondaryIcon.setVisibility(View.GONE);
            }
            card.setMinimumHeight(ScreenUtils.dpToPx(112));
        } else {
            primaryIcon.setVisibility(View.GONE);
            secondaryIcon.setVisibility(View.GONE);
            card.setMinimumHeight(ScreenUtils.dpToPx(64));
        }

    }

    @Override
    public void bindPayloads(int pos, BaseListItem model, List<Object> payloads) {

    }

    public static int getLayoutResId() {
        return R.layout.home_list_item_tip;
    }}
