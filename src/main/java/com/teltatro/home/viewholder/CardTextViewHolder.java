/*
 * Shows a memo's note inside a card, colouring the card and text by whether the memo is pinned;
 * the row model must be a MemoItem.
 */
package com.teltatro.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.list.item.BaseListItem;
import app.list.model.MemoItem;

import com.teltatro.R;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.common.ThemeResources;

import java.util.List;

public class CardTextViewHolder extends BaseViewHolder {

    private CardView card;
    private TextView text;

    public CardTextViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);

        card = itemView.findViewById(R.id.card);
        text = itemView.findViewById(R.id.text);
    }

    @Override
    public void bind(int pos, BaseListItem model) {
        // Unchecked cast: only MemoItem rows may be routed to this holder, or bind throws
        // ClassCastException.
        MemoItem item = (MemoItem) model;

        text.setText(item.note);

        // Pinned memos get the colour for code 0 with white text, others the theme's input
        // background and text colours; both branches set both colours so a recycled holder never
        // keeps the previous row's scheme.
        if (item.pinned) {
            card.setCardBackgroundColor(ColorResources.getColorForCode(context, 0));
            text.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        } else {
            card.setCardBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.textInput_bg));
            text.setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.text));
        }
    }

    @Override
    public void bindPayloads(int pos, BaseListItem model, List<Object> payloads) {

    }

    public static int getLayoutResId() {
        return R.layout.holder_card_text;
    }

}
