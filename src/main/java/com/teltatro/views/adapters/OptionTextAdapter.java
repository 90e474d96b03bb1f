/*
 * Binds TextOption items into square text cards, showing each option's Txt in the main view while
 * the extra view stays hidden. Each bind adds a one-shot layout listener that makes the item's
 * height equal its measured width. The row at selectedPosition gets white text on an accent
 * background, and the others get the theme's default colors. onAnswerChecked switches the selected
 * row to the darker accent after a wrong answer and then calls the base reset().
 */
package com.teltatro.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.AnswerCodes;
import com.teltatro.pinyin.data.TextOption;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;

public class OptionTextAdapter extends BaseRecyclerAdapter<TextOption> {

    public OptionTextAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(final BaseViewHolder holder, int position) {
        // make the item square once its width is known
        holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so each bind resizes the item
                // only once.
                holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // A measured width of 240 px gives a height of 240 px.
                layoutParams.height = holder.itemView.getMeasuredWidth();
                holder.itemView.setLayoutParams(layoutParams);
            }
        });

        TextOption w = datas.get(position);

        // Colors are written in both branches because a recycled holder keeps whatever the
        // previous row set.
        if (selectedPosition != position) {
            ((CardView) holder.findView(R.id.item_card_root)).setCardBackgroundColor(
                    ThemeResources.getThemeAttrColor(context, R.attr.app_txt_color_quinary)
            );

            ((TextView) holder.findView(R.id.txt_word_extra)).setTextColor(
                ThemeResources.getThemeAttrColor(context, R.attr.app_txt_color_primary)
            );
            ((TextView) holder.findView(R.id.txt_word_main)).setTextColor(
                ThemeResources.getThemeAttrColor(context, R.attr.app_txt_color_primary)
            );
        } else {
            ((TextView) holder.findView(R.id.txt_word_extra)).setTextColor(
                    ContextCompat.getColor(context, R.color.color_white)
            );
            ((TextView) holder.findView(R.id.txt_word_main)).setTextColor(
                    ContextCompat.getColor(context, R.color.color_white)
            );

            // expanded is set true here only by onAnswerChecked with ANSWER_WRONG.
            if (expanded) {
                ((CardView) holder.findView(R.id.item_card_root)).setCardBackgroundColor(
                        ThemeResources.getThemeAttrColor(context, R.attr.app_color_color_accent_dark)
                );
            } else {
                ((CardView) holder.findView(R.id.item_card_root)).setCardBackgroundColor(
                        ThemeResources.getThemeAttrColor(context, R.attr.app_color_color_accent)
                );
            }
        }

        PinyinTypefaceHelper.getInstance(context).setNormalStyle(
                (TextView) holder.findView(R.id.txt_word_extra)
        );

        // After both views are styled, only the main view gets text (w.Txt), and the extra view is
        // hidden on every bind.
        PinyinTypefaceHelper.getInstance(context).setNormalStyle(
                (TextView) holder.findView(R.id.txt_word_main)
        );

        ((TextView) holder.findView(R.id.txt_word_main)).setText(w.Txt);
        ((TextView) holder.findView(R.id.txt_word_extra)).setVisibility(View.GONE);
    }

    @Override
    protected void onItemSelected(BaseViewHolder holder, int position) {

    }

    @Override
    protected void onItemBound(BaseViewHolder holder, int position) {

    }

    @Override
    public void onAnswerChecked(int answerState) {
        // Only a wrong answer sets expanded; reset() runs for every answer.
        if (answerState == AnswerCodes.ANSWER_WRONG) {
            expanded = true;
            notifyDataSetChanged();
        }
        reset();
    }

    @Override
    public int getLayoutID() {
        return R.layout.card_square_text_view;
    }
}
