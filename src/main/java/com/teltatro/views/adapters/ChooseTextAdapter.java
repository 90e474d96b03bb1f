/*
 * Binds Word items into square text cards. Each bind registers a one-shot layout listener that
 * sets the item's height to its measured width. The row at selectedPosition gets white text on an
 * accent background, and the others get the theme's default colors. Both text views get
 * PinyinTypefaceHelper's normal style. After enableSecondaryText, only the Hanzi text is shown in
 * the main view; otherwise WordTextUtils fills both views and sizes them. onAnswerChecked switches
 * the selected row to the darker accent after a wrong answer, then calls reset().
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
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;

public class ChooseTextAdapter extends BaseRecyclerAdapter<Word> {

    /**
     * Set only by enableSecondaryText and never cleared in this class, so once on it holds for
     * every later bind.
     */
    private boolean useSecondaryText = false;

    public ChooseTextAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(final BaseViewHolder holder, int position) {
        // make the item square once its width is known
        holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the height is fixed once per
                // bind instead of on every later layout pass.
                holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // A measured width of 300 px gives a height of 300 px, which makes the cell
                // square.
                layoutParams.height = holder.itemView.getMeasuredWidth();
                holder.itemView.setLayoutParams(layoutParams);
            }
        });

        Word w = datas.get(position);

        // Both branches set the colors because holders are recycled and would otherwise keep the
        // previous row's colors.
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

        // Both views get the normal style on every bind, before any text or size is applied.
        PinyinTypefaceHelper.getInstance(context).setNormalStyle(
                (TextView) holder.findView(R.id.txt_word_extra)
        );

        PinyinTypefaceHelper.getInstance(context).setNormalStyle(
                (TextView) holder.findView(R.id.txt_word_main)
        );

        // The extra view is hidden here and never made visible again; since the flag never returns
        // to false, no bind needs to restore it.
        if (useSecondaryText) {
            ((TextView) holder.findView(R.id.txt_word_main)).setText(
                    WordTextUtils.getHanziText(w)
            );
            ((TextView) holder.findView(R.id.txt_word_extra)).setVisibility(View.GONE);
        } else {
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

    /**
     * This issues no notify, so rows already on screen keep their old text until they are rebound.
     */
    public void enableSecondaryText() {
        useSecondaryText = true;
    }

    @Override
    public int getLayoutID() {
        return R.layout.card_square_text_view;
    }
}
