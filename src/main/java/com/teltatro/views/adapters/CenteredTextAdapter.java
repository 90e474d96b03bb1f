/*
 * Binds TextSegment items into centered-text cards. The row at the base class's selectedPosition
 * gets white text on an accent background and every other row gets the theme's default colors;
 * each row shows the segment's Text aligned by the public gravity field. onAnswerChecked switches
 * the selected row to the darker accent after a wrong answer and then calls the base reset().
 */
package com.teltatro.views.adapters;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.AnswerCodes;
import com.teltatro.data.bean.unproguard.common.TextSegment;
import com.teltatro.utils.common.ThemeResources;

public class CenteredTextAdapter extends BaseRecyclerAdapter<TextSegment> {

    public CenteredTextAdapter(Context context) {
        super(context);
    }

    /**
     * Public so a caller can change the alignment; it is applied on every bind, so a change shows
     * after the next notify.
     */
    public int gravity = Gravity.START | Gravity.CENTER_VERTICAL;

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        TextSegment w = datas.get(position);

        // Both branches set the colors because holders are recycled, and a reused holder would
        // otherwise keep the previous row's colors.
        if (selectedPosition != position) {
            ((CardView) holder.findView(R.id.item_card_root)).setCardBackgroundColor(
                    ThemeResources.getThemeAttrColor(context, R.attr.app_txt_color_quinary)
            );

            ((TextView) holder.findView(R.id.txt_word_text)).setTextColor(
                    ThemeResources.getThemeAttrColor(context, R.attr.app_txt_color_primary)
            );
        } else {
            ((TextView) holder.findView(R.id.txt_word_text)).setTextColor(
                    ContextCompat.getColor(context, R.color.color_white)
            );

            // expanded is set true here only through onAnswerChecked with ANSWER_WRONG.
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

        ((TextView) holder.findView(R.id.txt_word_text)).setText(w.Text);
        ((TextView) holder.findView(R.id.txt_word_text)).setGravity(gravity);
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
        return R.layout.card_centered_text_view;
    }
}
