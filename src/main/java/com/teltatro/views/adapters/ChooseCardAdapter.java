/*
 * Binds Word items into choice cards: the main and extra text views are filled from the word by
 * WordTextUtils and then sized. The row at selectedPosition gets white text on an accent
 * background, and other rows get the theme's default colors. After a wrong answer, onAnswerChecked
 * switches the selected row to the darker accent and then calls the base reset(). With fixedHeight
 * on, every card gets the same minimum height, computed once in the constructor.
 */
package com.teltatro.views.adapters;

import android.content.Context;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.AnswerCodes;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.ThemeResources;

public class ChooseCardAdapter extends BaseRecyclerAdapter<Word> {

    /**
     * Off by default; when true, bindItem applies minHeight to each card.
     */
    public boolean fixedHeight = false;
    public int minHeight = 0;

    /**
     * If dpToPx(76f) returned 228 on a 1080-pixel-wide screen, minHeight would be (852 / 2) + 0.5
     * = 426.5, truncated to 426. The value is computed only here, so later screen-size changes do
     * not update it.
     */
    public ChooseCardAdapter(Context context) {
        super(context);

        // half of the screen width minus the horizontal margins, rounded
        minHeight = (int)(((float)(ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(76f)) * 1f / 2f) + 0.5f);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        Word w = datas.get(position);
        if (fixedHeight) {
            ((CardView) holder.findView(R.id.item_card_root)).setMinimumHeight(minHeight);
        }

        // Colors are set in both branches so that recycled holders do not keep another row's
        // selected colors.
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

        // Text is filled in before applyTextSizes, which then sizes the same two views.
        WordTextUtils.setWordTextViews(
                (TextView) holder.findView(R.id.txt_word_main),
                (TextView) holder.findView(R.id.txt_word_extra),
                w);
        WordTextUtils.applyTextSizes(
                context,
                (TextView) holder.findView(R.id.txt_word_main),
                (TextView) holder.findView(R.id.txt_word_extra)
        );
    }

    @Override
    protected void onItemSelected(BaseViewHolder holder, int position) {

    }

    @Override
    protected void onItemBound(BaseViewHolder holder, int position) {

    }

    @Override
    public void onAnswerChecked(int answerState) {
        // Only a wrong answer sets expanded; reset() runs whatever the answer.
        if (answerState == AnswerCodes.ANSWER_WRONG) {
            expanded = true;
            notifyDataSetChanged();
        }
        reset();
    }

    @Override
    public int getLayoutID() {
        return R.layout.card_choose_view;
    }
}
